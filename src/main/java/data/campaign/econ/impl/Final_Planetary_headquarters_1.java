/*
 * Builds a larger headquarters industry whose bonuses all shrink with the market's shortfall of
 * Final_Unity. apply reads that shortfall once and subtracts a scaled amount from the
 * ground-defense multiplier, accessibility, income and ship quality, while unapply removes each
 * modifier by the key it was set with and stores the open market in saved. The tooltip recomputes
 * the same shortfall to print each bonus together with its reduction.
 */
package data.campaign.econ.impl;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.econ.SubmarketAPI;
import com.fs.starfarer.api.impl.campaign.econ.impl.BaseIndustry;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;
import com.fs.starfarer.api.util.Pair;

import java.awt.Color;

public class Final_Planetary_headquarters_1 extends BaseIndustry {

    protected transient SubmarketAPI saved = null;

    public static float DEFENSE_BONUS_BASE = 3f;
    public static float DEFENSE_BONUS_BATTERIES = 4f;
    public static float BASE_ACCESSIBILITY = 0.5f;
    public static float BASE_BONUS = 15;
    public static float QUALITY_BONUS = 0.4f;

    public void apply() {
        int size = market.getSize();
        // At size 6 this supplies 5 supplies, 4 domestic goods and 3 luxury goods, and demands 6
        // marines, 2 hand weapons and 2 Final_Unity.
        supply("supplies", size - 1);
        supply("domestic_goods", size - 2);
        supply("luxury_goods", size - 3);
        demand("marines", size + 0);
        demand("hand_weapons", size - 4);
        demand("Final_Unity", size - 4);
        // Shortfall of Final_Unity reduces every bonus below
        Pair<String, Integer> deficit = getMaxDeficit("Final_Unity");
        // deficit.two is the unmet Final_Unity quantity, and every penalty below scales linearly
        // with it.
        float unityShortfall = deficit.two;

        super.apply(true);
        boolean batteriesBonus = "heavybatteries".equals(getId());
        modifyStabilityWithBaseMod();
        float mult = getDeficitMult("supplies", "marines", "hand_weapons");
        String extra = "";
        if (mult != 1f) {
            String shortCommodity = getMaxDeficit("supplies", "marines", "hand_weapons").one;
            extra = " (" + getDeficitText(shortCommodity).toLowerCase() + ")";
        }

        float defenseModifier = 1f - unityShortfall;
        float bonus = DEFENSE_BONUS_BASE;
        if (batteriesBonus) bonus = DEFENSE_BONUS_BATTERIES;
        // With no shortfall of any kind the multiplier is 1 + 3 = 4; a Final_Unity shortfall of 2
        // turns it into -1 + 3 = 2, and no shortfall takes it below 1.
        market.getStats().getDynamic().getMod("ground_defenses_mod").modifyMult(getModId(), Math.max(1f, defenseModifier + bonus * mult), getNameForModifier() + extra);
        if (!isFunctional()) {
            supply.clear();
            unapply();
        }
        super.apply(true);
        // Player-owned markets get an open market while this industry is functional
        if (isFunctional() && market.isPlayerOwned()) {
            SubmarketAPI openMarket = market.getSubmarket("open_market");
            if (openMarket == null) {
                // The stored submarket comes back with its stock; otherwise a new independent one
                // is created and stocked at once.
                if (saved != null) market.addSubmarket(saved);
                else {
                    market.addSubmarket("open_market");
                    openMarket = market.getSubmarket("open_market");
                    openMarket.setFaction(Global.getSector().getFaction("independent"));
                    Global.getSector().getEconomy().forceStockpileUpdate(market);
                }

            }
        } else if (market.isPlayerOwned()) {
            market.removeSubmarket("open_market");
        }

        float accessibilityPenalty = unityShortfall * 0.1f;
        // Each unit short takes 0.3 off the base 0.5, so a shortfall of 2 gives 0.5 - 0.6 = -0.1.
        float accessibilityModifier = BASE_ACCESSIBILITY - 3 * accessibilityPenalty;
        market.getAccessibilityMod().modifyFlat(getModId(0), accessibilityModifier, getNameForModifier());


        float penaltyIncome = BASE_BONUS - 10 * unityShortfall;
        // The income bonus is 15% minus 10% per unit short, so a shortfall of 2 yields -5%.
        market.getIncomeMult().modifyPercent(getModId(0), penaltyIncome, getNameForModifier());
        if (!isFunctional()) {
            unapply();
        }


        // The quality bonus loses 0.15 per unit short: 0.4 - 2 × 0.15 = 0.1 at a shortfall of 2.
        float qualityBonus = QUALITY_BONUS - unityShortfall * 0.1f * 1.5f;
        market.getStats().getDynamic().getMod("production_quality_mod").modifyFlat(getModId(0), qualityBonus, "行星总部");
        if (!isFunctional()) {
            unapply();
        }

    }

