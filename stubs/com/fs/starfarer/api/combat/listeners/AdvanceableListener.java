/* Stand-in for the game's modding API: a ship listener advanced every combat frame. */
package com.fs.starfarer.api.combat.listeners;

public interface AdvanceableListener {
    void advance(float amount);
}
