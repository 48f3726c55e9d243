/* Stand-in for the game's modding API: a ship's hull outline. */
package com.fs.starfarer.api.combat;

import org.lwjgl.util.vector.Vector2f;

import java.util.List;

public interface BoundsAPI {
    interface SegmentAPI {
        Vector2f getP1();

        Vector2f getP2();
    }

    /** Places the outline at this location and facing. */
    void update(Vector2f location, float facing);

    List<SegmentAPI> getSegments();
}
