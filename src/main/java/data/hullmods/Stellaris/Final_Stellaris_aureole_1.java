/*
 * A hull mod that raises the permanent hull mod limit and, in combat, slows the weapons of every
 * enemy within RANGE of the carrier. Each frame, advanceInCombat gives each hostile ship in range
 * one Final_freezeTime listener. That listener keeps a freeze level between 0 and 1 and rescales
 * six rate-of-fire and ammo regeneration multipliers to it every frame. It detaches itself when
 * the level falls below zero. Unlike Final_Stellaris_aureole, applicability does not depend on
 * Final_Stellaris_base.
 */
package data.hullmods.Stellaris;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.listeners.AdvanceableListener;

import java.awt.Color;

import org.lazywizard.lazylib.MathUtils;

public class Final_Stellaris_aureole_1 extends BaseHullMod {
    /**
     * Distance, in MathUtils.getDistance units, within which enemies are picked up and the effect
     * keeps building.
     */
    float RANGE = 10000f;
    /**
     * Per-second rates that advance multiplies by frame time. Starting at 1 and out of range, a
     * listener falls below zero after just over 2 seconds.
     */
    float ACCUMULATE_SPEED = 0.5f;
    float DISAPPEAR_SPEED = 0.5f;

    /**
     * New listeners start at full strength, so a freshly reached enemy is slowed at once.
     */
    float INIT_FREEZE_LEVEL = 1f;

    float MIN_MULT = 0.1f;

    /**
     * Flat slots added to the permanent hull mod limit; SMOD_EXTRA_SLOTS is added on top when the
     * mod is built in.
     */
    public static float HULLMOD_SLOTS = 1.0f;

    public static float SMOD_EXTRA_SLOTS = 1.0f;

    /**
     * Printed as "30%" by the S-mod text; at full level, the 0.7 factor below cuts the rates by
     * that same 30%.
     */
    public static float EFFECT_PERCENT = 30f;

