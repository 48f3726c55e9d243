/*
 * Gives a ship a rechargeable field that pushes nearby enemy projectiles backward. The hullmod
 * attaches one nolimitScript listener to each ship and passes it these four constants. Every frame
 * the listener refills its energy pool and scans every projectile in combat. It pulls each enemy
 * projectile in range back against its velocity, spending energy as it does so, and then shows the
 * charge as a percentage in the player's status list.
 */
package data.scripts.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.listeners.AdvanceableListener;

import java.util.Iterator;

import org.lazywizard.lazylib.MathUtils;

public class Final_1_4_No_lower extends BaseHullMod {
    
    float MAXENERGY = 500;
    float COSTPERPRO = 1;
    /**
     * Recovered per second; each enemy projectile in range costs 1 per second, so the charge only
     * falls while more than 100 are in range at once.
     */
    float ENERGYRECOVER = 100;
    float EFFECTDIS = 700;
    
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
                    // At 350 of the 700 range the push factor is (700-350)/700 = 0.5, so the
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
            // Example: 250 of 500 shows 50%; the int cast truncates any fraction.
            if (Global.getCombatEngine().getPlayerShip() == ship)
                Global.getCombatEngine().maintainStatusForPlayerShip("nolimit", "无下限", "\"无下限\"充能水平:", (int)(energy/maxenergy*100)+"%", false);
        }
    }
}
