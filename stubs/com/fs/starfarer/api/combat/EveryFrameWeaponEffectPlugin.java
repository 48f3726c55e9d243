/* Stand-in for the game's modding API: a weapon's effect, called every frame for that weapon. */
package com.fs.starfarer.api.combat;

public interface EveryFrameWeaponEffectPlugin {
    void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon);
}
