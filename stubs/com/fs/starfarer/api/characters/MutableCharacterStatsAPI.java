/* Stand-in for the game's modding API: the player's stats. */
package com.fs.starfarer.api.characters;

import com.fs.starfarer.api.combat.DynamicStatsAPI;

public interface MutableCharacterStatsAPI {
    DynamicStatsAPI getDynamic();
}
