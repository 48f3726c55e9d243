/*
 * Runs the aureole, time-freeze, field and arc effects in a fresh combat engine and checks their
 * numbers step by step. Each test calls battle to put a capital carrier with one hull mod at the
 * origin and an enemy cruiser on the x axis. engine.advance then runs the mods. The assertions
 * read the enemy's stats, projectile positions, ship listeners and the engine's per-frame logs for
 * jitter, status and arc entries. The field tests compare a shot's position with its plain travel
 * (velocity times time), so any difference is the push.
 */
package data.hullmods.built_in;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.combat.WeaponAPI.WeaponType;

import data.hullmods.Stellaris.Final_Stellaris_aureole;
import data.hullmods.Stellaris.Final_Stellaris_aureole_1;
import data.hullmods.Stellaris.Final_Stellaris_aureole_2;
import data.scripts.hullmods.Final_1_4_No_lower;
import data.scripts.hullmods.Final_2_4_No_lower;
import data.scripts.hullmods.Final_No_lower;
import data.weapons.combat.Final_Cast_gods_and_great_weapon_co;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import standin.CombatEngine;
import standin.Projectile;
import standin.Ship;
import standin.Weapon;

import static org.junit.jupiter.api.Assertions.*;

/** The hull mods and the weapon that act on enemies and projectiles around their ship. */
class EnemyFieldsTest {
    /**
     * Replaced with a new engine before every test by startBattle, so ships and shots never carry
     * over between tests.
     */
    CombatEngine engine;
    /**
     * Set by battle; tests that need the player ship, flux, phase or death change it after battle
     * returns.
     */
    Ship carrier;
    /**
     * Owned by the enemy and rebuilt by each battle call; shot uses it as the source of every
     * projectile.
     */
    Weapon enemyGun;

    @BeforeEach
    void startBattle() {
        engine = CombatEngine.start();
    }

    /** The carrier at the origin (owner 0, radius 100, facing 0) with the mod, and an enemy (owner 1) at x. */
    Ship battle(BaseHullMod mod, float enemyX) {
        // Only the carrier gets the mod, so any change on another ship comes from the mod reaching
        // out during advance.
        carrier = engine.addShip(new Ship("carrier", HullSize.CAPITAL_SHIP, 0, 0f, 0f, 100f).create(mod));
        Ship enemy = engine.addShip(new Ship("enemy", HullSize.CRUISER, 1, enemyX, 0f, 100f));
        enemyGun = new Weapon("gun", WeaponType.BALLISTIC, enemy, 0f, 0f);
        return enemy;
    }

    /**
     * The owner is passed separately from the gun, which lets the same enemy gun produce shots
     * that count as friendly (owner 0) or hostile (owner 1).
     */
    Projectile shot(int owner, float x, float vx) {
        Projectile projectile = new Projectile(enemyGun, owner, new org.lwjgl.util.vector.Vector2f(x, 0f), new org.lwjgl.util.vector.Vector2f(vx, 0f));
        engine.addProjectile(projectile);
        return projectile;
    }

    @Test
    void shieldAureoleRaisesShieldDamageByLevelThenDecaysAndDetaches() {
        Ship enemy = battle(new Final_Stellaris_aureole(), 5000f);
        Ship ally = engine.addShip(new Ship("ally", HullSize.FRIGATE, 0, 100f, 0f, 50f));
        // One short step is enough for the enemy at 5000 to get the full in-range level.
        engine.advance(0.1f);
        MutableShipStatsAPI stats = enemy.getMutableStats();
        assertEquals(1.5f, stats.getShieldDamageTakenMult().getModifiedValue());
        assertEquals(List.of("jitter enemy Final_freezeTime alpha 255"), engine.getFrameLog("jitter"));
        // The ally at 100 is closer than the enemy but shares the carrier's owner, so it must get
        // no listener.
        assertTrue(ally.getListeners().isEmpty());

        // Moving the enemy to 20000 takes it out of reach; the level then falls instead of
        // dropping at once: 1.5 after one second is 1.25, halfway to 1, and after 2.1 s in total
        // it is back at 1 and the listener is removed.
        enemy.getLocation().set(20000f, 0f);
        engine.advance(1f);
        assertEquals(1.25f, stats.getShieldDamageTakenMult().getModifiedValue(), 1e-6f);
        engine.advance(1.1f);
        assertEquals(1f, stats.getShieldDamageTakenMult().getModifiedValue());
        assertTrue(enemy.getListeners().isEmpty());
    }

