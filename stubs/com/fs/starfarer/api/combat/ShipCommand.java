/* Stand-in for the game's modding API: the commands a ship can be given. */
package com.fs.starfarer.api.combat;

public enum ShipCommand {
    VENT_FLUX
}
