/* Stand-in for the game's modding API: a ship's AI flags; the stand-in sets none. */
package com.fs.starfarer.api.combat;

public class ShipwideAIFlags {
}
