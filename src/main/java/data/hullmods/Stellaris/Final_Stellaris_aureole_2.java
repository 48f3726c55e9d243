/*
 * Hull mod for ships bigger than cruisers that raises a dynamic permanent-hullmod limit stat and,
 * in combat, attaches a tracking listener to every living enemy ship within RANGE of the fitted
 * ship. advanceInCombat runs each frame for the fitted ship and scans the engine's ships. It gives
 * each enemy at most one Final_freezeTime. That listener then runs on the enemy's own frame and
 * keeps a freezeLevel that grows while the enemy stays near the ship that attached it and shrinks
 * otherwise. Every frame it rewrites the enemy's movement and ship-system stats from that level.
 */
package data.hullmods.Stellaris;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.combat.listeners.AdvanceableListener;

import java.awt.Color;

import org.lazywizard.lazylib.MathUtils;

public class Final_Stellaris_aureole_2 extends BaseHullMod {

    float RANGE = 10000f; //定义效果范围
    float ACCUMULATE_SPEED = 0.5f; //定义进入范围冻结速度
    float DISAPPEAR_SPEED = 0.5f; //定义离开范围解冻速度

    /**
     * Starting at 1.0 means a newly caught enemy gets full-strength multipliers on its first
     * frame, and accumulation can only hold it at the cap of 1.
     */
    float INIT_FREEZE_LEVEL = 1.0f; //定义初始冻结强度

    float MIN_MULT = 0.1f; //定义最小时间流速

    /**
     * HULLMOD_SLOTS and SMOD_EXTRA_SLOTS feed both the tooltip text and the flat bonus in
     * applyEffectsBeforeShipCreation, while EFFECT_PERCENT and PHASE_COOLDOWN_PERCENT are read only
     * by getSModDescriptionParam.
     */
    public static float HULLMOD_SLOTS = 1f;
    public static float SMOD_EXTRA_SLOTS = 1f;
    public static float EFFECT_PERCENT = 20f;
    public static float PHASE_COOLDOWN_PERCENT = 200f;

