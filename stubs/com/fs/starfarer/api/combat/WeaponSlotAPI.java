/* Stand-in for the game's modding API: the mount a weapon sits in. */
package com.fs.starfarer.api.combat;

public interface WeaponSlotAPI {
    boolean isHardpoint();
}
