/* Stand-in for the game's modding API: a colony industry, as the market calls it. */
package com.fs.starfarer.api.campaign.econ;

import com.fs.starfarer.api.ui.TooltipMakerAPI;

import java.util.Map;

public interface Industry {
    enum IndustryTooltipMode {
        NORMAL, ADD_INDUSTRY, UPGRADE
    }

    void init(String id, MarketAPI market);

    void apply();

    void unapply();

    /** Commodity id to quantity. */
    Map<String, Integer> getSupply();

    Map<String, Integer> getDemand();

    void createTooltip(IndustryTooltipMode mode, TooltipMakerAPI tooltip, boolean expanded);
}
