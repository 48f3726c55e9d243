/* Stand-in for the game's modding API: stats looked up by name. */
package com.fs.starfarer.api.combat;

public interface DynamicStatsAPI {
    StatBonus getMod(String id);

    MutableStat getStat(String id);
}
