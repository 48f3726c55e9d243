/*
 * Tests hull mods by building ships with create(mod) and reading their mutable stats and refit
 * answers, or by advancing a CombatEngine and reading its frame log filtered by a prefix such as
 * "ui loop", "loop" or "text". Stat checks apply computeEffective to a base of 100 or 50 and
 * compare the result with the mod's description parameters. The engine is recreated before each
 * test, and playsWhileTheCarrierLives replaces it once per mod, so no log carries over between
 * cases.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;

import data.hullmods.Final.Final_plug;
import data.hullmods.Lobotomy_Corporation.Final_CENSORED;
import data.hullmods.Stellaris.Final_Stellaris_aureole;
import data.hullmods.Stellaris.Final_Stellaris_aureole_1;
import data.hullmods.Stellaris.Final_Stellaris_aureole_2;
import data.hullmods.music.*;
import data.hullmods.speak.Final_speak;
import data.hullmods.speak.Final_speak_1;
import data.hullmods.speak.Final_speak_2;
import data.scripts.hullmods.Final_sounds;
import data.scripts.hullmods.Final_sounds_1;
import data.scripts.hullmods.Final_sounds_2;
import data.scripts.hullmods.Final_sounds_3;
import data.scripts.hullmods.Final_sounds_4;
import data.scripts.hullmods.Final_sounds_4_F;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.awt.Color;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.CombatEngine;
import standin.Ship;

import static org.junit.jupiter.api.Assertions.*;

class HullModsTest {
    /**
     * Replaced before each test and, inside playsWhileTheCarrierLives, once per mod.
     */
    CombatEngine engine;

    @BeforeEach
    void startBattle() {
        engine = CombatEngine.start();
    }

    Ship ship(String id, HullSize size, int owner, String... otherMods) {
        Ship ship = new Ship(id, size, owner, 0f, 0f, 100f);
        // Extra mod ids are put in the variant before any mod is applied, so compatibility checks
        // see them.
        ship.getVariant().getHullMods().addAll(List.of(otherMods));
        return ship;
    }

    @Test
    void plugChangesStatsAndOrdnanceCosts() {
        Final_plug plug = new Final_plug();
        MutableShipStatsAPI stats = ship("s", HullSize.CRUISER, 0).create(plug).getMutableStats();
        // A base of 100 becomes 120 for ballistic and energy range, matching the 20% parameters;
        // missile range stays at 100.
        assertEquals(120f, stats.getBallisticWeaponRangeBonus().computeEffective(100f), 1e-3f);
        assertEquals(120f, stats.getEnergyWeaponRangeBonus().computeEffective(100f), 1e-3f);
        assertEquals(100f, stats.getMissileWeaponRangeBonus().computeEffective(100f));
        assertEquals(101f, stats.getShieldUnfoldRateMult().getModifiedValue());
        // Cost mods on a base of 100: 70 for large energy, 75 for medium missiles and 80 for small
        // ballistic and bombers, 30%, 25% and 20% less, as in the parameters.
        assertEquals(70f, stats.getDynamic().getMod("large_energy_mod").computeEffective(100f), 1e-3f);
        assertEquals(75f, stats.getDynamic().getMod("medium_missile_mod").computeEffective(100f), 1e-3f);
        assertEquals(80f, stats.getDynamic().getMod("small_ballistic_mod").computeEffective(100f), 1e-3f);
        assertEquals(80f, stats.getDynamic().getMod("bomber_cost_mod").computeEffective(100f), 1e-3f);
        // Damage taken multipliers of 0.65 and 0.25 are 35% and 75% less, the two percentages
        // among the expected parameters.
        assertEquals(0.65f, stats.getEnergyDamageTakenMult().getModifiedValue());
        assertEquals(0.65f, stats.getEnergyShieldDamageTakenMult().getModifiedValue());
        assertEquals(0.25f, stats.getEmpDamageTakenMult().getModifiedValue());
        assertEquals(0f, stats.getDynamic().getStat("corona_resistance").getModifiedValue());
        List<String> params = new ArrayList<>();
        for (int i = 0; i <= 7; i++) params.add(plug.getDescriptionParam(i, HullSize.CRUISER));
        assertEquals(java.util.Arrays.asList("20%", "20%", "25%", "30%", "20%", "75%", "35%", null), params);
        assertTrue(plug.affectsOPCosts());
    }

    @Test
    void censoredZeroesLogisticsAndIsRed() {
        Final_CENSORED censored = new Final_CENSORED();
        MutableShipStatsAPI stats = ship("s", HullSize.FRIGATE, 0).create(censored).getMutableStats();
        assertEquals(0f, stats.getSuppliesPerMonth().getModifiedValue());
        assertEquals(0f, stats.getSuppliesToRecover().getModifiedValue());
        // Each of the five logistics mods turns a base of 50 into 0.
        for (var mod : List.of(stats.getFuelUseMod(), stats.getCargoMod(), stats.getFuelMod(), stats.getMaxCrewMod(), stats.getMinCrewMod())) {
            assertEquals(0f, mod.computeEffective(50f));
        }
        assertEquals(Color.red, censored.getNameColor());
        assertEquals(Color.red, censored.getBorderColor());
        assertNull(censored.getDescriptionParam(0, HullSize.FRIGATE));
    }

    /** Each hull mod's carrier with a player ship at (40, -70): the loop, named as logged, plays once a frame until the carrier dies. */
    void playsWhileTheCarrierLives(Map<BaseHullMod, String> music, String loop) {
        music.forEach((mod, sound) -> {
            // A new engine per mod, so each carrier is alone with its player ship.
            engine = CombatEngine.start();
            // The carrier is owner 1, so its music must play even though it is on the enemy side.
            Ship carrier = engine.addShip(ship("carrier", HullSize.CAPITAL_SHIP, 1).create(mod));
            engine.setPlayerShip(engine.addShip(new Ship("player", HullSize.FRIGATE, 0, 40f, -70f, 50f)));
            engine.advance(0.1f);
            engine.advance(0.1f);
            engine.advance(0.1f);
            // Three frames of 0.1 s yield a single log entry; the positional "loop " entries also
            // carry the player ship's location, (40, -70), while "ui loop " entries have none.
            assertEquals(List.of(loop + sound + (loop.equals("loop ") ? " at Vector2f[40.0, -70.0]" : "")), engine.getFrameLog(loop), sound);

            // Zero hull kills the carrier; two more frames are advanced before the log is expected
            // to be empty.
            carrier.setHitpoints(0f);
            engine.advance(0.1f);
            engine.advance(0.1f);
            assertTrue(engine.getFrameLog(loop).isEmpty(), sound);
        });
    }

    @Test
    void combatMusicLoopsWhileItsCarrierLives() {
        // A LinkedHashMap keeps the cases in the order listed, and the sound id is the failure
        // message, so a failing mod can be identified.
        Map<BaseHullMod, String> music = new LinkedHashMap<>();
        music.put(new Final_NOradiation_energy_Soper(), "Final_Bac1");
        music.put(new Final_the_Creation_Blue_Star_6(), "Final_Bac2");
        music.put(new Final_the_Creation_Blue_Star_1(), "Final_Bac3");
        music.put(new Final_Hegem_Heaven_1(), "Final_Bac4");
        music.put(new Final_Klosik(), "Final_Bac5");
        music.put(new Final_music(), "Final_Bac6");
        music.put(new Final_Fate_end_2(), "Final_Bac7");
        music.put(new Final_Cast_gods_and_great_6(), "Final_Bac8");
        music.put(new Final_Cast_gods_and_great_7(), "Final_Bac9");
        music.put(new Final_Cast_gods_and_great_8(), "Final_Bac10");
        music.put(new Final_NOradiation_energy_Soper_2(), "Final_Bac11");
        music.put(new Final_666divinity666_1(), "Final_Bac12");
        music.put(new Final_666divinity666_2(), "Final_Bac13");
        // Final_sounds_4 plays Final_Bac_F8 as a ui loop, while Final_sounds_4_F below plays the
        // same sound positionally.
        music.put(new Final_sounds_4(), "Final_Bac_F8");
        playsWhileTheCarrierLives(music, "ui loop ");
    }

    @Test
    void positionalMusicPlaysAtThePlayerShip() {
        Map<BaseHullMod, String> music = new LinkedHashMap<>();
        music.put(new Final_sounds(), "Final_og_F7");
        music.put(new Final_sounds_1(), "Final_og_F8");
        music.put(new Final_sounds_2(), "Final_Bac_F4");
        music.put(new Final_sounds_3(), "Final_Bac_F7");
        music.put(new Final_sounds_4_F(), "Final_Bac_F8");
        playsWhileTheCarrierLives(music, "loop ");
    }

    @Test
    void musicNeedsAPlayerShip() {
        // Two music mods on one carrier and no player ship set: neither kind of loop is expected
        // in the log.
        engine.addShip(ship("carrier", HullSize.CAPITAL_SHIP, 1).create(new Final_Klosik(), new Final_sounds()));
        engine.advance(0.1f);
        engine.advance(0.1f);
        // Prefixes without a trailing space are used here.
        assertTrue(engine.getFrameLog("ui loop").isEmpty());
        assertTrue(engine.getFrameLog("loop").isEmpty());
    }

    @Test
    void tauntsShowAtTheirHullThresholdsWithCooldown() {
        Final_speak speak = new Final_speak();
        Ship ship = engine.addShip(ship("boss", HullSize.CAPITAL_SHIP, 1).create(speak));
        // After this explicit call exactly one listener is expected on the ship.
        speak.applyEffectsAfterShipCreation(ship, "Final_speak");
        assertEquals(1, ship.getListeners().size());

        // At full hull no taunt appears.
        engine.advance(0.1f);
        assertTrue(engine.getFrameLog("text").isEmpty());
        ship.setHitpoints(700f);
        engine.advance(0.1f);
        // Dropping to 700 brings the first line, and 600 the next.
        assertEquals(List.of("text boss: 你不是神...但你的灵魂仍是我的盛宴！"), engine.getFrameLog("text"));
        ship.setHitpoints(600f);
        engine.advance(0.1f);
        assertEquals(List.of("text boss: 别得意！"), engine.getFrameLog("text"));
        // The last taunt came at 0.3 s; at 599.3 s there is still silence, and by 600.3 s two
        // lines appear, so the cooldown ends between those two times.
        engine.advance(599f);
        assertTrue(engine.getFrameLog("text").isEmpty());
        engine.advance(1f);
        assertEquals(2, engine.getFrameLog("text").size());

        ship.setHitpoints(1000f);
        engine.advance(0.1f);
        ship.setHitpoints(990f);
        engine.advance(0.1f);
        // Healing to 1000 and then dropping to 990 produces one line.
        assertEquals(1, engine.getFrameLog("text").size());

        ship.setHitpoints(0f);
        engine.advance(0.1f);
        // The ship's death is expected to remove the listener.
        assertTrue(ship.getListeners().isEmpty());
    }

    @Test
    void lowerThresholdTauntsComeOutTogether() {
        Ship last = engine.addShip(ship("last", HullSize.CAPITAL_SHIP, 1).create(new Final_speak_1()));
        Ship chatty = engine.addShip(ship("chatty", HullSize.CAPITAL_SHIP, 1).create(new Final_speak_2()));
        // Both ships start below several thresholds at once, so all the lines they have passed
        // come out in one frame: 2 for the ship at 150 and 13 for the one at 500.
        last.setHitpoints(150f);
        chatty.setHitpoints(500f);
        engine.advance(0.1f);
        assertEquals(2, engine.getFrameLog("text last").size());
        assertEquals(13, engine.getFrameLog("text chatty").size());
    }

    @Test
    void aureoleRefitRulesAndSlots() {
        Final_Stellaris_aureole aureole = new Final_Stellaris_aureole();
        // On a capital ship without Final_Stellaris_base the mod is not applicable, yet no reason
        // is given.
        assertFalse(aureole.isApplicableToShip(ship("s", HullSize.CAPITAL_SHIP, 0)));
        assertNull(aureole.getUnapplicableReason(ship("s", HullSize.CAPITAL_SHIP, 0)));
        assertTrue(aureole.showInRefitScreenModPickerFor(ship("s", HullSize.CAPITAL_SHIP, 0, "Final_Stellaris_base")));
        assertEquals("不能被安装在巡洋舰上", aureole.getUnapplicableReason(ship("s", HullSize.CRUISER, 0, "Final_Stellaris_base")));
        assertEquals("不能被安装在驱逐舰上", aureole.getUnapplicableReason(ship("s", HullSize.DESTROYER, 0)));
        assertEquals("不能被安装在护卫舰上", aureole.getUnapplicableReason(ship("s", HullSize.FRIGATE, 0, "Final_Stellaris_aureole_1")));
        // Final_Stellaris_aureole_2 already fitted makes it inapplicable even with the base
        // installed.
        assertFalse(aureole.isApplicableToShip(ship("s", HullSize.CAPITAL_SHIP, 0, "Final_Stellaris_base", "Final_Stellaris_aureole_2")));
        assertEquals("不兼容于 量子去稳器", aureole.getUnapplicableReason(ship("s", HullSize.CAPITAL_SHIP, 0, "Final_Stellaris_aureole_1")));
        assertEquals("不兼容于 亚空间陷阱", aureole.getUnapplicableReason(ship("s", HullSize.CAPITAL_SHIP, 0, "Final_Stellaris_aureole_2")));
        assertEquals(List.of("光环模块", "1", "光环模块"), List.of(aureole.getDescriptionParam(0, null), aureole.getDescriptionParam(1, null), aureole.getDescriptionParam(2, null)));
        assertEquals(List.of("1", "进攻性光环", "10000", "50%", "光环效果"), List.of(aureole.getSModDescriptionParam(0, null),
                aureole.getSModDescriptionParam(1, null), aureole.getSModDescriptionParam(2, null), aureole.getSModDescriptionParam(3, null), aureole.getSModDescriptionParam(4, null)));

        Final_Stellaris_aureole_1 aureole1 = new Final_Stellaris_aureole_1();
        assertTrue(aureole1.isApplicableToShip(ship("s", HullSize.CAPITAL_SHIP, 0)));
        assertEquals("不兼容于 护盾挡板", aureole1.getUnapplicableReason(ship("s", HullSize.CAPITAL_SHIP, 0, "Final_Stellaris_aureole")));
        assertEquals("30%", aureole1.getSModDescriptionParam(3, null));

        Final_Stellaris_aureole_2 aureole2 = new Final_Stellaris_aureole_2();
        assertFalse(aureole2.isApplicableToShip(ship("s", HullSize.CAPITAL_SHIP, 0, "Final_Stellaris_aureole_1")));
        assertEquals("不兼容于 量子去稳器", aureole2.getUnapplicableReason(ship("s", HullSize.CAPITAL_SHIP, 0, "Final_Stellaris_aureole_1")));
        assertEquals("200%", aureole2.getSModDescriptionParam(6, null));
        // Index 8 is past the defined S-mod parameters, so null is expected.
        assertNull(aureole2.getSModDescriptionParam(8, null));

        Ship plain = ship("plain", HullSize.CAPITAL_SHIP, 0).create(new Final_Stellaris_aureole_2());
        // Final_Stellaris_aureole_2 as an ordinary mod adds 1 to max_permanent_hullmods_mod.
        assertEquals(1f, plain.getMutableStats().getDynamic().getMod("max_permanent_hullmods_mod").computeEffective(0f));
        Ship sMod = ship("smod", HullSize.CAPITAL_SHIP, 0);
        // The id is put in the S-mod list before create, so the mod sees itself as built in when
        // applied; that raises the result to 2.
        sMod.getVariant().getSMods().add("Final_Stellaris_aureole");
        sMod.create(new Final_Stellaris_aureole());
        assertEquals(2f, sMod.getMutableStats().getDynamic().getMod("max_permanent_hullmods_mod").computeEffective(0f));
    }
}
