/* Stand-in for the game's modding API: a ship's system. */
package com.fs.starfarer.api.combat;

public interface ShipSystemAPI {
    enum SystemState {
        IDLE, IN, ACTIVE, OUT, COOLDOWN
    }

    boolean isOn();

    boolean isCoolingDown();

    void forceState(SystemState state, float effectLevel);
}
