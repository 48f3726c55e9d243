/*
 * Runs ship-system scripts and system AIs in a fresh combat engine and checks the stats, custom
 * data, commands and targets they leave on a ship. The Purple Cloud tests attach the script with
 * setSystem and call activate, which uses the system and steps half a second so the script applies
 * its mode. The AI tests attach a system with no script but with an AI, and let engine.advance
 * drive the AI. They then check whether it turned the system on, issued commands, changed its
 * target or stored a target point and facing in the ship's custom data.
 */
package data.shipsystems.scripts;

import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.combat.ShipCommand;
import com.fs.starfarer.api.combat.ShipSystemAPI.SystemState;
import com.fs.starfarer.api.combat.WeaponAPI.WeaponType;
import com.fs.starfarer.api.plugins.ShipSystemStatsScript.State;

import data.shipsystems.scripts.ai.Final_Hegem_Supreme_protocol_AI;
import data.shipsystems.scripts.ai.final_the_creation_blue_star_3_ai;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.util.vector.Vector2f;

import java.util.List;

import standin.CombatEngine;
import standin.Ship;
import standin.ShipSystem;
import standin.Weapon;

import static org.junit.jupiter.api.Assertions.*;

class ShipSystemsTest {
    /**
     * Replaced before each test by startBattle, so every test starts with no ships and an
     * unchanged battle clock.
     */
    CombatEngine engine;

    @BeforeEach
    void startBattle() {
        engine = CombatEngine.start();
    }

    Ship ship(String id, int owner, float x, float y, float radius) {
        return engine.addShip(new Ship(id, HullSize.CRUISER, owner, x, y, radius));
    }

    /** Uses the system and runs it through IN (0.5 s) into ACTIVE, where the script forces OUT. */
    void activate(Ship ship) {
        ship.useSystem();
        // Half a second covers the IN phase; the assertions after each call expect the script to
        // have left the system in OUT.
        engine.advance(0.5f);
    }

    @Test
    void purpleCloudFlipsModesAndSetsEachProfile() {
        Ship ship = ship("cloud", 0, 0f, 0f, 100f);
        Final_Purple_Cloud_sc script = new Final_Purple_Cloud_sc();
        ship.setSystem(new ShipSystem(script, 0.5f, 1f, 0.5f, 1f), null);
        MutableShipStatsAPI stats = ship.getMutableStats();

        // The first activation selects guard mode: speed 1.6, ship time 1.4 and hull repair 5. The
        // battle clock stays at 1 because no player ship is set.
        activate(ship);
        assertEquals(SystemState.OUT, ((ShipSystem) ship.getSystem()).getState());
        assertEquals("guard", ship.getCustomData().get("SOD_tinderMode"));
        assertEquals(1.6f, stats.getMaxSpeed().getModifiedValue());
        assertEquals(1.4f, stats.getTimeMult().getModifiedValue());
        assertEquals(5f, stats.getHullRepairRatePercentPerSecond().getModifiedValue());
        assertEquals(1f, engine.getTimeMult().getModifiedValue());
        assertEquals("速度模式", script.getStatusData(0, State.OUT, 0f).text);

        // Four more seconds pass so the system can be used again before the second activation.
        engine.advance(2f);
        engine.advance(2f);
        activate(ship);
        // The second activation flips to cruise. Speed drops to 0.4 and ship time returns to 1,
        // while weapons gain: beam range takes a base of 100 to 350, and shield damage taken is
        // halved.
        assertEquals("cruise", ship.getCustomData().get("SOD_tinderMode"));
        assertEquals(0.4f, stats.getMaxSpeed().getModifiedValue(), 1e-6f);
        assertEquals(1f, stats.getTimeMult().getModifiedValue());
        assertEquals(1.5f, stats.getBallisticWeaponDamageMult().getModifiedValue());
        assertEquals(3f, stats.getMissileRoFMult().getModifiedValue());
        assertEquals(350f, stats.getBeamWeaponRangeBonus().computeEffective(100f));
        assertEquals(0.5f, stats.getShieldDamageTakenMult().getModifiedValue());
        assertEquals("力量模式", script.getStatusData(0, State.OUT, 0f).text);
        // Index 1 returns null, so the script shows a single status line in either mode.
        assertNull(script.getStatusData(1, State.OUT, 0f));
    }

    @Test
    void guardModeSlowsTheBattleClockOnlyForThePlayerShip() {
        Ship ship = ship("cloud", 0, 0f, 0f, 100f);
        ship.setSystem(new ShipSystem(new Final_Purple_Cloud_sc(), 0.5f, 1f, 0.5f, 1f), null);
        engine.setPlayerShip(ship);
        activate(ship);
        // As the player ship, the guard mode also sets the battle clock to 1 / 1.4 ≈ 0.714, the
        // inverse of the ship's time multiplier.
        assertEquals(1f / 1.4f, engine.getTimeMult().getModifiedValue(), 1e-6f);
    }

    @Test
    void purpleCloudRefillsAmmoMissilesEveryTwentySeconds() {
        Ship ship = ship("cloud", 0, 0f, 0f, 100f);
        ship.setSystem(new ShipSystem(new Final_Purple_Cloud_sc(), 0.5f, 1f, 0.5f, 1f), null);
        Weapon missiles = new Weapon("missiles", WeaponType.MISSILE, ship, 0f, 0f).setMaxAmmo(10);
        Weapon cannon = new Weapon("cannon", WeaponType.BALLISTIC, ship, 0f, 0f).setMaxAmmo(10);
        missiles.setAmmo(2);
        cannon.setAmmo(2);
        activate(ship);
        // Nineteen one-second steps after activation leave the missiles at 2; the twentieth
        // refills them to the maximum of 10, and the ballistic cannon keeps 2.
        for (int i = 0; i < 19; i++) engine.advance(1f);
        assertEquals(2, missiles.getAmmo());
        engine.advance(1f);
        assertEquals(10, missiles.getAmmo());
        assertEquals(2, cannon.getAmmo());
    }

