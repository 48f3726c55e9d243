/*
 * A hull mod for hulls with Final_Stellaris_base that are not frigates, destroyers or cruisers. It
 * raises the permanent hull mod limit. In combat, it attaches a listener to each enemy within
 * RANGE, and that listener raises the shield damage the enemy takes. advanceInCombat runs each
 * frame for the carrier and gives at most one Final_freezeTime to each enemy. Each listener tracks
 * its own freeze level, keeps the shield multiplier in step with that level and removes itself
 * once the level drops below zero.
 */
package data.hullmods.Stellaris;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.listeners.AdvanceableListener;

import java.awt.Color;

import org.lazywizard.lazylib.MathUtils;

public class Final_Stellaris_aureole extends BaseHullMod {
    /**
     * Distance, in the units MathUtils.getDistance returns, within which enemies are picked up and
     * within which the effect builds.
     */
    float RANGE = 10000f;
    /**
     * Both speeds are per-second rates that advance multiplies by frame time. A listener at level
     * 1 that is out of range falls below zero after just over 2 seconds.
     */
    float ACCUMULATE_SPEED = 0.5f;
    float DISAPPEAR_SPEED = 0.5f;

    /**
     * New listeners start at full strength instead of building up from zero.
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
     * Printed as "50%" by the S-mod description text.
     */
    public static float EFFECT_PERCENT = 50f;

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

        // Adds 1 to max_permanent_hullmods_mod normally, and 1 + 1 = 2 when isSMod reports the mod
        // as built in.
        stats.getDynamic().getMod("max_permanent_hullmods_mod").modifyFlat(id, HULLMOD_SLOTS + (sMod ? SMOD_EXTRA_SLOTS : 0f));
    }

    public void advanceInCombat(ShipAPI ship, float amount) {

        // A destroyed carrier hands out no more listeners; listeners it already attached decay
        // once owner.isHulk() is true.
        if (ship.isHulk()) return;
        for (ShipAPI s : Global.getCombatEngine().getShips()) {
            if (s.isHulk()) continue;
            // Any ship whose owner value differs from the carrier's counts as hostile, and
            // distance is measured from the carrier.
            if (s.getOwner() != ship.getOwner() && MathUtils.getDistance(ship, s) <= RANGE) {
                // The class check matches only this mod's own inner listener class. So a target
                // keeps one listener and one owner no matter how many carriers are near, and a new
                // one attaches only after the old one removes itself.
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
                ship.getMutableStats().getTimeMult().unmodify("Final_aureole");
                ship.removeListener(this);
                // A level below zero makes the rest of this frame clear every modifier and stop.
                freezeLevel = -1f;
            }
            // The level builds while the target is in range of a living owner and decays
            // otherwise. At 60 frames per second, each frame moves it by 0.5/60, about 0.0083.
            if (MathUtils.getDistance(ship, owner) <= range && !owner.isHulk()) {
                addFreezeLevel((accumulateSpeed * amount));
            } else {
                addFreezeLevel(-(disappearSpeed * amount));
            }
            if (freezeLevel > 1f)
                freezeLevel = 1f;
            // The multiplier is cleared every frame and reapplied only when the level is not
            // negative, so it always matches the current level and is gone once the listener is
            // done.
            ship.getMutableStats().getShieldDamageTakenMult().unmodify("Final_aureole");
            //效果已消散,监听器已移除
            if (freezeLevel < 0f)
                return;
            // Clamping to 1 above and returning below 0 keep the level within 0 to 1, the range
            // the float Color constructor accepts.
            Color color = new Color(freezeLevel, 0f, 0f, freezeLevel);
            ship.setJitterUnder("Final_freezeTime", color, 1f, 10, 30f);
            // At level 1, shields take 1.5 times damage; the extra half scales with the level, so
            // level 0.5 gives 1.25 and level 0 gives 1.
            ship.getMutableStats().getShieldDamageTakenMult().modifyMult("Final_aureole", 1f + 0.5f * freezeLevel);

        }

        /**
         * Clamps at 1, and detaches the listener as soon as the level goes negative; advance then
         * returns before reapplying anything.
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
     * Requires Final_Stellaris_base, rejects frigates, destroyers and cruisers, and excludes the
     * two sibling aureole mods, so at most one of the three sits on a ship.
     */
    public boolean isApplicableToShip(ShipAPI ship) {

        //舰体总类
        if (!ship.getVariant().hasHullMod("Final_Stellaris_base"))
            return false;

        //舰体大小
        if (ship.getVariant().getHullSize() == ShipAPI.HullSize.CRUISER)
            return false;
        if (ship.getVariant().getHullSize() == ShipAPI.HullSize.DESTROYER)
            return false;
        if (ship.getVariant().getHullSize() == ShipAPI.HullSize.FRIGATE)
            return false;


        //互斥
        if (ship.getVariant().getHullMods().contains("Final_Stellaris_aureole_1"))
            return false;
        if (ship.getVariant().getHullMods().contains("Final_Stellaris_aureole_2"))
            return false;


        return true;
    }

    public String getUnapplicableReason(ShipAPI ship) {


        // Size is checked before conflicts, so a small hull with a conflicting mod reports its
        // size. The Final_Stellaris_base requirement has no reason string here and falls through
        // to null.
        if (ship.getVariant().getHullSize() == ShipAPI.HullSize.CRUISER)
            return "不能被安装在巡洋舰上";

        if (ship.getVariant().getHullSize() == ShipAPI.HullSize.DESTROYER)
            return "不能被安装在驱逐舰上";

        if (ship.getVariant().getHullSize() == ShipAPI.HullSize.FRIGATE)
            return "不能被安装在护卫舰上";


        if (ship.getVariant().getHullMods().contains("Final_Stellaris_aureole_1"))
            return "不兼容于 量子去稳器";
        if (ship.getVariant().getHullMods().contains("Final_Stellaris_aureole_2"))
            return "不兼容于 亚空间陷阱";

        return null;
    }


    public boolean showInRefitScreenModPickerFor(ShipAPI ship) {
        // Hides the mod from the refit picker on any ship that isApplicableToShip rejects.
        return isApplicableToShip(ship);
    }


}
