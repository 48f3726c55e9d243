/* Stand-in for the game's modding API: anything with a place in combat. */
package com.fs.starfarer.api.combat;

import org.lwjgl.util.vector.Vector2f;

public interface CombatEntityAPI {
    Vector2f getLocation();

    Vector2f getVelocity();

    float getFacing();

    int getOwner();

    float getCollisionRadius();
}
