/* Stand-in for the game's modding API: the battle. */
package com.fs.starfarer.api.combat;

import org.lwjgl.util.vector.Vector2f;

import java.awt.Color;
import java.util.List;
import java.util.Map;

public interface CombatEngineAPI {
    List<ShipAPI> getShips();

    List<DamagingProjectileAPI> getProjectiles();

    ShipAPI getPlayerShip();

    void addPlugin(EveryFrameCombatPlugin plugin);

    Map<String, Object> getCustomData();

    MutableStat getTimeMult();

    void maintainStatusForPlayerShip(Object key, String spriteName, String title, String data, boolean isDebuff);

    void spawnEmpArcVisual(Vector2f from, CombatEntityAPI fromAnchor, Vector2f to, CombatEntityAPI toAnchor, float thickness, Color fringe, Color core);
}
