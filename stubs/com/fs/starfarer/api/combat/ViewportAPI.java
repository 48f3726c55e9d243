/* Stand-in for the game's modding API: the view being drawn; the stand-in host draws nothing. */
package com.fs.starfarer.api.combat;

public interface ViewportAPI {
}
