/*
 * Stand-in host: the battle. One frame, advance(amount), runs each combat plugin, then each ship
 * (hull mods, listeners, system AI, system, weapon effects), then moves each projectile by its
 * velocity. Sounds, floating texts, status lines, EMP arcs, jitter and engine colours asked for in
 * a frame are kept as lines in the frame log until the next frame starts.
 */
package standin;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.SoundPlayerAPI;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.EveryFrameCombatPlugin;
import com.fs.starfarer.api.combat.MutableStat;
import com.fs.starfarer.api.combat.ShipAPI;

import org.lwjgl.util.vector.Vector2f;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CombatEngine implements CombatEngineAPI, SoundPlayerAPI {
    private final List<ShipAPI> ships = new ArrayList<>();
    private final List<DamagingProjectileAPI> projectiles = new ArrayList<>();
    private final List<EveryFrameCombatPlugin> plugins = new ArrayList<>();
    private final Map<String, Object> customData = new HashMap<>();
    private final MutableStat timeMult = new MutableStat(1f);
    private final List<String> frameLog = new ArrayList<>();
    private ShipAPI playerShip;

    /** Makes a battle and hands it to the mod through Global, as the combat engine and sound player. */
    public static CombatEngine start() {
        CombatEngine engine = new CombatEngine();
        Global.setCombatEngine(engine);
        Global.setSoundPlayer(engine);
        return engine;
    }

    public void advance(float amount) {
        frameLog.clear();
        for (EveryFrameCombatPlugin plugin : new ArrayList<>(plugins)) {
            plugin.advance(amount, Collections.emptyList());
        }
        for (ShipAPI ship : new ArrayList<>(ships)) {
            ((Ship) ship).advance(this, amount);
        }
        for (DamagingProjectileAPI projectile : new ArrayList<>(projectiles)) {
            Vector2f location = projectile.getLocation();
            location.set(location.x + projectile.getVelocity().x * amount, location.y + projectile.getVelocity().y * amount);
        }
    }

    public Ship addShip(Ship ship) {
        ships.add(ship);
        ship.engine = this;
        return ship;
    }

    public void addProjectile(DamagingProjectileAPI projectile) {
        projectiles.add(projectile);
    }

    public void setPlayerShip(ShipAPI playerShip) {
        this.playerShip = playerShip;
    }

    public List<String> getFrameLog() {
        return frameLog;
    }

    /** This frame's log lines that start with the prefix. */
    public List<String> getFrameLog(String prefix) {
        List<String> lines = new ArrayList<>();
        for (String line : frameLog) if (line.startsWith(prefix)) lines.add(line);
        return lines;
    }

    void log(String line) {
        frameLog.add(line);
    }

    public List<ShipAPI> getShips() {
        return ships;
    }

    public List<DamagingProjectileAPI> getProjectiles() {
        return projectiles;
    }

    public ShipAPI getPlayerShip() {
        return playerShip;
    }

    public void addPlugin(EveryFrameCombatPlugin plugin) {
        plugin.init(this);
        plugins.add(plugin);
    }

    public Map<String, Object> getCustomData() {
        return customData;
    }

    public MutableStat getTimeMult() {
        return timeMult;
    }

    public void maintainStatusForPlayerShip(Object key, String spriteName, String title, String data, boolean isDebuff) {
        log("status " + key + ": " + title + " " + data);
    }

    public void spawnEmpArcVisual(Vector2f from, CombatEntityAPI fromAnchor, Vector2f to, CombatEntityAPI toAnchor, float thickness, Color fringe, Color core) {
        log("arc " + from + " -> " + to);
    }

    public void playUILoop(String id, float pitch, float volume) {
        log("ui loop " + id);
    }

    public void playLoop(String id, Object playingEntity, float pitch, float volume, Vector2f location, Vector2f velocity) {
        log("loop " + id + " at " + location);
    }
}
