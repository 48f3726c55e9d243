/* Stand-in for the game's modding API: something with a place in the sector. */
package com.fs.starfarer.api.campaign;

import org.lwjgl.util.vector.Vector2f;

public interface SectorEntityToken {
    String getId();

    void setId(String id);

    Vector2f getLocation();

    void setLocation(float x, float y);
}
