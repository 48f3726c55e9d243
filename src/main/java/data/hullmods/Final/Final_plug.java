/*
 * A hull mod that applies a bundle of stat changes at ship creation. It gives 20% more ballistic
 * and energy range and adds 10000 percent to shield unfold rate, about 101 times the base rate. It
 * lowers weapon costs by mount size and fighter wing costs, cuts energy and EMP damage taken, and
 * multiplies corona_resistance by 0. getDescriptionParam builds the displayed percentages from the
 * same constants, so editing a constant changes both the effect and the text.
 */
package data.hullmods.Final;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;

public class Final_plug extends BaseHullMod {

    //射程
    public static float RANGE_BONUS = 20f;

    //插件效果

    //护盾展开速率
    public static float SHIELD_UNFOLD_BONUS = 10000f;
    //小型武器换装
    public static float SMALL_WEAPON_COST_REDUCTION = 20f;
    //中型武器换装
    public static float MEDIUM_WEAPON_COST_REDUCTION = 25f;
    //大型武器换装
    public static float LARGE_WEAPON_COST_REDUCTION = 30f;
    //战机联队花费减免
    public static final float WING_COST_REDUCTION = 20f;
    //能量伤害减免
    public static final float ENERGY_DAMAGE_REDUCTION = 0.65f;
    //日冕效果减少
    public static final float CORONA_EFFECT_REDUCTION = 0f;
    //EMP抵抗
    public static final float EMP_DAMAGE_REDUCTION = 0.25f;


    //描述文本的辅助部分
    public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) {
        // Indices 0 to 4 print a constant as it stands, for example RANGE_BONUS 20 becomes "20%".
        // Any index other than 0 to 6 yields null.
        if (index == 0) {
            return "" + Math.round(RANGE_BONUS) + "%";
        }
        if (index == 1) {
            return "" + Math.round(SMALL_WEAPON_COST_REDUCTION) + "%";
        }
        if (index == 2) {
            return "" + Math.round(MEDIUM_WEAPON_COST_REDUCTION) + "%";
        }
        if (index == 3) {
            return "" + Math.round(LARGE_WEAPON_COST_REDUCTION) + "%";
        }
        if (index == 4) {
            return "" + Math.round(WING_COST_REDUCTION) + "%";
        }
        if (index == 5) {
            // Damage multipliers are shown as the share removed: 1 - 0.25 = 0.75 prints as 75%,
            // and index 6 gives 1 - 0.65 = 35%.
            return "" + Math.round((1 - EMP_DAMAGE_REDUCTION) * 100) + "%";
        }
        if (index == 6) {
            return "" + Math.round((1 - ENERGY_DAMAGE_REDUCTION) * 100) + "%";
        }
        return null;
    }

    //插件加装会发生的事件
    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {

        //射程
        stats.getBallisticWeaponRangeBonus().modifyPercent(id, RANGE_BONUS);
        // Only ballistic and energy weapons get the range bonus; missile range is not touched.
        stats.getEnergyWeaponRangeBonus().modifyPercent(id, RANGE_BONUS);

        //护盾展开速率
        stats.getShieldUnfoldRateMult().modifyPercent(id, SHIELD_UNFOLD_BONUS);

        //大型武器换装
        stats.getDynamic().getMod("large_ballistic_mod").modifyPercent(id, -LARGE_WEAPON_COST_REDUCTION);
        // Every mount size gets the same cut for ballistic, missile and energy weapons: large 30%,
        // medium 25% and small 20%, each as a negative percent on its dynamic cost mod.
        stats.getDynamic().getMod("large_missile_mod").modifyPercent(id, -LARGE_WEAPON_COST_REDUCTION);
        stats.getDynamic().getMod("large_energy_mod").modifyPercent(id, -LARGE_WEAPON_COST_REDUCTION);

        //中型武器换装
        stats.getDynamic().getMod("medium_ballistic_mod").modifyPercent(id, -MEDIUM_WEAPON_COST_REDUCTION);
        stats.getDynamic().getMod("medium_missile_mod").modifyPercent(id, -MEDIUM_WEAPON_COST_REDUCTION);
        stats.getDynamic().getMod("medium_energy_mod").modifyPercent(id, -MEDIUM_WEAPON_COST_REDUCTION);

        //小型武器换装
        stats.getDynamic().getMod("small_ballistic_mod").modifyPercent(id, -SMALL_WEAPON_COST_REDUCTION);
        stats.getDynamic().getMod("small_missile_mod").modifyPercent(id, -SMALL_WEAPON_COST_REDUCTION);
        stats.getDynamic().getMod("small_energy_mod").modifyPercent(id, -SMALL_WEAPON_COST_REDUCTION);


        // All four wing roles get the same 20% cost cut, which matches description index 4.
        stats.getDynamic().getMod("bomber_cost_mod").modifyPercent(id, -WING_COST_REDUCTION);
        stats.getDynamic().getMod("fighter_cost_mod").modifyPercent(id, -WING_COST_REDUCTION);
        stats.getDynamic().getMod("interceptor_cost_mod").modifyPercent(id, -WING_COST_REDUCTION);
        stats.getDynamic().getMod("support_cost_mod").modifyPercent(id, -WING_COST_REDUCTION);


        // The 0.65 multiplier applies to both hull/armor and shield energy damage, so 100 energy
        // damage lands as 65.
        stats.getEnergyDamageTakenMult().modifyMult(id, ENERGY_DAMAGE_REDUCTION);
        stats.getEnergyShieldDamageTakenMult().modifyMult(id, ENERGY_DAMAGE_REDUCTION);


        //日冕效果减少
        stats.getDynamic().getStat("corona_resistance").modifyMult(id, CORONA_EFFECT_REDUCTION);

        //EMP伤害减免
        stats.getEmpDamageTakenMult().modifyMult(id, EMP_DAMAGE_REDUCTION);


    }


    //OP花费减免
    public boolean affectsOPCosts() {
        // Returning true marks this hull mod as one that changes ordnance point costs, which the
        // weapon and wing cost mods above do.
        return true;
    }

}
