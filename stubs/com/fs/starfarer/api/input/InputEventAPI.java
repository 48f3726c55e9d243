/* Stand-in for the game's modding API: an input event; the stand-in host sends none. */
package com.fs.starfarer.api.input;

public interface InputEventAPI {
}
