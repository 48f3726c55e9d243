/* Stand-in for the game's modding API: the sector's economy. */
package com.fs.starfarer.api.campaign.econ;

public interface EconomyAPI {
    /** Restocks the market's submarkets now. */
    void forceStockpileUpdate(MarketAPI market);
}
