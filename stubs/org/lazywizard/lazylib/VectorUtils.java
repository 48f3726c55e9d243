/* Stand-in for LazyLib, another mod's library: the vector math the mod calls. */
package org.lazywizard.lazylib;

import org.lwjgl.util.vector.Vector2f;

public class VectorUtils {
    /** The direction from one point to another in degrees, 0..360. */
    public static float getAngle(Vector2f from, Vector2f to) {
        float angle = (float) Math.toDegrees(Math.atan2(to.y - from.y, to.x - from.x));
        return angle < 0f ? angle + 360f : angle;
    }
}
