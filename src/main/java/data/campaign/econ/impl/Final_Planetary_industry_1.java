/*
 * Builds a production industry that turns market size into goods output plus ore, crew and
 * Final_Unity demand, paying a stability cost in exchange for an income bonus. Both figures worsen
 * with the Final_Unity shortfall read at the start of apply, and unapply removes them by the same
 * keys. It also keeps an open market on functional player-owned markets and, as an immigration
 * modifier, adds a tritachyon share to incoming population.
 */
package data.campaign.econ.impl;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.econ.MarketImmigrationModifier;
import com.fs.starfarer.api.campaign.econ.SubmarketAPI;
import com.fs.starfarer.api.impl.campaign.econ.impl.BaseIndustry;
import com.fs.starfarer.api.impl.campaign.population.PopulationComposition;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;
import com.fs.starfarer.api.util.Pair;

import java.awt.Color;

public class Final_Planetary_industry_1 extends BaseIndustry implements MarketImmigrationModifier {

    /**
     * Holds the open market that unapply removed so apply can restore it; it is transient, so
     * serialization skips it.
     */
    protected transient SubmarketAPI saved = null;

    public static float BASE_BONUS = 50f;

    /**
     * Flat stability cost before any shortfall is added.
     */
    public static float STABILITY_PENALTY = 2;

    public void apply() {
        // At size 6 this supplies 4 supplies, 4 heavy machinery, 3 hand weapons, 6 ships, 4 metals
        // and 3 rare metals, and demands 4 ore, 3 rare ore, 2 crew and 2 Final_Unity.
        int size = market.getSize();
        supply("supplies", size - 2);
        supply("heavy_machinery", size - 2);
        supply("hand_weapons", size - 3);
        supply("ships",size - 0);
        supply("metals", size - 2);
        supply("rare_metals", size - 3);
        demand("ore", size - 2);
        demand("rare_ore", size - 3);
        demand("crew", size -4);
        demand("Final_Unity", size - 4);
        // Shortfall of Final_Unity worsens the stability penalty and the income bonus
        Pair<String, Integer> deficit = getMaxDeficit("Final_Unity");
        float unityShortfall = deficit.two;

        super.apply(true);

        // Player-owned markets get an open market while this industry is functional
        if (isFunctional() && market.isPlayerOwned()) {
            SubmarketAPI openMarket = market.getSubmarket("open_market");
            if (openMarket == null) {
                // The stored submarket is restored as it was; otherwise a fresh one is created for
                // the independent faction and stocked.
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

        float penaltyStability = STABILITY_PENALTY + unityShortfall;
        // Stability falls by 2 plus one per unit short, for example -4 at a shortfall of 2, keyed
        // by getModId(), which is the key unapply removes.
        market.getStability().modifyFlat(getModId(), -penaltyStability, getNameForModifier());

        // The income bonus drops 30% per unit short: 50 - 30 × 2 = -10% at a shortfall of 2.
        float penaltyIncome = BASE_BONUS - 30 * unityShortfall;
        market.getIncomeMult().modifyPercent(getModId(0), penaltyIncome, getNameForModifier());
        if (!isFunctional()) {
            unapply();
        }
    }

    @Override
    public void unapply() {
        super.unapply();
        if (market.isPlayerOwned()) {
            SubmarketAPI openMarket = market.getSubmarket("open_market");
            if (openMarket != null) saved = openMarket;
            market.removeSubmarket("open_market");
        }

        market.getStability().unmodifyFlat(getModId());
        market.getIncomeMult().unmodifyPercent(getModId(0));
    }

    @Override
    protected void addStabilityPostDemandSection(TooltipMakerAPI tooltip, boolean hasDemand, IndustryTooltipMode mode) {
        // Recomputes the shortfall so the shown penalties match apply; the stability line switches
        // to the negative highlight colour.
        Pair<String, Integer> deficit = getMaxDeficit("Final_Unity");
        float unityShortfall = deficit.two;

        Color h = Misc.getHighlightColor();
        float pad = 10f;
        if (deficit.two <= 0) {
            tooltip.addPara("殖民地收入: %s", pad, h, "+" + (int) BASE_BONUS + "%");
        }
        if (deficit.two > 0) {
            tooltip.addPara("殖民地收入: %s", pad, h, "+" + (int) BASE_BONUS + "% 缺少凝聚力 -" + (int) (unityShortfall * 30f) + "%");
        }
        h = Misc.getNegativeHighlightColor();
        if (deficit.two <= 0) {
            tooltip.addPara("稳定性惩罚: %s", pad, h, "" + (int) STABILITY_PENALTY);
        }
        if (deficit.two > 0) {
            tooltip.addPara("稳定性惩罚: %s", pad, h, (int) STABILITY_PENALTY + " 缺少凝聚力 +" + (int) unityShortfall);
        }

    }

    @Override
    protected void addPostDemandSection(TooltipMakerAPI tooltip, boolean hasDemand, IndustryTooltipMode mode) {
        if (mode != IndustryTooltipMode.NORMAL || isFunctional()) {
            addStabilityPostDemandSection(tooltip, hasDemand, mode);
        }
    }

    /**
     * Adds a weight of 10 for tritachyon to every incoming population mix, regardless of the
     * market passed in.
     */
    public void modifyIncoming(MarketAPI market, PopulationComposition incoming) {
        incoming.add("tritachyon", 10f);
    }

}