    @Override
    public void unapply() {
        // Keys mirror apply: getModId() for ground defenses and getModId(0) for quality, income
        // and accessibility, with stability going through the base-mod helper.
        super.unapply();
        if (market.isPlayerOwned()) {
            SubmarketAPI openMarket = market.getSubmarket("open_market");
            if (openMarket != null) saved = openMarket;
            market.removeSubmarket("open_market");
        }
        unmodifyStabilityWithBaseMod();
        market.getStats().getDynamic().getMod("production_quality_mod").unmodifyFlat(getModId(0));
        market.getIncomeMult().unmodifyPercent(getModId(0));
        market.getStats().getDynamic().getMod("ground_defenses_mod").unmodifyMult(getModId());
        market.getAccessibilityMod().unmodifyFlat(getModId(0));
    }

    @Override
    protected void addStabilityPostDemandSection(TooltipMakerAPI tooltip, boolean hasDemand, IndustryTooltipMode mode) {
        // Recomputes the shortfall so the text matches what apply used; each line has a plain form
        // and, when short, a form that appends the reduction.
        Pair<String, Integer> deficit = getMaxDeficit("Final_Unity");
        float unityShortfall = deficit.two;

        Color h = Misc.getHighlightColor();
        float pad = 10f;
        tooltip.addPara("稳定性增益: %s", pad, h, "+" + (int) DEFENSE_BONUS_BASE);

        // The printed reductions repeat apply's arithmetic: a shortfall of 2 shows -x2 defense,
        // -60% accessibility, -20% income and -30% quality.
        if (deficit.two <= 0) {
            tooltip.addPara("地面防御增益: %s", pad, h, "x" + (int) DEFENSE_BONUS_BATTERIES);
        }
        if (deficit.two > 0) {
            tooltip.addPara("地面防御增益: %s", pad, h, "x" + (int) DEFENSE_BONUS_BATTERIES + " 缺少凝聚力 -x" + (int) unityShortfall);
        }

        if (deficit.two <= 0) {
            tooltip.addPara("流通性增益: %s", pad, h, "+" + (int) (BASE_ACCESSIBILITY * 100f) + "%");
        }
        if (deficit.two > 0) {
            tooltip.addPara("流通性增益: %s", pad, h, "+" + (int) (BASE_ACCESSIBILITY * 100f) + "% 缺少凝聚力 -" + (int) (unityShortfall * 0.1f * 3f * 100f) + "%");
        }
		if (deficit.two <= 0) {
			tooltip.addPara("殖民地收入: %s", pad, h, "+" + (int)BASE_BONUS + "%");
		}
		if (deficit.two > 0) {
			tooltip.addPara("殖民地收入: %s", pad, h, "+" + (int)BASE_BONUS + "% 缺少凝聚力 -" + (int) (unityShortfall * 10f) + "%");
		}
        if (deficit.two <= 0) {
            tooltip.addPara("舰船质量: %s", pad, h, "+" + (int) (QUALITY_BONUS * 100f) + "%");
        }
        if (deficit.two > 0) {
            tooltip.addPara("舰船质量: %s", pad, h, "+" + (int) (QUALITY_BONUS * 100f) + "% 缺少凝聚力 -" + (int) (unityShortfall * 0.1f * 1.5f * 100f) + "%");
        }
    }

    @Override
    protected void addPostDemandSection(TooltipMakerAPI tooltip, boolean hasDemand, IndustryTooltipMode mode) {
        // Shown in every mode other than NORMAL, and in NORMAL only while the industry is
        // functional.
        if (mode != IndustryTooltipMode.NORMAL || isFunctional()) {
            addStabilityPostDemandSection(tooltip, hasDemand, mode);
        }
    }


    @Override
    protected int getBaseStabilityMod() {
        // Used by modifyStabilityWithBaseMod as the stability bonus; the tooltip's stability line
        // reads DEFENSE_BONUS_BASE instead, which is also 3.
        return 3;
    }

}