    //描述文本的辅助部分
    public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) {

        if (index == 0) {
            return "光环模块";
        }
        if (index == 1) {
            return "" + Math.round(HULLMOD_SLOTS);
        }
        if (index == 2) {
            return "光环模块";
        }

        return null;
    }


    //描述文本的辅助部分
    public String getSModDescriptionParam(int index, ShipAPI.HullSize hullSize) {
        if (index == 0) {
            return "" + (int) SMOD_EXTRA_SLOTS;
        }
        if (index == 1) {
            return "进攻性光环";
        }
        if (index == 2) {
            return (int) RANGE + "";
        }
        if (index == 3) {
            return (int) EFFECT_PERCENT + "%";
        }
        if (index == 4) {
            return "光环效果";
        }

        return null;
    }

    //插件加装会发生的事件
    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
        boolean sMod = isSMod(stats);

        // Adds 1 to max_permanent_hullmods_mod normally, and 1 + 1 = 2 when the mod is an S-mod.
        stats.getDynamic().getMod("max_permanent_hullmods_mod").modifyFlat(id, HULLMOD_SLOTS + (sMod ? SMOD_EXTRA_SLOTS : 0f));
    }

    public void advanceInCombat(ShipAPI ship, float amount) {

        // A destroyed carrier hands out no more listeners; existing ones then decay, because their
        // owner is a hulk.
        if (ship.isHulk()) return;
        for (ShipAPI s : Global.getCombatEngine().getShips()) {
            if (s.isHulk()) continue;
            // Any ship whose owner value differs from the carrier's counts as hostile, and
            // distance is measured from the carrier.
            if (s.getOwner() != ship.getOwner() && MathUtils.getDistance(ship, s) <= RANGE) {
                // The check matches only this mod's own inner class, so each target holds one
                // listener bound to the first carrier that reached it. Another carrier can take
                // over only after that listener removes itself.
                if (!s.hasListenerOfClass(Final_freezeTime.class)) {
                    s.addListener(new Final_freezeTime(s, ship, RANGE, ACCUMULATE_SPEED, DISAPPEAR_SPEED, INIT_FREEZE_LEVEL, MIN_MULT));
                }
            }
        }
    }

    class Final_freezeTime implements AdvanceableListener {
        ShipAPI ship;
        ShipAPI owner;
        float range, accumulateSpeed, disappearSpeed, freezeLevel, minMult;


        Final_freezeTime(ShipAPI ship, ShipAPI owner, float range, float accumulateSpeed, float disappearSpeed, float initFreezeLevel, float minMult) {
            this.ship = ship;
            this.owner = owner;
            this.range = range;
            this.accumulateSpeed = accumulateSpeed;
            this.disappearSpeed = disappearSpeed;
            this.freezeLevel = initFreezeLevel;
            this.minMult = minMult;
        }

        @Override
        public void advance(float amount) {
            if (ship.isHulk()) {
                ship.getMutableStats().getTimeMult().unmodify("Final_aureole_1");
                ship.removeListener(this);
                // A level below zero makes the rest of this frame clear every modifier and stop.
                freezeLevel = -1f;
            }
            // The level rises while the target is in range of a living owner and falls otherwise.
            // At 60 frames per second, each frame changes it by about 0.0083.
            if (MathUtils.getDistance(ship, owner) <= range && !owner.isHulk()) {
                addFreezeLevel((accumulateSpeed * amount));
            } else {
                addFreezeLevel(-(disappearSpeed * amount));
            }
            // Keeps the level at 1 or below for the color and multipliers below.
            if (freezeLevel > 1f)
                freezeLevel = 1f;
            // All six multipliers are cleared each frame before being set again, so each matches
            // the current level and nothing remains after the level drops below zero.
            ship.getMutableStats().getBallisticRoFMult().unmodify("Final_aureole_1");
            ship.getMutableStats().getEnergyRoFMult().unmodify("Final_aureole_1");
            ship.getMutableStats().getMissileRoFMult().unmodify("Final_aureole_1");
            ship.getMutableStats().getBallisticAmmoRegenMult().unmodify("Final_aureole_1");
            ship.getMutableStats().getEnergyAmmoRegenMult().unmodify("Final_aureole_1");
            ship.getMutableStats().getMissileAmmoRegenMult().unmodify("Final_aureole_1");
            //效果已消散,监听器已移除
            if (freezeLevel < 0f)
                return;


            // The level is within 0 to 1 here, the range the float Color constructor accepts.
            Color color = new Color(freezeLevel, 0f, 0f, freezeLevel);
            ship.setJitterUnder("Final_freezeTime", color, 1f, 10, 30f);
            // Every fire rate and ammo regen rate loses 30% times the level: 0.7 at level 1, 0.85
            // at level 0.5 and 1 at level 0.
            ship.getMutableStats().getBallisticRoFMult().modifyMult("Final_aureole_1", 1f - 0.3f * freezeLevel);
            ship.getMutableStats().getEnergyRoFMult().modifyMult("Final_aureole_1", 1f - 0.3f * freezeLevel);
            ship.getMutableStats().getMissileRoFMult().modifyMult("Final_aureole_1", 1f - 0.3f * freezeLevel);
            ship.getMutableStats().getBallisticAmmoRegenMult().modifyMult("Final_aureole_1", 1f - 0.3f * freezeLevel);
            ship.getMutableStats().getEnergyAmmoRegenMult().modifyMult("Final_aureole_1", 1f - 0.3f * freezeLevel);
            ship.getMutableStats().getMissileAmmoRegenMult().modifyMult("Final_aureole_1", 1f - 0.3f * freezeLevel);
        }

        /**
         * Clamps at 1, and detaches the listener once the level goes negative; advance then
         * returns before reapplying the multipliers.
         */
        void addFreezeLevel(float a) {
            freezeLevel += a;
            if (freezeLevel > 1f)
                freezeLevel = 1f;
            else if (freezeLevel < 0f)
                ship.removeListener(this);
        }

    }

    /**
     * Rejects frigates, destroyers and cruisers, and excludes the two sibling aureole mods, so at
     * most one of the three sits on a ship.
     */
    public boolean isApplicableToShip(ShipAPI ship) {

        //舰体大小
        if (ship.getVariant().getHullSize() == ShipAPI.HullSize.CRUISER)
            return false;
        if (ship.getVariant().getHullSize() == ShipAPI.HullSize.DESTROYER)
            return false;
        if (ship.getVariant().getHullSize() == ShipAPI.HullSize.FRIGATE)
            return false;


        //互斥
        if (ship.getVariant().getHullMods().contains("Final_Stellaris_aureole"))
            return false;
        if (ship.getVariant().getHullMods().contains("Final_Stellaris_aureole_2"))
            return false;

        return true;
    }

    public String getUnapplicableReason(ShipAPI ship) {


        // Size is checked before conflicts, so a small hull with a conflicting mod reports its
        // size rather than the conflict.
        if (ship.getVariant().getHullSize() == ShipAPI.HullSize.CRUISER)
            return "不能被安装在巡洋舰上";

        if (ship.getVariant().getHullSize() == ShipAPI.HullSize.DESTROYER)
            return "不能被安装在驱逐舰上";

        if (ship.getVariant().getHullSize() == ShipAPI.HullSize.FRIGATE)
            return "不能被安装在护卫舰上";


        if (ship.getVariant().getHullMods().contains("Final_Stellaris_aureole"))
            return "不兼容于 护盾挡板";
        if (ship.getVariant().getHullMods().contains("Final_Stellaris_aureole_2"))
            return "不兼容于 亚空间陷阱";


        return null;
    }

}
