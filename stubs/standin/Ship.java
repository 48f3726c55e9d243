/*
 * Stand-in host: a ship in combat, with its own flux tracker and engine controller. create()
 * plays ship creation for its hull mods; each frame the engine runs its hull mods, listeners,
 * system AI, system and weapon effects. It is alive while its hitpoints are above 0.
 */
package standin;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.BoundsAPI;
import com.fs.starfarer.api.combat.FluxTrackerAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipCommand;
import com.fs.starfarer.api.combat.ShipEngineControllerAPI;
import com.fs.starfarer.api.combat.ShipSystemAIScript;
import com.fs.starfarer.api.combat.ShipSystemAPI;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.combat.ShipwideAIFlags;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.combat.listeners.AdvanceableListener;

import org.lwjgl.util.vector.Vector2f;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Ship implements ShipAPI, FluxTrackerAPI, ShipEngineControllerAPI {
    private final String id;
    private final int owner;
    private final Variant variant;
    private final ShipStats stats = new ShipStats(this);
    private final Vector2f location;
    private final Vector2f velocity = new Vector2f();
    private float facing;
    private final float collisionRadius;
    private final Bounds bounds;
    private float hitpoints = 1000f;
    private float flux;
    private final Map<String, Object> customData = new HashMap<>();
    private final List<Object> listeners = new ArrayList<>();
    private final List<BaseHullMod> hullMods = new ArrayList<>();
    private final List<WeaponAPI> weapons = new ArrayList<>();
    private final List<ShipCommand> commands = new ArrayList<>();
    private ShipSystem system;
    private ShipSystemAIScript systemAI;
    private boolean systemAIStarted, fighter, phased;
    private ShipAPI shipTarget, parentStation;
    CombatEngine engine;

    public Ship(String id, HullSize hullSize, int owner, float x, float y, float collisionRadius) {
        this.id = id;
        this.owner = owner;
        variant = new Variant(hullSize);
        location = new Vector2f(x, y);
        this.collisionRadius = collisionRadius;
        bounds = new Bounds(collisionRadius, collisionRadius / 2f);
    }

    /** Ship creation: each hull mod's effects before, then after creation, under its id (its class's simple name). */
    public Ship create(BaseHullMod... mods) {
        for (BaseHullMod mod : mods) {
            hullMods.add(mod);
            variant.getHullMods().add(mod.getClass().getSimpleName());
        }
        for (BaseHullMod mod : mods) {
            mod.applyEffectsBeforeShipCreation(variant.getHullSize(), stats, mod.getClass().getSimpleName());
        }
        for (BaseHullMod mod : mods) {
            mod.applyEffectsAfterShipCreation(this, mod.getClass().getSimpleName());
        }
        return this;
    }

    void advance(CombatEngine engine, float amount) {
        for (BaseHullMod mod : new ArrayList<>(hullMods)) {
            mod.advanceInCombat(this, amount);
        }
        for (Object listener : new ArrayList<>(listeners)) {
            if (listener instanceof AdvanceableListener) ((AdvanceableListener) listener).advance(amount);
        }
        if (systemAI != null) {
            if (!systemAIStarted) systemAI.init(this, system, new ShipwideAIFlags(), engine);
            systemAIStarted = true;
            systemAI.advance(amount, null, null, shipTarget);
        }
        if (system != null) system.advance(this, amount);
        for (WeaponAPI weapon : new ArrayList<>(weapons)) {
            Weapon w = (Weapon) weapon;
            if (w.getEffect() != null) w.getEffect().advance(amount, engine, w);
        }
    }

    public void setSystem(ShipSystem system, ShipSystemAIScript systemAI) {
        this.system = system;
        this.systemAI = systemAI;
    }

    public void setHitpoints(float hitpoints) {
        this.hitpoints = hitpoints;
    }

    public void setFacing(float facing) {
        this.facing = facing;
    }

    public void setFighter(boolean fighter) {
        this.fighter = fighter;
    }

    public void setPhased(boolean phased) {
        this.phased = phased;
    }

    public void setParentStation(ShipAPI parentStation) {
        this.parentStation = parentStation;
    }

    public List<Object> getListeners() {
        return listeners;
    }

    public List<ShipCommand> getCommands() {
        return commands;
    }

    public String getId() {
        return id;
    }

    public int getOwner() {
        return owner;
    }

    public ShipVariantAPI getVariant() {
        return variant;
    }

    public MutableShipStatsAPI getMutableStats() {
        return stats;
    }

    public FluxTrackerAPI getFluxTracker() {
        return this;
    }

    public ShipEngineControllerAPI getEngineController() {
        return this;
    }

    public ShipSystemAPI getSystem() {
        return system;
    }

    public BoundsAPI getExactBounds() {
        return bounds;
    }

    public List<WeaponAPI> getAllWeapons() {
        return weapons;
    }

    public Map<String, Object> getCustomData() {
        return customData;
    }

    public void setCustomData(String key, Object value) {
        customData.put(key, value);
    }

    public boolean isAlive() {
        return hitpoints > 0f;
    }

    public boolean isHulk() {
        return !isAlive();
    }

    public boolean isFighter() {
        return fighter;
    }

    public boolean isPhased() {
        return phased;
    }

    public boolean isStationModule() {
        return parentStation != null;
    }

    public ShipAPI getParentStation() {
        return parentStation;
    }

    public float getHitpoints() {
        return hitpoints;
    }

    public float getMaxHitpoints() {
        // Fixed 1000 here; the game derives maximum hull from the hull spec and stats.
        return 1000f;
    }

    public float getCurrFlux() {
        return flux;
    }

    public void setCurrFlux(float flux) {
        this.flux = flux;
    }

    public float getFluxLevel() {
        return flux / stats.getFluxCapacity().getModifiedValue();
    }

    public Vector2f getLocation() {
        return location;
    }

    public Vector2f getVelocity() {
        return velocity;
    }

    public float getFacing() {
        return facing;
    }

    public float getCollisionRadius() {
        return collisionRadius;
    }

    public Vector2f getShieldCenterEvenIfNoShield() {
        return location;
    }

    public float getShieldRadiusEvenIfNoShield() {
        return collisionRadius;
    }

    public void addListener(Object listener) {
        listeners.add(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public boolean hasListenerOfClass(Class<?> c) {
        for (Object listener : listeners) {
            if (c.isInstance(listener)) return true;
        }
        return false;
    }

    public void useSystem() {
        if (system != null) system.activate();
    }

    /** Records the command; venting empties the flux. */
    public void giveCommand(ShipCommand command, Object param, int index) {
        commands.add(command);
        if (command == ShipCommand.VENT_FLUX) flux = 0f;
    }

    public ShipAPI getShipTarget() {
        return shipTarget;
    }

    public void setShipTarget(ShipAPI shipTarget) {
        this.shipTarget = shipTarget;
    }

    /**
     * Draws nothing here; the effect is only logged to the engine, if the ship has one.
     */
    public void setJitterUnder(Object source, Color color, float intensity, int copies, float range) {
        log("jitter " + id + " " + source + " alpha " + color.getAlpha());
    }

    /**
     * Shows no floating text here; the text is only logged to the engine, if the ship has one.
     */
    public void showOverloadFloatyIfNeeded(String text, Color color, float size, boolean always) {
        log("text " + id + ": " + text);
    }

    /**
     * Changes no engine colors here; the call is only logged to the engine, if the ship has one.
     */
    public void fadeToOtherColor(Object key, Color glow, Color contrail, float level, float maxBlend) {
        log("engine " + id + " " + key + " level " + level);
    }

    @Override
    public String toString() {
        return id;
    }

    private void log(String line) {
        if (engine != null) engine.log(line);
    }
}