    /** A ship at the origin facing 0 with the protocol weapon (range 1000) and the AI. */
    Ship protocolShip() {
        Ship ship = ship("hegem", 0, 0f, 0f, 100f);
        // A range of 1000 sets the reach; the enemy at 800 is inside it, and the target at 1200 in
        // the next test is beyond it.
        new Weapon("Final_Hegem_Supreme_protocol_1", WeaponType.BALLISTIC, ship, 0f, 0f).setRange(1000f);
        ship.setSystem(new ShipSystem(null, 0.5f, 5f, 0.5f, 1f), new Final_Hegem_Supreme_protocol_AI());
        return ship;
    }

    @Test
    void supremeProtocolFiresAtAnEnemyOnItsFacingLine() {
        Ship ship = protocolShip();
        // The enemy is 40 off the facing line, within its own radius of 50, and 800 ahead, inside
        // the 1000 range, so the AI turns the system on.
        ship("enemy", 1, 800f, 40f, 50f);
        engine.advance(0.1f);
        assertTrue(ship.getSystem().isOn());
    }

    @Test
    void supremeProtocolVentsForAnAllyInLineAndIgnoresOthers() {
        Ship ship = protocolShip();
        // The enemies beside, behind and beyond range must all be ignored; only the ally straight
        // ahead at 600 is in line.
        ship("abeam", 1, 0f, 500f, 50f);
        ship("abeam on the other side", 1, 0f, -500f, 50f);
        ship("behind", 1, -500f, 0f, 50f);
        ship("beyond", 1, 1200f, 0f, 50f);
        Ship ally = ship("ally", 0, 600f, 0f, 50f);
        engine.advance(0.1f);
        assertFalse(ship.getSystem().isOn());
        assertTrue(ship.getCommands().isEmpty());

        // With the system on and 500 flux, the ally in line makes the AI issue one VENT_FLUX
        // command, which empties the flux.
        ship.useSystem();
        ship.setCurrFlux(500f);
        engine.advance(0.1f);
        assertEquals(List.of(ShipCommand.VENT_FLUX), ship.getCommands());
        assertEquals(0f, ship.getCurrFlux());

        // Once the ally is dead, the count stays at 1, so no further vent is issued.
        ally.setHitpoints(0f);
        engine.advance(0.1f);
        assertEquals(1, ship.getCommands().size());
    }

    @Test
    void flankAiHeadsBehindItsTarget() {
        Ship ship = ship("blue", 0, 0f, 0f, 100f);
        ship.setSystem(new ShipSystem(null, 0.5f, 1f, 0.5f, 1f), new final_the_creation_blue_star_3_ai());
        Ship target = ship("target", 1, 1000f, 0f, 150f);
        target.setFacing(90f);
        ship.setShipTarget(target);
        engine.advance(0.1f);
        // The target faces 90, so behind it is the -y side. The point lies 250 from its centre,
        // the sum of the radii 150 and 100, at (1000, -250).
        Vector2f behind = (Vector2f) ship.getCustomData().get("YOR targetLocation");
        assertEquals(1000f, behind.x, 1e-3f);
        assertEquals(-250f, behind.y, 1e-3f);
        assertEquals(90f, (float) ship.getCustomData().get("YOR targetFac"), 1e-3f);
        assertTrue(ship.getSystem().isOn());
    }

    @Test
    void flankAiWaitsOnceBehindItsTargetAndTargetsAStation() {
        // The ship starts on the point behind the station, so the AI is expected to hold and leave
        // the system off.
        Ship ship = ship("blue", 0, 1000f, -250f, 100f);
        ship.setSystem(new ShipSystem(null, 0.5f, 1f, 0.5f, 1f), new final_the_creation_blue_star_3_ai());
        Ship station = ship("station", 1, 1000f, 0f, 150f);
        station.setFacing(90f);
        Ship module = ship("module", 1, 1200f, 0f, 50f);
        module.setParentStation(station);
        ship.setShipTarget(module);
        engine.advance(0.1f);
        // Targeting a module makes the AI switch to the module's parent station.
        assertSame(station, ship.getShipTarget());
        assertFalse(ship.getSystem().isOn());
    }

    @Test
    void flankAiPicksTheNearestLivingEnemyShipAfterSixtyFrames() {
        Ship ship = ship("blue", 0, 0f, 0f, 100f);
        ship.setSystem(new ShipSystem(null, 0.5f, 1f, 0.5f, 1f), new final_the_creation_blue_star_3_ai());
        ship("fighter", 1, 100f, 0f, 10f).setFighter(true);
        ship("wreck", 1, 200f, 0f, 100f).setHitpoints(0f);
        ship("far", 1, 3000f, 0f, 100f);
        Ship near = ship("near", 1, 0f, 2000f, 100f);
        // For 60 steps of 0.01 s no target is chosen; on the 61st the AI picks the ship at 2000
        // over the one at 3000, skipping the fighter and the wreck even though both are nearer.
        for (int i = 0; i < 60; i++) engine.advance(0.01f);
        assertNull(ship.getShipTarget());
        engine.advance(0.01f);
        assertSame(near, ship.getShipTarget());
        assertTrue(ship.getSystem().isOn());
    }
}
