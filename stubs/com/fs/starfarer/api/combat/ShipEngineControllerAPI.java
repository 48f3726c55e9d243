/* Stand-in for the game's modding API: a ship's engine glow. */
package com.fs.starfarer.api.combat;

import java.awt.Color;

public interface ShipEngineControllerAPI {
    void fadeToOtherColor(Object key, Color glow, Color contrail, float level, float maxBlend);
}
