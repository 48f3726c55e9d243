/* Stand-in for the game's modding API: a colony's market. */
package com.fs.starfarer.api.campaign.econ;

import com.fs.starfarer.api.combat.MutableStat;
import com.fs.starfarer.api.combat.StatBonus;

public interface MarketAPI {
    int getSize();

    boolean isPlayerOwned();

    MutableStat getStability();

    MutableStat getIncomeMult();

    StatBonus getAccessibilityMod();

    MutableMarketStatsAPI getStats();

    /** The submarket with this id, or null. */
    SubmarketAPI getSubmarket(String id);

    /** Makes a new submarket with this id. */
    void addSubmarket(String id);

    /** Puts this submarket back. */
    void addSubmarket(SubmarketAPI submarket);

    void removeSubmarket(String id);

    /** What the market's industries supply plus its imports. */
    int getAvailable(String commodityId);

    void addImmigrationModifier(MarketImmigrationModifier modifier);

    void removeImmigrationModifier(MarketImmigrationModifier modifier);
}
