/*
 * Built-in hull mod that slows enemy projectiles near its ship while the ship's flux level is
 * below 0.75 and it is not phased. A listener added at ship creation runs each frame and measures
 * each enemy projectile's distance to the hull outline with getMinDistance. It shifts each
 * projectile within 550 units back against its motion, more strongly the closer it is. A flag
 * chooses between a free shift that uses relative velocity and a flux-charging variant.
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

public class Final_Hairpin_A_No_lower1 extends BaseHullMod {

    float COSTPERPRO = 150f;
    float EFFECTDIS = 550f;
    /**
     * The field acts only while the ship's flux level is under this fraction.
     */
    float APPLYFLUX = 0.75f;
    /**
     * With this true, the first branch in advance is always taken, so no flux is charged and
     * COSTPERPRO goes unread.
     */
    boolean IFCALOPPV = true;

    //给舰船挂上减缓附近敌方弹丸的脚本
    public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {
        ship.addListener(new nolimitScript(ship,COSTPERPRO,EFFECTDIS));
    }
    /**
     * Keeps no state beyond the ship and its parameters and runs on that ship's frame.
     */
    public class nolimitScript implements AdvanceableListener {
        ShipAPI ship;
        float costperpro;
        float effectdis;

        public nolimitScript(ShipAPI ship, float costperpro, float effectdis) {
            this.ship = ship;
            this.costperpro = costperpro;
            this.effectdis = effectdis;
        }

        public void advance(float amount) {
            if(!ship.isAlive())ship.removeListener(this);
            // A phased ship exerts no field and spends nothing.
            if(ship.isPhased()) return;
            for(DamagingProjectileAPI projectile : Global.getCombatEngine().getProjectiles()) {
                float dis = getMinDistance(projectile.getLocation(),ship);
                if(dis < effectdis) if(projectile.getOwner() != ship.getOwner()){
                    if(IFCALOPPV){
                        // Shifts the shot back by factor × (projectile velocity − ship velocity) ×
                        // amount, with factor = (550 − dis) / 550; at dis 110 the factor is 0.8.
                        if(ship.getFluxLevel()<APPLYFLUX) projectile.getLocation().set(projectile.getLocation().x-((effectdis-dis)/effectdis)*(projectile.getVelocity().x - ship.getVelocity().x)*amount, projectile.getLocation().y-((effectdis-dis)/effectdis)*(projectile.getVelocity().y - ship.getVelocity().y)*amount);
                    }else {
                        if(ship.getFluxLevel()<APPLYFLUX){
                            // Adds 150 flux per second for each projectile in reach.
                            ship.getFluxTracker().setCurrFlux(ship.getCurrFlux()+costperpro * amount);
                            // A velocity dot product of 0 or less means the shot moves against or
                            // across the ship's motion and gets the relative-velocity shift.
                            // Otherwise, only the projectile's own velocity is scaled back.
                            if((projectile.getVelocity().x*ship.getVelocity().x)+(projectile.getVelocity().y*ship.getVelocity().y)<=0) projectile.getLocation().set(projectile.getLocation().x-((effectdis-dis)/effectdis)*(projectile.getVelocity().x - ship.getVelocity().x)*amount, projectile.getLocation().y-((effectdis-dis)/effectdis)*(projectile.getVelocity().y - ship.getVelocity().y)*amount);
                            else projectile.getLocation().set(projectile.getLocation().x-((effectdis-dis)/effectdis)*projectile.getVelocity().x*amount, projectile.getLocation().y-((effectdis-dis)/effectdis)*projectile.getVelocity().y*amount);
                        }
                    }
                }
            }
        }
    }

    //计算点到凸多边形边界的最短距离
    public float getMinDistance(Vector2f point, ShipAPI ship){
        // update places the exact bounds at the ship's current location and facing before the
        // segments are read; the result is the smallest edge distance, or 999999 if there are no
        // segments.
        Vector2f loc = ship.getLocation();
        BoundsAPI bounds = ship.getExactBounds();
        bounds.update(loc,ship.getFacing());
        List<BoundsAPI.SegmentAPI> segments = bounds.getSegments();
        //计算装甲多边形到点的距离
        float minDis = 999999f;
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
        // bq is the projection of the point's offset from lp1 onto the segment, and q is the foot
        // of the perpendicular.
        Vector2f bc = new Vector2f(lp2.x - lp1.x, lp2.y - lp1.y);
        float bq = (ba.x * bc.x + ba.y * bc.y) / bc.length(); //b到垂足的距离
        Vector2f q = new Vector2f((bq/bc.length())*bc.x+lp1.x, (bq/bc.length())*bc.y+lp1.y); //垂足的坐标
        Vector2f ca = new Vector2f(point.x - lp2.x, point.y - lp2.y);
        Vector2f cq = new Vector2f(q.x - lp2.x, q.y - lp2.y);
        if(isSegment){ //是否为线段
            // The foot lies past lp2, so the distance to lp2 is used.
            if(bq > bc.length()){
                return ca.length();
            }
            // The foot lies behind lp1, so the distance to lp1 is used.
            if(cq.length()>bc.length()){
                return ba.length();
            }
        }
        // For lp1 (0,0), lp2 (10,0) and point (4,3): ca = (−6,3), cq = (−6,0), cross = 18, and 18
        // / 6 = 3 is the perpendicular distance.
        float aq = (ca.x * cq.y - ca.y * cq.x) / cq.length(); //算出垂线长度，行列式的公式，很神秘
        if(aq < 0){ //算出的可以为负，反转
            aq = aq * -1;
        }
        return aq;
    }
}
