/*
 * Switches a ship between two stat profiles on each activation and tops up its missile ammo on a
 * timer. Once per activation, apply toggles the mode, forces the system to OUT and writes the mode
 * into the ship's custom data. On every call it clears all of its stat modifiers and reapplies the
 * set for the current mode. getStatusData reads the same mode field. advanceInCombat keeps a
 * per-ship 20-second timer in the engine's custom data and refills missile weapons each time the
 * timer elapses.
 */
package data.shipsystems.scripts;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipSystemAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.combat.listeners.AdvanceableListener;
import com.fs.starfarer.api.impl.combat.BaseShipSystemScript;
import com.fs.starfarer.api.plugins.ShipSystemStatsScript;
import com.fs.starfarer.api.util.IntervalUtil;

import java.awt.Color;

public class Final_Purple_Cloud_sc extends BaseShipSystemScript {

    /**
     * Target engine colors for fadeToOtherColor: an opaque green glow and a faint green contrail
     * with alpha 25.
     */
    Color engineGlowColor = new Color(100,255,100,255);
    Color engineContrailColor = new Color(55,155,55,25);

    /**
     * Holds "cruise" or "guard" and starts as cruise; toggleMode turns any value other than cruise
     * back into cruise.
     */
    String mode = "cruise";
    float effectLevelLast = 0f;

    public static final float STRUCTRE_MAX = 1f;
    public static String MR_DATA_KEY = "core_reload_data_key";

    public void apply(MutableShipStatsAPI stats, String id, State state, float effectLevel) {
        ShipAPI ship = null;
        if (stats.getEntity() instanceof ShipAPI) {
            ship = (ShipAPI) stats.getEntity();
            // Adding the ship id gives each ship its own modifier key, so one ship's unmodify
            // calls never strip another ship's bonuses.
            id = id + "_" + ship.getId();
            // The game calls no advanceInCombat on a system script, so the first apply on a ship
            // adds a listener that runs it for that ship every frame.
            if (ship.getCustomData().get(MR_DATA_KEY) == null) {
                final ShipAPI reloaded = ship;
                ship.setCustomData(MR_DATA_KEY, true);
                ship.addListener((AdvanceableListener) amount -> advanceInCombat(reloaded, amount));
            }
            // Forcing OUT right away ends the ACTIVE phase, so each use of the system flips the
            // mode exactly once.
            if (state == State.ACTIVE) {
                toggleMode();
                ship.getSystem().forceState(ShipSystemAPI.SystemState.OUT,0);
            }
            ship.setCustomData("SOD_tinderMode", mode);
            // Outside the charge-up the tint level is 1 in cruise and 0 in guard. Because the
            // toggle happens only at ACTIVE, the IN phase still sees the old mode and ramps away
            // from it. For example, in cruise at effectLevel 0.25 the level is 0.75.
            float level = 0f;
            if (mode.equals("cruise")) level = 1f;

            if (state == State.IN) {
                if (mode.equals("cruise")) {level = 1f - effectLevel;}
                else if (mode.equals("guard")) {level = effectLevel;}
            }
            ship.getEngineController().fadeToOtherColor(id, engineGlowColor, engineContrailColor, level, 0.5f);

            // Each modifier either mode can set is removed first, so the branch below rebuilds the
            // stats from nothing and no bonus carries over after a switch.
            stats.getBallisticWeaponDamageMult().unmodify(id);
            stats.getEnergyWeaponDamageMult().unmodify(id);
            stats.getBeamWeaponDamageMult().unmodify(id);
            stats.getMissileWeaponDamageMult().unmodify(id);
            stats.getBallisticRoFMult().unmodify(id);
            stats.getEnergyRoFMult().unmodify(id);
            stats.getMissileRoFMult().unmodify(id);
            stats.getBallisticAmmoRegenMult().unmodify(id);
            stats.getEnergyAmmoRegenMult().unmodify(id);
            stats.getMissileAmmoRegenMult().unmodify(id);
            stats.getBallisticWeaponRangeBonus().unmodify(id);
            stats.getEnergyWeaponRangeBonus().unmodify(id);
            stats.getBeamWeaponRangeBonus().unmodify(id);
            stats.getMissileWeaponRangeBonus().unmodify(id);
            stats.getHullDamageTakenMult().unmodify(id);
            stats.getArmorDamageTakenMult().unmodify(id);
            stats.getShieldDamageTakenMult().unmodify(id);
            stats.getMaxSpeed().unmodify(id);
            stats.getTurnAcceleration().unmodify(id);
            stats.getMaxTurnRate().unmodify(id);
            stats.getTimeMult().unmodify(id);
            // The guard mode time modifiers are keyed by the ship id
            ship.getMutableStats().getTimeMult().unmodify(ship.getId());
            Global.getCombatEngine().getTimeMult().unmodify(ship.getId());
            stats.getHullRepairRatePercentPerSecond().unmodify(id);



            // Cruise gives up mobility for firepower: 1.5x damage, triple fire rate, 3.5x range
            // bonus, half damage taken on hull, armor and shield, and 0.4x speed and turning.
            if (mode.equals("cruise")) {
                stats.getBallisticWeaponDamageMult().modifyMult(id,1.5f);
                stats.getEnergyWeaponDamageMult().modifyMult(id,1.5f);
                stats.getBeamWeaponDamageMult().modifyMult(id,1.5f);
                stats.getMissileWeaponDamageMult().modifyMult(id,1.5f);
                stats.getBallisticRoFMult().modifyMult(id, 3f);
                stats.getEnergyRoFMult().modifyMult(id, 3f);
                stats.getMissileRoFMult().modifyMult(id, 3f);
                stats.getBallisticAmmoRegenMult().modifyMult(id,1.5f);
                stats.getEnergyAmmoRegenMult().modifyMult(id,1.5f);
                stats.getMissileAmmoRegenMult().modifyMult(id,1.5f);
                stats.getBallisticWeaponRangeBonus().modifyMult(id, 3.5f);
                stats.getEnergyWeaponRangeBonus().modifyMult(id, 3.5f);
                stats.getBeamWeaponRangeBonus().modifyMult(id, 3.5f);
                stats.getMissileWeaponRangeBonus().modifyMult(id, 3.5f);
                stats.getHullDamageTakenMult().modifyMult(id, 0.5f);
                stats.getArmorDamageTakenMult().modifyMult(id, 0.5f);
                stats.getShieldDamageTakenMult().modifyMult(id, 0.5f);
                stats.getMaxSpeed().modifyMult(id, 0.4f);
                stats.getTurnAcceleration().modifyMult(id, 0.4f);
                stats.getMaxTurnRate().modifyMult(id,0.4f);
            } else if(mode.equals("guard")) {
                // Guard gives 1.6x speed and turning, runs the ship's clock 1.4 times faster and
                // repairs hull at a flat 5 percent per second.
                stats.getMaxSpeed().modifyMult(id, 1.6f);
                stats.getTurnAcceleration().modifyMult(id, 1.6f);
                stats.getMaxTurnRate().modifyMult(id,1.6f);

                float timeMult = 1.4f;
                ship.getMutableStats().getTimeMult().modifyMult(ship.getId(), timeMult);
                // Only for the player ship is the global clock scaled by 1 / 1.4, about 0.714, so
                // the player's view stays at normal pace while everything else slows; AI ships
                // simply run faster.
                if (ship == Global.getCombatEngine().getPlayerShip()) {
                    Global.getCombatEngine().getTimeMult().modifyMult(ship.getId(), 1f / timeMult);
                } else {
                    Global.getCombatEngine().getTimeMult().unmodify(ship.getId());
                }

                stats.getHullRepairRatePercentPerSecond().modifyFlat(id, 5f);
                stats.getMaxHullRepairFraction().unmodify(id);
                stats.getMaxHullRepairFraction().modifyFlat(id,1f);
            }

            effectLevelLast = effectLevel;
        }
    }