    @Test
    void fireRateAureoleSlowsWeaponsByLevel() {
        Ship enemy = battle(new Final_Stellaris_aureole_1(), 5000f);
        engine.advance(0.1f);
        assertEquals(0.7f, enemy.getMutableStats().getEnergyRoFMult().getModifiedValue());
        assertEquals(0.7f, enemy.getMutableStats().getMissileAmmoRegenMult().getModifiedValue());
        // Killing the carrier also starts the decay: after one second the 0.7 multiplier is 0.85,
        // halfway back to 1. It is read on ballistic weapons here, whereas the earlier read was on
        // energy.
        carrier.setHitpoints(0f);
        engine.advance(1f);
        assertEquals(0.85f, enemy.getMutableStats().getBallisticRoFMult().getModifiedValue(), 1e-6f);
    }

    @Test
    void speedAureoleSlowsMovementAndSystemsAndDetachesCleanly() {
        Ship enemy = battle(new Final_Stellaris_aureole_2(), 5000f);
        engine.advance(0.1f);
        MutableShipStatsAPI stats = enemy.getMutableStats();
        assertEquals(0.8f, stats.getMaxSpeed().getModifiedValue());
        assertEquals(0.8f, stats.getMaxTurnRate().getModifiedValue());
        assertEquals(1.2f, stats.getSystemCooldownBonus().computeEffective(1f));
        assertEquals(3f, stats.getPhaseCloakCooldownBonus().computeEffective(1f));

        // Out of reach, every stat is halfway back after one second (0.8 to 0.9, 1.2 to 1.1, 3 to
        // 2), and it is fully restored once 2.1 s have passed.
        enemy.getLocation().set(20000f, 0f);
        engine.advance(1f);
        assertEquals(0.9f, stats.getMaxSpeed().getModifiedValue(), 1e-6f);
        assertEquals(1.1f, stats.getSystemCooldownBonus().computeEffective(1f), 1e-6f);
        assertEquals(2f, stats.getPhaseCloakCooldownBonus().computeEffective(1f), 1e-6f);
        engine.advance(1.1f);
        assertTrue(enemy.getListeners().isEmpty());
        assertEquals(1f, stats.getMaxSpeed().getModifiedValue());
        assertEquals(1f, stats.getSystemRegenBonus().computeEffective(1f));
    }

    @Test
    void timeFreezeGrowsWhileInRangeAndLiftsOutOfRange() {
        Ship enemy = battle(new Final_Fate_end_3(), 2000f);
        // The far cruiser at 3500 is outside the reach that covers the enemy at 2000, so it must
        // stay untouched.
        Ship far = engine.addShip(new Ship("far", HullSize.CRUISER, 1, 3500f, 0f, 100f));
        engine.advance(1f);
        MutableShipStatsAPI stats = enemy.getMutableStats();
        // With a level of 0.22 after one second, time runs at 1 - 0.9 × 0.22 = 0.802, flux
        // capacity is 1000 × 0.802 = 802, and shield damage taken is 1 + 9 × 0.22 = 2.98.
        assertEquals(1f - 0.9f * 0.22f, stats.getTimeMult().getModifiedValue(), 1e-5f);
        assertEquals(1000f * (1f - 0.9f * 0.22f), stats.getFluxCapacity().getModifiedValue(), 1e-2f);
        assertEquals(1f + 9f * 0.22f, stats.getShieldDamageTakenMult().getModifiedValue(), 1e-5f);
        assertTrue(far.getListeners().isEmpty());
        engine.advance(10f);
        // After eleven seconds in range the level has grown to 0.42, so shield damage is 1 + 9 ×
        // 0.42 = 4.78.
        assertEquals(1f + 9f * 0.42f, stats.getShieldDamageTakenMult().getModifiedValue(), 1e-5f);

        // At 4000 the enemy is out of range; the listener is expected gone and both stats reset
        // after five more seconds, run as one step of 4 s and one of 1 s.
        enemy.getLocation().set(4000f, 0f);
        engine.advance(4f);
        engine.advance(1f);
        assertTrue(enemy.getListeners().isEmpty());
        assertEquals(1f, stats.getTimeMult().getModifiedValue());
        assertEquals(1f, stats.getShieldDamageTakenMult().getModifiedValue());
    }

    @Test
    void energyFieldPushesEnemyShotsBackByDistanceFromTheHull() {
        battle(new Final_Hairpin_A_No_lower(), 3000f);
        engine.setPlayerShip(carrier);
        // Each shot starts at 375 moving at -100, so without any push it would reach 365 in 0.1 s.
        Projectile enemyShot = shot(1, 375f, -100f);
        Projectile ownShot = shot(0, 375f, -100f);
        Projectile farShot = shot(1, 1000f, -100f);
        engine.advance(0.1f);
        // The enemy shot ends at 370, which is 5 units back from its plain travel; the own shot
        // (owner 0) and the shot at 1000 move the full 10.
        assertEquals(370f, enemyShot.getLocation().x, 1e-3f);
        assertEquals(365f, ownShot.getLocation().x, 1e-3f);
        assertEquals(990f, farShot.getLocation().x, 1e-3f);
        // A status line appears only because the carrier is the player ship; the next test sets no
        // player ship and expects no status.
        assertEquals(List.of("status nolimit: \"无下限\"充能水平: 0%"), engine.getFrameLog("status"));
    }

