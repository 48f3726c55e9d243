/* Stand-in for the game's modding API: a tooltip being written. */
package com.fs.starfarer.api.ui;

import java.awt.Color;

public interface TooltipMakerAPI {
    /** Adds a line: each %s in format takes the next highlight. */
    void addPara(String format, float pad, Color highlightColor, String... highlights);
}
