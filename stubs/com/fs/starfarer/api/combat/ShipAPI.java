/* Stand-in for the game's modding API: a ship in combat. */
package com.fs.starfarer.api.combat;

import org.lwjgl.util.vector.Vector2f;

import java.util.List;
import java.util.Map;

public interface ShipAPI extends CombatEntityAPI {
    /**
     * This stub's HullSize has only four sizes; the game's enum also has DEFAULT and FIGHTER, so
     * no fighter or default size can be named here.
     */
    enum HullSize {
        FRIGATE, DESTROYER, CRUISER, CAPITAL_SHIP
    }

    String getId();

    ShipVariantAPI getVariant();

    MutableShipStatsAPI getMutableStats();

    FluxTrackerAPI getFluxTracker();

    ShipEngineControllerAPI getEngineController();

    ShipSystemAPI getSystem();

    BoundsAPI getExactBounds();

    List<WeaponAPI> getAllWeapons();

    Map<String, Object> getCustomData();

    void setCustomData(String key, Object value);

    boolean isAlive();

    boolean isHulk();

    boolean isFighter();

    boolean isPhased();

    boolean isStationModule();

    ShipAPI getParentStation();

    float getHitpoints();

    float getMaxHitpoints();

    float getCurrFlux();

    float getFluxLevel();

    Vector2f getShieldCenterEvenIfNoShield();

    float getShieldRadiusEvenIfNoShield();

    void addListener(Object listener);

    void removeListener(Object listener);

    boolean hasListenerOfClass(Class<?> c);

    void setJitterUnder(Object source, java.awt.Color color, float intensity, int copies, float range);

    void useSystem();

    void giveCommand(ShipCommand command, Object param, int index);

    ShipAPI getShipTarget();

    void setShipTarget(ShipAPI target);
}