    public StatusData getStatusData(int index, State state, float effectLevel) {
        if (index == 0) {
            if (mode.equals("cruise")) return new StatusData("力量模式", false);
            if (mode.equals("guard")) return new StatusData("速度模式", false);
        }
        return null;
    }

    void toggleMode() {
        if (mode.equals("cruise")) mode = "guard";
        else mode = "cruise";
    }

    public static class PeriodicMissileReloadData {
        /**
         * Minimum and maximum are equal, so the interval is a fixed 20 seconds.
         */
        IntervalUtil interval = new IntervalUtil(20f, 20f);
    }

    // Refills ammo of missile weapons every interval
    public void advanceInCombat(ShipAPI ship, float amount) {
        if (!ship.isAlive()) return;
        CombatEngineAPI engine = Global.getCombatEngine();
        // The ship id in the key gives each ship its own timer, and keeping it in engine custom
        // data lets it persist between calls.
        String key = MR_DATA_KEY + "_" + ship.getId();
        PeriodicMissileReloadData data = (PeriodicMissileReloadData) engine.getCustomData().get(key);
        if (data == null) {
            data = new PeriodicMissileReloadData();
            engine.getCustomData().put(key, data);
        }

        data.interval.advance(amount);
        if (data.interval.intervalElapsed()) {
            for (WeaponAPI w : ship.getAllWeapons()) {
                if (w.getType() != WeaponAPI.WeaponType.MISSILE) continue;
                if (!w.usesAmmo()) continue;
                // Missile weapons that use ammo and are below max are set straight to full rather
                // than raised by one step.
                if (w.getAmmo() >= w.getMaxAmmo()) continue;
                w.setAmmo(w.getMaxAmmo());
            }
        }
    }
}
