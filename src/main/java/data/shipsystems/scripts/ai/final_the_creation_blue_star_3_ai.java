/*
 * Steers a ship system toward a spot behind its target. Each frame it computes a point just
 * outside collision range behind the current ship target and stores that point and a heading in
 * the ship's custom data. It fires the system while the ship is not yet behind the target or is
 * too far from it. Separately, once the system has been off cooldown for more than 60 frames, it
 * fires again, choosing the nearest living non-fighter enemy as target when none is set.
 */
package data.shipsystems.scripts.ai;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipSystemAIScript;
import com.fs.starfarer.api.combat.ShipSystemAPI;
import com.fs.starfarer.api.combat.ShipwideAIFlags;

import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.VectorUtils;
import org.lwjgl.util.vector.Vector2f;

public class final_the_creation_blue_star_3_ai implements ShipSystemAIScript {
    private ShipAPI ship;
    private ShipwideAIFlags flags;
    private ShipSystemAPI system;

    /**
     * Counts frames, not seconds, while the system is not cooling down, and is reset to 0 whenever
     * it is.
     */
    private int timer = 0;

    @Override
    public void init(ShipAPI ship, ShipSystemAPI system, ShipwideAIFlags flags, CombatEngineAPI engine) {
        this.ship=ship;
        this.flags=flags;
        this.system=system;
    }

    @Override
    public void advance(float amount, Vector2f missileDangerDir, Vector2f collisionDangerDir, ShipAPI target) {
        if(ship.getShipTarget()!=null) {
            // A station module is replaced by its parent station, so the point is placed around
            // the whole station.
            if(ship.getShipTarget().isStationModule())ship.setShipTarget(ship.getShipTarget().getParentStation());
            // point behind the target, just outside both collision radii
            float len = ship.getCollisionRadius() + ship.getShipTarget().getCollisionRadius();
            float ang = ship.getShipTarget().getFacing() + 180;
            // Example: radii 100 and 150 give len 250, and a target facing 90 gives ang 270, so
            // locp is (0, -250), straight behind a target pointing up.
            Vector2f locp = new Vector2f(len * (float) Math.cos(ang * Math.PI / 180), len * (float) Math.sin(ang * Math.PI / 180));
            Vector2f targetLocation = add(ship.getShipTarget().getLocation(), locp);
            ship.setCustomData("YOR targetLocation", targetLocation);
            // targetFac is the angle from the point back to the target centre, the heading a ship
            // at that point would need to face the target.
            float targetFac = VectorUtils.getAngle(targetLocation, ship.getShipTarget().getLocation());
            ship.setCustomData("YOR targetFac", targetFac);
            // shortestrot is the signed turn from the target's facing to the direction from target
            // to this ship. Values near plus or minus 180 mean this ship sits behind the target.
            float shortestrot = MathUtils.getShortestRotation(ship.getShipTarget().getFacing(), VectorUtils.getAngle(ship.getShipTarget().getLocation(), ship.getLocation()));
            Global.getCombatEngine().maintainStatusForPlayerShip(null, "", "shortestrot", "shortestrot:" + shortestrot, true);
            // use the system unless already behind the target and close to it
            if ((shortestrot < 150 && shortestrot > -150)
                    || MathUtils.getDistance(ship, ship.getShipTarget()) > len * 1.5f) {
                ship.useSystem();
            }
        }
        if ( !system.isCoolingDown()) {
            timer++;
            // Needs 61 consecutive frames off cooldown, so the real wait depends on frame rate.
            if(timer>60){


                if(ship.getShipTarget()!=null) {
                    ship.useSystem();


                }else if(findNearestEnemyNotFighter(ship)!=null){
                    ship.setShipTarget(findNearestEnemyNotFighter(ship));
                    ship.useSystem();
                }
            }
        } else {
            timer=0;
        }
    }
    public Vector2f add(Vector2f v1, Vector2f v2) {
        Vector2f v = new Vector2f();
        v.set(v1.x + v2.x, v1.y + v2.y);
        return v;
    }
    ShipAPI findNearestEnemyNotFighter(ShipAPI ship){
        ShipAPI t=null;
        for(ShipAPI enemy: Global.getCombatEngine().getShips()){
            if(enemy.getOwner()!=ship.getOwner()&&!enemy.isFighter()&&enemy.isAlive()){
                if(t==null){
                    t=enemy;
                }else {
                    // The strict comparison keeps the earlier ship on ties. Null is returned when
                    // no living enemy non-fighter exists, and then no system use happens.
                    if(MathUtils.getDistance(ship.getLocation(), t.getLocation())>MathUtils.getDistance(ship.getLocation(), enemy.getLocation())){
                        t=enemy;
                    }
                }
            }
        }
        return t;
    }
    ShipAPI findFarestEnemyNotFighter(ShipAPI ship){
        ShipAPI t=null;
        for(ShipAPI enemy: Global.getCombatEngine().getShips()){
            if(enemy.getOwner()!=ship.getOwner()&&!enemy.isFighter()&&enemy.isAlive()){
                if(t==null){
                    t=enemy;
                }else {
                    if(MathUtils.getDistance(ship.getLocation(), t.getLocation())<MathUtils.getDistance(ship.getLocation(), enemy.getLocation())){
                        t=enemy;
                    }
                }
            }
        }
        return t;
    }
}
