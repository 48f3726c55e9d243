/*
 * Built-in hull mod that gives its ship an energy-driven field which pushes nearby enemy
 * projectiles back against their motion relative to the ship. One listener per ship refills the
 * energy, and each frame it measures every projectile's distance to the ship's hull outline. It
 * spends energy on each projectile in reach and shows the charge to the player. The distance comes
 * from getMinDistance, which takes the smallest point-to-segment distance over the ship's exact
 * bounds.
 */
package data.hullmods.built_in;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.BoundsAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.listeners.AdvanceableListener;

import java.util.List;

import org.lwjgl.util.vector.Vector2f;

public class Final_Hairpin_A_No_lower extends BaseHullMod {

    /**
     * Pool size, drain per projectile per second, refill per second, and reach measured from the
     * hull edge.
     */
    float MAXENERGY = 100f;
    float COSTPERPRO = 1f;
    float ENERGYRECOVER = 10f;
    float EFFECTDIS = 550f;

    //给舰船挂上减缓附近敌方弹丸的脚本
    public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {
        ship.addListener(new nolimitScript(ship,MAXENERGY,COSTPERPRO,ENERGYRECOVER,EFFECTDIS));
    }
    /**
     * Holds the energy pool for one ship and runs on that ship's frame.
     */
    class nolimitScript implements AdvanceableListener {
        ShipAPI ship;
        float maxenergy;
        float costperpro;
        float energyrecover;
        float effectdis;
        float energy;

        nolimitScript(ShipAPI ship, float maxenergy, float costperpro, float energyrecover, float effectdis) {
            this.ship = ship;
            this.maxenergy = maxenergy;
            this.costperpro = costperpro;
            this.energyrecover = energyrecover;
            this.effectdis = effectdis;
            // Energy starts empty and fills at 10 per second, so the field first acts after one
            // frame of refill and reaches the 100 cap after 10 seconds.
            this.energy = 0f;
        }

        public void advance(float amount) {
            energy += energyrecover * amount;
            if (energy > maxenergy) {
                energy = maxenergy;
            }
            // Energy is checked per projectile, so each affected shot drains 1 per second; ten
            // shots in reach drain as fast as the pool refills.
            for(DamagingProjectileAPI projectile : Global.getCombatEngine().getProjectiles()) {
                float dis = getMinDistance(projectile.getLocation(),ship);
                if(dis < effectdis && projectile.getOwner() != ship.getOwner() && energy>0f) {
                    energy -= costperpro * amount;
                    // Shifts the shot back by factor × (projectile velocity − ship velocity) ×
                    // amount, with factor = (550 − dis) / 550. A shot 275 units from the hull gets
                    // factor 0.5, so it moves back half of what its relative velocity covers this
                    // frame; at the hull edge the factor reaches 1.
                    projectile.getLocation().set(projectile.getLocation().x-((effectdis-dis)/effectdis)*(projectile.getVelocity().x - ship.getVelocity().x)*amount, projectile.getLocation().y-((effectdis-dis)/effectdis)*(projectile.getVelocity().y - ship.getVelocity().y)*amount);
                }
            }
            if(!ship.isAlive())ship.removeListener(this);
            // The last shot paid for in a frame can push energy below 0, so it is clamped back to
            // 0 here.
            if(energy < 0f) energy = 0f;

            //左上角显示
            if(Global.getCombatEngine().getPlayerShip() != null && Global.getCombatEngine().getPlayerShip() == ship) {
                // The charge is shown as a truncated percentage; for example, 37.9 energy displays
                // as 37%.
                Global.getCombatEngine().maintainStatusForPlayerShip("nolimit", "无下限", "\"无下限\"充能水平:", String.valueOf((int)(energy/maxenergy*100f))+"%",false);
            }
        }
    }

    //计算点到凸多边形边界的最短距离
    public float getMinDistance(Vector2f point, ShipAPI ship){
        // update places the exact bounds at the ship's current location and facing before the
        // segments are read.
        Vector2f loc = ship.getLocation();
        BoundsAPI bounds = ship.getExactBounds();
        bounds.update(loc,ship.getFacing());
        List<BoundsAPI.SegmentAPI> segments = bounds.getSegments();
        //计算装甲多边形到点的距离
        float minDis = 999999f;
        // The result is the smallest distance to any edge, or 999999 if there are no segments.
        for(BoundsAPI.SegmentAPI segment:segments) {
            Vector2f p1 = segment.getP1(); //顶点1
            Vector2f p2 = segment.getP2(); //顶点2
            float dis = getDistanceFromPointToLine(point,p1,p2,true); //到该线的距离
            if(dis < minDis) minDis = dis;
        }
        return minDis;
    }

    //用三角形算直线距离
    public float getDistanceFromPointToLine(Vector2f point, Vector2f lp1, Vector2f lp2, boolean isSegment){
        //算出三角形的三边
        Vector2f ba = new Vector2f(point.x - lp1.x, point.y - lp1.y);
        // ba runs from lp1 to the point and bc from lp1 to lp2; bq is the projection of ba onto
        // bc, and q is the foot of the perpendicular on the line.
        Vector2f bc = new Vector2f(lp2.x - lp1.x, lp2.y - lp1.y);
        float bq = (ba.x * bc.x + ba.y * bc.y) / bc.length(); //b到垂足的距离
        Vector2f q = new Vector2f((bq/bc.length())*bc.x+lp1.x, (bq/bc.length())*bc.y+lp1.y); //垂足的坐标
        Vector2f ca = new Vector2f(point.x - lp2.x, point.y - lp2.y);
        Vector2f cq = new Vector2f(q.x - lp2.x, q.y - lp2.y);
        if(isSegment){ //是否为线段
            // If bq exceeds the segment length, the foot lies past lp2, so the distance to lp2 is
            // returned.
            if(bq > bc.length()){
                return ca.length();
            }
            // If q is farther from lp2 than the segment length, the foot lies behind lp1, so the
            // distance to lp1 is returned.
            if(cq.length()>bc.length()){
                return ba.length();
            }
        }
        // The 2D cross product of ca and cq divided by |cq| gives the perpendicular distance. For
        // lp1 (0,0), lp2 (10,0) and point (4,3): bq = 4, q = (4,0), ca = (−6,3), cq = (−6,0),
        // cross = 18, and 18 / 6 = 3.
        float aq = (ca.x * cq.y - ca.y * cq.x) / cq.length(); //算出垂线长度，行列式的公式，很神秘
        if(aq < 0){ //算出的可以为负，反转
            aq = aq * -1;
        }
        return aq;
    }
}