    @Override
    public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) {
        if (index == 0) return "光环模块";
        if (index == 1) return ""+Math.round(HULLMOD_SLOTS);
        if (index == 2) return "光环模块";
        return null;
    }

    /**
     * Indices 3 to 5 all print EFFECT_PERCENT as "20%", index 6 prints PHASE_COOLDOWN_PERCENT as
     * "200%", and any index past 7 yields null.
     */
    @Override
    public String getSModDescriptionParam(int index, ShipAPI. HullSize hullSize) {
        if (index == 0) {
            return ""+(int) SMOD_EXTRA_SLOTS;
        }
        if (index == 1) {
            return "进攻性光环";
        }
        if (index == 2) {
            return (int) RANGE+"";
        }
        if (index == 3) {
            return (int) EFFECT_PERCENT+"%";
        }
        if (index == 4) {
            return (int) EFFECT_PERCENT+"%";
        }
        if (index == 5) {
            return (int) EFFECT_PERCENT+"%";
        }
        if (index == 6) {
            return (int) PHASE_COOLDOWN_PERCENT+"%";
        }
        if (index == 7) {
            return "光环效果";
        }
        return null;
    }

    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
        boolean sMod = isSMod(stats);

        // Adds HULLMOD_SLOTS flat, plus SMOD_EXTRA_SLOTS when the mod is an S-mod, giving 1 normally
        // and 2 as an S-mod; because the modifier is keyed by id, reapplying it replaces the value rather
        // than stacking it.
        stats.getDynamic().getMod("max_permanent_hullmods_mod").modifyFlat(id, HULLMOD_SLOTS + ((sMod) ? SMOD_EXTRA_SLOTS : 0));
    }

    /**
     * Returns at once for a destroyed fitted ship so it attaches nothing new; listeners already on
     * enemies keep running and fade out through their own owner check.
     */
    public void advanceInCombat(ShipAPI ship, float amount) {
        //遍历所有舰船
        if (ship.isHulk()) {
            return;
        }

        // hasListenerOfClass limits each enemy to one listener however many ships carry this mod,
        // so the first carrier to reach an enemy stays that listener's owner for its whole life.
        for (ShipAPI s : Global.getCombatEngine().getShips()) {
            //死了的跳过
            if (s.isHulk()) {
                continue;
            }

            //是自己人的跳过
            if (s.getOwner() == ship.getOwner()) {
                continue;
            }

            //如果在范围内
            if (MathUtils.getDistance(ship, s) <= RANGE) {
                //如果没有这个脚本
                if (!s.hasListenerOfClass(Final_Stellaris_aureole_2.Final_freezeTime.class)) {
                    //加上这个脚本
                    s.addListener(new Final_Stellaris_aureole_2.Final_freezeTime(s, ship, RANGE, ACCUMULATE_SPEED, DISAPPEAR_SPEED, INIT_FREEZE_LEVEL, MIN_MULT));
                }
            }
        }
    }

    /**
     * Per-enemy state bound to one enemy and to the carrier that attached it, advanced by the
     * engine on the enemy's frame until it removes itself.
     */
    class Final_freezeTime implements AdvanceableListener {
        ShipAPI ship; //绑定的敌人船
        ShipAPI owner; //绑定的自己船
        //参数们
        float range;
        float accumulateSpeed;
        float disappearSpeed;
        /**
         * Scales every multiplier; capped at 1, and falling below 0 detaches the listener.
         */
        float freezeLevel;
        float minMult;

        Final_freezeTime(ShipAPI ship, ShipAPI owner, float range, float accumulateSpeed, float disappearSpeed, float initFreezeLevel, float minMult) {
            this.ship = ship;
            this.owner = owner;
            this.range = range;
            this.accumulateSpeed = accumulateSpeed;
            this.disappearSpeed = disappearSpeed;
            this.freezeLevel = initFreezeLevel;
            this.minMult = minMult;
        }

        /**
         * Each call first moves freezeLevel, then clears and reapplies every modifier under the id
         * "Final_aureole_2", so the stats follow the level as it changes.
         */
        public void advance(float amount) {
            if (ship.isHulk()) {
                ship.getMutableStats().getTimeMult().unmodify("Final_aureole_2");
                ship.removeListener(this);
                // A level below zero makes the rest of this frame clear every modifier and stop.
                freezeLevel = -1f;
            }

            //在范围内增加，范围外削减
            if (MathUtils.getDistance(ship, owner) <= range && !owner.isHulk()) {
                // Gains 0.5 per second while within range of a living owner and loses 0.5 per
                // second otherwise, so from 1.0 it takes 2 seconds out of range to drop below 0.
                addFreezeLevel(accumulateSpeed * amount);
            } else {
                addFreezeLevel(-disappearSpeed * amount);
            }
            //维持最大冻结强度
            if (freezeLevel > 1f) {
                freezeLevel = 1f;
            }

            //清除之前的buff
            ship.getMutableStats().getZeroFluxSpeedBoost().unmodify("Final_aureole_2");
            ship.getMutableStats().getMaxSpeed().unmodify("Final_aureole_2");
            ship.getMutableStats().getAcceleration().unmodify("Final_aureole_2");
            ship.getMutableStats().getDeceleration().unmodify("Final_aureole_2");
            ship.getMutableStats().getTurnAcceleration().unmodify("Final_aureole_2");
            ship.getMutableStats().getMaxTurnRate().unmodify("Final_aureole_2");
            ship.getMutableStats().getSystemCooldownBonus().unmodify("Final_aureole_2");
            ship.getMutableStats().getSystemRegenBonus().unmodify("Final_aureole_2");
            ship.getMutableStats().getPhaseCloakCooldownBonus().unmodify("Final_aureole_2");
            //效果已消散,监听器已移除
            if (freezeLevel < 0f)
                return;

            //制造抖动表现效果
            Color color = new Color(freezeLevel, 0f, 0f, freezeLevel);
            // Red and alpha both equal freezeLevel, so the jitter dims as the level falls.
            ship.setJitterUnder("Final_freezeTime", color, 1f, 10, 30f);
            //速度衰减时的陪葬debuff
            ship.getMutableStats().getZeroFluxSpeedBoost().modifyMult("Final_aureole_2", 1f - 0.2f * freezeLevel);
            // Movement stats take 1 - 0.2 × freezeLevel, which is 0.8 at full level, 0.9 at a
            // level of 0.5 and 1 at level 0.
            ship.getMutableStats().getMaxSpeed().modifyMult("Final_aureole_2", 1f - 0.2f * freezeLevel);
            ship.getMutableStats().getAcceleration().modifyMult("Final_aureole_2", 1f - 0.2f * freezeLevel);
            ship.getMutableStats().getDeceleration().modifyMult("Final_aureole_2", 1f - 0.2f * freezeLevel);
            ship.getMutableStats().getTurnAcceleration().modifyMult("Final_aureole_2", 1f - 0.2f * freezeLevel);
            ship.getMutableStats().getMaxTurnRate().modifyMult("Final_aureole_2", 1f - 0.2f * freezeLevel);
            // System cooldown takes 1 + 0.2 × and phase cooldown 1 + 2 × freezeLevel, which is 1.2
            // and 3 at full level and 1 at level 0; system regen follows the rule of the movement
            // stats.
            ship.getMutableStats().getSystemCooldownBonus().modifyMult("Final_aureole_2", 1f + 0.2f * freezeLevel);
            ship.getMutableStats().getSystemRegenBonus().modifyMult("Final_aureole_2", 1f - 0.2f * freezeLevel);
            ship.getMutableStats().getPhaseCloakCooldownBonus().modifyMult("Final_aureole_2", 1f + 2f * freezeLevel);
        }

        /**
         * Adds delta and enforces the upper cap of 1; a result below 0 removes this listener from
         * its enemy.
         */
        void addFreezeLevel(float delta) {
            freezeLevel += delta;
            if (freezeLevel > 1f) {
                freezeLevel = 1f; //最高不能超过1
            } else if (freezeLevel < 0f) {
                ship.removeListener(this);
            }
        }
    }

    @Override
    public boolean isApplicableToShip(ShipAPI ship) {

        // Frigates, destroyers and cruisers are rejected, and every other hull size passes this
        // check.
        if (ship.getVariant().getHullSize() == HullSize.CRUISER){return false;}
        if (ship.getVariant().getHullSize() == HullSize.DESTROYER){return false;}
        if (ship.getVariant().getHullSize() == HullSize.FRIGATE){return false;}

        // Also refuses ships that already carry the hull mods with ids Final_Stellaris_aureole or
        // Final_Stellaris_aureole_1.
        return (!ship.getVariant().getHullMods().contains("Final_Stellaris_aureole")
                && !ship.getVariant().getHullMods().contains("Final_Stellaris_aureole_1"));
    }

    @Override
    public String getUnapplicableReason(ShipAPI ship) {
        // Tests run in the same order as isApplicableToShip, so the text shown names the first
        // rule that fails; null means none applies.
        if (ship.getVariant().getHullSize() == HullSize.CRUISER){return "不能被安装在巡洋舰上";}
        if (ship.getVariant().getHullSize() == HullSize.DESTROYER){return "不能被安装在驱逐舰上";}
        if (ship.getVariant().getHullSize() == HullSize.FRIGATE){return "不能被安装在护卫舰上";}
        if (ship.getVariant().getHullMods().contains("Final_Stellaris_aureole")) {
            return "不兼容于 护盾挡板";
        }
        if (ship.getVariant().getHullMods().contains("Final_Stellaris_aureole_1")) {
            return "不兼容于 量子去稳器";
        }
        return null;
    }
}
