/*
 * Stand-in for the game's modding API: the base of a colony industry. It keeps the industry's
 * supply and demand, reads shortages from its market, and writes the stability tooltip hooks.
 */
package com.fs.starfarer.api.impl.campaign.econ.impl;

import com.fs.starfarer.api.campaign.econ.Industry;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.econ.MarketImmigrationModifier;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Pair;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseIndustry implements Industry {
    protected String id;
    protected MarketAPI market;
    protected Map<String, Integer> supply = new LinkedHashMap<>();
    protected Map<String, Integer> demand = new LinkedHashMap<>();
    private boolean disrupted;

    public void init(String id, MarketAPI market) {
        this.id = id;
        this.market = market;
    }

    public String getId() {
        return id;
    }

    public Map<String, Integer> getSupply() {
        return supply;
    }

    public Map<String, Integer> getDemand() {
        return demand;
    }

    /** The host marks an industry disrupted; it is not functional meanwhile. */
    public void setDisrupted(boolean disrupted) {
        this.disrupted = disrupted;
    }

    public boolean isFunctional() {
        return !disrupted;
    }

    /** Registers an industry that shapes immigration with its market. */
    public void apply(boolean withIncomeUpdate) {
        // This stub only registers immigration modifiers with the market and ignores
        // withIncomeUpdate, whereas the game's BaseIndustry also updates the industry's upkeep and
        // income here.
        if (this instanceof MarketImmigrationModifier) {
            market.addImmigrationModifier((MarketImmigrationModifier) this);
        }
    }

    public void unapply() {
        if (this instanceof MarketImmigrationModifier) {
            market.removeImmigrationModifier((MarketImmigrationModifier) this);
        }
    }

    protected void supply(String commodityId, int quantity) {
        supply.put(commodityId, Math.max(0, quantity));
    }

    protected void demand(String commodityId, int quantity) {
        demand.put(commodityId, Math.max(0, quantity));
    }

    public String getModId() {
        return "ind_" + id;
    }

    public String getModId(int index) {
        return "ind_" + id + "_" + index;
    }

    public String getNameForModifier() {
        return id;
    }

    protected int getBaseStabilityMod() {
        return 0;
    }

    protected void modifyStabilityWithBaseMod() {
        market.getStability().modifyFlat(getModId(), getBaseStabilityMod(), getNameForModifier());
    }

    protected void unmodifyStabilityWithBaseMod() {
        market.getStability().unmodifyFlat(getModId());
    }

    /** The commodity with the largest shortfall and that shortfall; (first id, 0) when none is short. */
    protected Pair<String, Integer> getMaxDeficit(String... commodityIds) {
        Pair<String, Integer> max = new Pair<>(commodityIds[0], 0);
        for (String commodityId : commodityIds) {
            int shortfall = getDemanded(commodityId) - market.getAvailable(commodityId);
            if (shortfall > max.two) {
                max = new Pair<>(commodityId, shortfall);
            }
        }
        return max;
    }

    /** The smallest met fraction of these demands, at most 1. */
    protected float getDeficitMult(String... commodityIds) {
        float mult = 1f;
        for (String commodityId : commodityIds) {
            int demanded = getDemanded(commodityId);
            if (demanded > 0) {
                mult = Math.min(mult, Math.min(1f, market.getAvailable(commodityId) / (float) demanded));
            }
        }
        return mult;
    }

    protected String getDeficitText(String commodityId) {
        return "Shortage of " + commodityId;
    }

    public void createTooltip(IndustryTooltipMode mode, TooltipMakerAPI tooltip, boolean expanded) {
        addPostDemandSection(tooltip, !demand.isEmpty(), mode);
    }

    protected void addPostDemandSection(TooltipMakerAPI tooltip, boolean hasDemand, IndustryTooltipMode mode) {
    }

    protected void addStabilityPostDemandSection(TooltipMakerAPI tooltip, boolean hasDemand, IndustryTooltipMode mode) {
    }

    private int getDemanded(String commodityId) {
        Integer quantity = demand.get(commodityId);
        return quantity == null ? 0 : quantity;
    }
}
