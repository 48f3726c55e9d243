/*
 * Gives a ship a rechargeable field that pushes nearby enemy projectiles backward, using a very
 * large pool over a shorter range. The hullmod attaches one nolimitScript listener to each ship
 * and passes it these constants. Each frame the listener refills energy, scans every projectile in
 * combat, and pulls each enemy one within range back against its velocity while spending energy.
 * It then shows the charge as a percentage in the player's status list.
 */
package data.scripts.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.listeners.AdvanceableListener;

import java.util.Iterator;

import org.lazywizard.lazylib.MathUtils;

/**
 *无下限
 */
public class Final_No_lower extends BaseHullMod {
    
    float MAXENERGY = 10000;
    float COSTPERPRO = 1;
    /**
     * Recovered per second; at a cost of 1 per enemy projectile in range per second, the charge
     * only falls while more than 500 are in range.
     */
    float ENERGYRECOVER = 500;
    float EFFECTDIS = 500;
    
    @Override
    
    public void applyEffectsAfterShipCreation(ShipAPI ship, String id ) {
        ship.addListener(new nolimitScript(ship, MAXENERGY, COSTPERPRO, ENERGYRECOVER, EFFECTDIS));
    }
    
    class nolimitScript implements AdvanceableListener{
        ShipAPI ship;
        float maxenergy;
        float costperpro;
        float energyrecover;
        float effectdis;
        
        /**
         * Current charge; starts full and is clamped to 0..maxenergy each frame.
         */
        float energy;

        nolimitScript(ShipAPI ship, float maxenergy, float costperpro, float energyrecover, float effectdis) {
            this.ship = ship;
            this.maxenergy = maxenergy;
            this.costperpro = costperpro;
            this.energyrecover = energyrecover;
            this.effectdis = effectdis;
            energy = maxenergy;
        }
        
        
        @Override
        public void advance(float amount) {
            
            energy += energyrecover*amount;
            if(energy>maxenergy){
                energy=maxenergy;
            }
                Iterator<DamagingProjectileAPI> it = Global.getCombatEngine().getProjectiles().iterator();
                while (it.hasNext()) {
                    DamagingProjectileAPI projectile = it.next();
                    // At 250 of the 500 range the push factor is (500-250)/500 = 0.5, so the
                    // projectile is shifted back by half of velocity times amount.
                    float dis = MathUtils.getDistance(ship,projectile.getLocation());
                    // Energy is checked per projectile, so the last push can leave it below zero
                    // until the clamp below.
                    if (dis < effectdis && projectile.getOwner()!=ship.getOwner() && energy>0) {
                        energy -= costperpro*amount;
                        // push enemy projectiles back along their velocity, stronger the closer they are
                        projectile.getLocation().set(projectile.getLocation().x - (effectdis - dis)/effectdis * projectile.getVelocity().x * amount, projectile.getLocation().y - (effectdis - dis)/effectdis * projectile.getVelocity().y * amount);
                        
                    }
                }
            if(ship.isAlive()==false){
                ship.removeListener(this);
            }
            if(energy<0){
                energy=0;
            }
            // Example: 5000 of 10000 shows 50%; the int cast truncates any fraction.
            if (Global.getCombatEngine().getPlayerShip() == ship)
                Global.getCombatEngine().maintainStatusForPlayerShip("nolimit", "无下限", "\"无下限\"充能水平:", (int)(energy/maxenergy*100)+"%", false);
        }
    }
}
