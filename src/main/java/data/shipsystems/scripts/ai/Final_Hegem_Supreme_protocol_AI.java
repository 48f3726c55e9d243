/*
 * Drives a ship system from the AI by aiming along the ship's facing. Each frame it takes the
 * longest non-beam ballistic or energy hardpoint range and finds the nearest non-fighter, non-hulk
 * ship, friend or foe, whose shield circle lies on the facing line within that range. It then
 * starts the system if that ship is hostile, or vents flux if it is friendly. Every test is
 * measured from the first weapon whose id equals WEAPONID.
 */
package data.shipsystems.scripts.ai;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipCommand;
import com.fs.starfarer.api.combat.ShipSystemAIScript;
import com.fs.starfarer.api.combat.ShipSystemAPI;
import com.fs.starfarer.api.combat.ShipwideAIFlags;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.util.Misc;

import java.util.ArrayList;
import java.util.List;

import org.lazywizard.lazylib.MathUtils;
import org.lwjgl.util.vector.Vector2f;

public class Final_Hegem_Supreme_protocol_AI implements ShipSystemAIScript {
    /**
     * getspecialWeapons(...).get(0) throws IndexOutOfBoundsException when the ship mounts no
     * weapon with this id, so the ship must carry it.
     */
    String WEAPONID = "Final_Hegem_Supreme_protocol_1";
    private ShipAPI ship;
    private CombatEngineAPI engine;

    private ShipSystemAPI system;
    private ShipwideAIFlags flags;
    @Override
    public void init(ShipAPI ship, ShipSystemAPI system, ShipwideAIFlags flags, CombatEngineAPI engine) {
        this.ship=ship;
        this.engine=engine;
        this.flags=flags;
        this.system=system;
    }

    @Override
    public void advance(float amount, Vector2f missileDangerDir, Vector2f collisionDangerDir, ShipAPI target) {
        // longest non-beam ballistic/energy hardpoint range, at least 500
        float weaponRange = 500;
        for (WeaponAPI w : ship.getAllWeapons()) {
            if (w.isDecorative()) continue;
            if (!w.getSlot().isHardpoint()) continue;
            if (w.isBeam()) continue;
            if (w.getType() == WeaponAPI.WeaponType.BALLISTIC||w.getType() == WeaponAPI.WeaponType.ENERGY) {
                weaponRange = Math.max(weaponRange, w.getRange());
            }
        }

        float range=ship.getMutableStats().getBeamWeaponRangeBonus().computeEffective(weaponRange);
        // closest hittable ship, measured from the special weapon
        ShipAPI nowTarget = null;
        for(ShipAPI s:engine.getShips()){
            if(s.isFighter()||s.isHulk()||s==ship)continue;
            if(canHit(s,range)){
                if(nowTarget==null){
                    nowTarget=s;
                }else{
                    Vector2f loc1= getspecialWeapons(ship, WEAPONID).get(0).getLocation();
                    // Ranks ships by edge distance, not centre distance: a ship 800 away with
                    // radius 100 (700) beats one 750 away with radius 20 (730).
                    if(Misc.getDistance(loc1,s.getLocation())-s.getCollisionRadius()<Misc.getDistance(loc1,nowTarget.getLocation())-nowTarget.getCollisionRadius()){
                        nowTarget=s;
                    }
                }
            }
        }
        // stop the system when an ally is in the line of fire, start it when an enemy is
        if(nowTarget!=null){
            // Venting is ordered only while the system is on, and the system is started only while
            // it is off, so later frames with the same target issue nothing new.
            if(system.isOn()&&nowTarget.getOwner()==ship.getOwner()){
                ship.giveCommand(ShipCommand.VENT_FLUX,null,0);
            }else if(!system.isOn()&&nowTarget.getOwner()!= ship.getOwner()){
                ship.useSystem();
            }
        }
    }
    // true if the target is within range and close enough to the ship's facing line
    boolean canHit(ShipAPI target,float range){
        Vector2f loc1= getspecialWeapons(ship, WEAPONID).get(0).getLocation();
        Vector2f loc2=target.getShieldCenterEvenIfNoShield();
        float angle=Misc.getAngleInDegrees(loc1,target.getShieldCenterEvenIfNoShield());
        while(angle<0||angle>360) {
            if (angle < 0)
                angle += 360;
            if (angle > 360)
                angle %= 360;
        }
        float theta=Math.abs(ship.getFacing()-angle);
        // mindis is the sideways distance from the target centre to the facing line, on either
        // side: at 1000 units and theta 5 degrees it is about 87, so a shield radius of 100 counts
        // as on the line.
        float mindis=(float) Math.abs(Math.sin(Math.toRadians(theta)))*MathUtils.getDistance(loc1,target.getShieldCenterEvenIfNoShield());
        // All must hold: the near edge of the shield circle is inside range, the target lies ahead
        // (theta under 90 or over 270 degrees), and the facing line passes through that circle.
        if((Misc.getDistance(loc1,loc2)-target.getShieldRadiusEvenIfNoShield())<range&&Math.cos(Math.toRadians(theta))>0&&mindis<target.getShieldRadiusEvenIfNoShield()){
            return true;
        }
        return false;
    }
    /**
     * Collects matching weapons in getAllWeapons order; an empty list means the ship has none.
     */
    public static List<WeaponAPI> getspecialWeapons(ShipAPI ship, String weaponID) {
        List<WeaponAPI> specialWeapons = new ArrayList<>();
            for (WeaponAPI w : ship.getAllWeapons()) {
                if (w.getId().equals(weaponID)) {
                    specialWeapons.add(w);
                }
           }
        return specialWeapons;
    }
}
