/* Stand-in for LazyLib, another mod's library: the distance and rotation math the mod calls. */
package org.lazywizard.lazylib;

import com.fs.starfarer.api.combat.CombatEntityAPI;

import org.lwjgl.util.vector.Vector2f;

public class MathUtils {
    public static float getDistance(Vector2f from, Vector2f to) {
        return (float) Math.hypot(to.x - from.x, to.y - from.y);
    }

    /** Between centres. */
    public static float getDistance(CombatEntityAPI from, CombatEntityAPI to) {
        return getDistance(from.getLocation(), to.getLocation());
    }

    public static float getDistance(CombatEntityAPI from, Vector2f to) {
        return getDistance(from.getLocation(), to);
    }

    /** The turn in degrees, -180..180, from one angle to another. */
    public static float getShortestRotation(float from, float to) {
        float rotation = ((to - from) % 360f + 360f) % 360f;
        return rotation > 180f ? rotation - 360f : rotation;
    }
}
