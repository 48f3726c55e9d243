/* Stand-in for the game's modding API: a weapon on a ship. */
package com.fs.starfarer.api.combat;

import org.lwjgl.util.vector.Vector2f;

public interface WeaponAPI {
    enum WeaponType {
        BALLISTIC, ENERGY, MISSILE
    }

    String getId();

    WeaponType getType();

    WeaponSlotAPI getSlot();

    Vector2f getLocation();

    float getRange();

    boolean isBeam();

    boolean isDecorative();

    boolean usesAmmo();

    int getAmmo();

    int getMaxAmmo();

    void setAmmo(int ammo);
}