    @Test
    void energyFieldStopsWhenItsPoolRunsDry() {
        battle(new Final_Hairpin_A_No_lower(), 3000f);
        List<Projectile> shots = new ArrayList<>();
        for (int i = 0; i < 12; i++) shots.add(shot(1, 375f, -100f));
        engine.advance(0.5f);
        // Over 0.5 s an unpushed shot goes from 375 to 325; a pushed one ends at 350. Only ten of
        // the twelve shots are pushed, and the other two drift the full distance.
        assertEquals(10, shots.stream().filter(p -> p.getLocation().x == 350f).count());
        assertEquals(2, shots.stream().filter(p -> p.getLocation().x == 325f).count());
        assertTrue(engine.getFrameLog("status").isEmpty());
    }

    @Test
    void fluxFieldActsBelowThreeQuartersFluxAndNotWhilePhased() {
        battle(new Final_Hairpin_A_No_lower1(), 3000f);
        Projectile first = shot(1, 375f, -100f);
        engine.advance(0.1f);
        assertEquals(370f, first.getLocation().x, 1e-3f);

        // The test expects no push at 800 flux, so the second shot drifts the full 10 to 365.
        carrier.setCurrFlux(800f);
        Projectile second = shot(1, 375f, -100f);
        engine.advance(0.1f);
        assertEquals(365f, second.getLocation().x, 1e-3f);

        carrier.setCurrFlux(0f);
        // Flux is back to 0, so only the phase state explains why the third shot is not pushed.
        carrier.setPhased(true);
        Projectile third = shot(1, 375f, -100f);
        engine.advance(0.1f);
        assertEquals(365f, third.getLocation().x, 1e-3f);
    }

    @Test
    void unstableSpaceReachesAcrossTheBattle() {
        battle(new Final_Unstable_spatial(), 3000f);
        engine.setPlayerShip(carrier);
        Projectile shot = shot(1, 375f, -100f);
        engine.advance(0.1f);
        // The shot is 275 from the 100-radius hull, so the push is (100000 - 275) / 100000 × 10 =
        // 9.9725 and the shot ends at 375 + 9.9725 - 10 = 374.9725.
        assertEquals(375f + (100000f - 275f) / 100000f * 10f - 10f, shot.getLocation().x, 1e-3f);
        assertEquals(List.of("status nolimit: \"撕裂空间物质\"撕裂空间率: 1%"), engine.getFrameLog("status"));
    }

    @Test
    void noLowerFieldsPushShotsAlongTheirVelocityFromTheCentre() {
        // Each pair is a start x and that x plus a push of 5, one pair per mod in the same order;
        // for example, 250 plus 5 minus 10 of travel gives 245.
        float[][] cases = {{250f, 255f}, {350f, 355f}, {375f, 380f}};
        BaseHullMod[] mods = {new Final_No_lower(), new Final_1_4_No_lower(), new Final_2_4_No_lower()};
        String[] charge = {"99%", "99%", "99%"};
        for (int i = 0; i < mods.length; i++) {
            // battle adds ships to whatever engine is current, so each mod gets a new engine to
            // keep the earlier carriers out of range.
            engine = CombatEngine.start();
            battle(mods[i], 3000f);
            engine.setPlayerShip(carrier);
            Projectile shot = shot(1, cases[i][0], -100f);
            engine.advance(0.1f);
            assertEquals(cases[i][1] - 10f, shot.getLocation().x, 1e-3f);
            assertEquals(List.of("status nolimit: \"无下限\"充能水平: " + charge[i]), engine.getFrameLog("status"));
        }
    }

    @Test
    void arcWeaponLinksEachPairOfItsShotsEveryTenthOfASecond() {
        // A plain BaseHullMod adds no field, so only the caster's effect acts here.
        battle(new BaseHullMod(), 3000f);
        Weapon caster = new Weapon("caster", WeaponType.ENERGY, carrier, 0f, 0f)
                .setEffect(new Final_Cast_gods_and_great_weapon_co());
        caster.fire(10f, 0f);
        caster.fire(0f, 10f);
        caster.fire(-10f, 0f);
        // The enemy gun's shot must be left out: three caster shots give exactly three pairs, and
        // so three arcs.
        enemyGun.fire(0f, -10f);
        engine.advance(0.1f);
        assertEquals(3, engine.getFrameLog("arc").size());
        // Half a tenth of a second later there are no arcs, and at 0.2 s in total the same three
        // pairs link again.
        engine.advance(0.05f);
        assertTrue(engine.getFrameLog("arc").isEmpty());
        engine.advance(0.05f);
        assertEquals(3, engine.getFrameLog("arc").size());
    }
}
