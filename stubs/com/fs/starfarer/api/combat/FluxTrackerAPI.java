/* Stand-in for the game's modding API: a ship's flux and the text floated over it. */
package com.fs.starfarer.api.combat;

import java.awt.Color;

public interface FluxTrackerAPI {
    void setCurrFlux(float flux);

    void showOverloadFloatyIfNeeded(String text, Color color, float size, boolean always);
}
