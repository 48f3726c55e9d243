/* Stand-in for the game's modding API: a shot in flight. */
package com.fs.starfarer.api.combat;

public interface DamagingProjectileAPI extends CombatEntityAPI {
    WeaponAPI getWeapon();
}
