/*
 * Built-in hull mod that, each frame while its ship lives, attaches one Final_freezeTime listener
 * to every living enemy within 3000 units. The listener runs on the enemy and ramps a freezeLevel
 * while the enemy stays near the living ship that attached it. From that level it slows the
 * enemy's time, shrinks its flux capacity and raises the shield damage it takes. Once the level
 * drops below 0, the listener detaches itself.
 */
package data.hullmods.built_in;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.listeners.AdvanceableListener;

import java.awt.Color;

import org.lazywizard.lazylib.MathUtils;

public class Final_Fate_end_3 extends BaseHullMod {

    float RANGE = 3000f; //定义效果范围
    float ACCUMULATE_SPEED = 0.02f; //定义进入范围冻结速度
    float DISAPPEAR_SPEED = 0.1f; //定义离开范围解冻速度

    /**
     * At 0.02 per second an enemy needs 40 seconds in range to climb from 0.2 to the cap of 1, and
     * at 0.1 per second it falls from 0.2 below 0 in 2 seconds out of range.
     */
    float INIT_FREEZE_LEVEL = 0.2f; //定义初始冻结强度

    float MIN_MULT = 0.1f; //定义最小时间流速

    //给范围内的敌舰挂上冻结时间的脚本
    public void advanceInCombat(ShipAPI ship, float amount) {
        //遍历所有舰船
        if (ship.isHulk()) {
            return;
        }
        // hasListenerOfClass keeps one listener per enemy, so with several carriers the first to
        // catch an enemy owns its listener.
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
                if (!s.hasListenerOfClass(Final_Fate_end_3.Final_freezeTime.class)) {
                    //加上这个脚本
                    s.addListener(new Final_Fate_end_3.Final_freezeTime(s, ship, RANGE, ACCUMULATE_SPEED, DISAPPEAR_SPEED, INIT_FREEZE_LEVEL, MIN_MULT));
                }
            }
        }
    }

    // 冻结时间场的脚本
    class Final_freezeTime implements AdvanceableListener {
        ShipAPI ship; //绑定的敌人船
        ShipAPI owner; //绑定的自己船
        //参数们
        float range;
        float accumulateSpeed;
        float disappearSpeed;
        /**
         * Capped at 1 in addFreezeLevel; falling below 0 removes the listener.
         */
        float freezeLevel;
        float minMult;

        // 定义初始属性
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
         * Time and flux capacity take 1 − 0.9 × freezeLevel, which is 0.82 at the starting 0.2 and
         * 0.1 at 1. Shield damage taken takes 1 + 9 × freezeLevel, which is 2.8 at 0.2 and 10 at
         * 1.
         */
        public void advance(float amount) {

            if (ship.isHulk()) {
                ship.getMutableStats().getTimeMult().unmodify("Final_freezeTime");
                ship.removeListener(this);
                // A level below zero makes the rest of this frame clear every modifier and stop.
                freezeLevel = -1f;
            }

            //在范围内增加，范围外削减
            if (MathUtils.getDistance(ship, owner) <= range && !owner.isHulk()) {
                addFreezeLevel(accumulateSpeed * amount);
            } else {
                addFreezeLevel(-disappearSpeed * amount);
            }
            //维持最大冻结强度
            if (freezeLevel > 1f) {
                freezeLevel = 1f;
            }

            //清除之前的buff
            ship.getMutableStats().getTimeMult().unmodify("Final_freezeTime");
            ship.getMutableStats().getFluxCapacity().unmodify("Final_freezeTime");
            ship.getMutableStats().getShieldDamageTakenMult().unmodify("Final_freezeTime");
            //效果已消散,监听器已移除
            if (freezeLevel < 0f)
                return;

            //制造抖动表现效果
            Color color = new Color(freezeLevel, 0f, 0f, freezeLevel);
            // Red and alpha both follow freezeLevel, so the jitter is faint at the starting 0.2.
            ship.setJitterUnder("Final_freezeTime", color, 1f, 10, 30f);

            //时间流逝减缓
            ship.getMutableStats().getTimeMult().modifyMult("Final_freezeTime", 1f - (1f - minMult) * freezeLevel);
            //最大幅能减少
            ship.getMutableStats().getFluxCapacity().modifyMult("Final_freezeTime", 1f - (1f - minMult) * freezeLevel);
            //护盾受到的伤害增加
            ship.getMutableStats().getShieldDamageTakenMult().modifyMult("Final_freezeTime", 1f + 9f * freezeLevel);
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
}
