/* Stand-in for the game's modding API: what a fleet is told to do. */
package com.fs.starfarer.api.campaign;

public enum FleetAssignment {
    HOLD
}
