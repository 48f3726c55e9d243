/* Stand-in for the game's modding API: helpers. */
package com.fs.starfarer.api.util;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.SectorEntityToken;

import org.lwjgl.util.vector.Vector2f;

import java.awt.Color;

public class Misc {
    public static Color getHighlightColor() {
        return Color.yellow;
    }

    public static Color getNegativeHighlightColor() {
        return Color.red;
    }

    public static float getDistance(Vector2f from, Vector2f to) {
        return (float) Math.hypot(to.x - from.x, to.y - from.y);
    }

    /** In -180..180. */
    public static float getAngleInDegrees(Vector2f from, Vector2f to) {
        return (float) Math.toDegrees(Math.atan2(to.y - from.y, to.x - from.x));
    }

    /** Takes the entity out of the sector. */
    public static void fadeAndExpire(SectorEntityToken entity) {
        // Removes the entity from the sector at once, unlike the game, which fades the entity out
        // over a short time before it expires.
        Global.getSector().removeEntity(entity);
    }
}
