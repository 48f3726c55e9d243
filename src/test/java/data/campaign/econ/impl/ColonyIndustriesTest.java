/*
 * Tests the mod's colony buildings: each test builds industries on a Market, sets commodity
 * imports, calls update and checks supply, demand, stability, accessibility, income, named stat
 * mods, submarkets and tooltip lines. Most tests then remove the industry to confirm that each
 * modifier it added is gone. The shipyard stages write their multiplier under key "a" on the
 * player's custom_production_mod, which production() reads, so the sector is restarted before
 * every test to keep that value from carrying over.
 */
package data.campaign.econ.impl;

import com.fs.starfarer.api.campaign.econ.Industry;
import com.fs.starfarer.api.campaign.econ.Industry.IndustryTooltipMode;
import com.fs.starfarer.api.combat.StatBonus;
import com.fs.starfarer.api.impl.campaign.econ.impl.BaseIndustry;

import data.campaign.econ.impl.District_arcology.Final_District_arcology;
import data.campaign.econ.impl.District_arcology.Final_District_arcology_1;
import data.campaign.econ.impl.District_arcology.Final_District_arcology_2;
import data.campaign.econ.impl.District_arcology.Final_District_arcology_3;
import data.campaign.econ.impl.District_arcology.Final_District_arcology_4;
import data.campaign.econ.impl.District_arcology.Final_District_arcology_5;
import data.campaign.econ.impl.Wonders_of_the_stars.Final_Evt_mega_shipyard;
import data.campaign.econ.impl.Wonders_of_the_stars.Final_Evt_mega_shipyard_1;
import data.campaign.econ.impl.Wonders_of_the_stars.Final_Evt_mega_shipyard_2;
import data.campaign.econ.impl.Wonders_of_the_stars.Final_Wonders_of_the_stars;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import standin.Market;
import standin.Sector;
import standin.Submarket;

import static org.junit.jupiter.api.Assertions.*;

class ColonyIndustriesTest {
    /**
     * Replaced before each test; production() reads player stats through it.
     */
    Sector sector;

    @BeforeEach
    void startSector() {
        // A new sector per test; the arguments put the player fleet at the origin.
        sector = Sector.start(0f, 0f);
    }

    <T extends Industry> T build(Market market, Class<T> type) throws ReflectiveOperationException {
        // Adds the industry and runs one update; tests that need a setting such as disruption
        // before the first update call addIndustry and update themselves.
        T industry = market.addIndustry(type);
        market.update();
        return industry;
    }

    StatBonus mod(Market market, String id) {
        // A market-level dynamic mod looked up by id, for stats such as ground defense and
        // production quality.
        return market.getStats().getDynamic().getMod(id);
    }

    StatBonus production() {
        // A player-wide mod rather than a market one, so effects of shipyards on any colony land
        // here.
        return sector.getPlayerStats().getDynamic().getMod("custom_production_mod");
    }

    @Test
    void consumerArcologySuppliesGoodsAndDemandsOrganics() throws Exception {
        // Every test builds player-owned markets unless it passes false; sizes vary between tests,
        // so the expected quantities below cannot be compared across tests.
        Industry arcology = build(new Market(5, true), Final_District_arcology_1.class);
        assertEquals(Map.of("domestic_goods", 7, "luxury_goods", 6, "organs", 4, "drugs", 4), arcology.getSupply());
        assertEquals(Map.of("organics", 8), arcology.getDemand());
    }

    @Test
    void militaryArcologySuppliesArmsAndDemandsCrewAndMetals() throws Exception {
        Industry arcology = build(new Market(6, true), Final_District_arcology_2.class);
        assertEquals(Map.of("marines", 8, "hand_weapons", 6, "ships", 7), arcology.getSupply());
        assertEquals(Map.of("crew", 7, "metals", 6, "rare_metals", 4), arcology.getDemand());
    }

    @Test
    void metalsArcologySuppliesMetalsAndDemandsOre() throws Exception {
        Industry arcology = build(new Market(5, true), Final_District_arcology_3.class);
        assertEquals(Map.of("metals", 7, "rare_metals", 6), arcology.getSupply());
        assertEquals(Map.of("ore", 5, "rare_ore", 4), arcology.getDemand());
    }

    @Test
    void unityArcologyMeetsTheShipyardsFinalUnityDemand() throws Exception {
        Market market = new Market(6, true);
        // Added without build because the shipyard must be on the market before the single update,
        // otherwise it would be applied once without Final_Unity.
        Industry arcology = market.addIndustry(Final_District_arcology_4.class);
        market.addIndustry(Final_Evt_mega_shipyard_1.class);
        market.update();
        assertEquals(Map.of("Final_Unity", 3), arcology.getSupply());
        // At size 6 the arcology's 3 units of Final_Unity leave the core stage no shortfall, so it
        // gives its full ×10.
        assertEquals(10f, production().getMults().get("a"));

        market.removeIndustry(arcology);
        // A second update makes the shipyard recompute; with the supplier gone the expected value
        // is written as 10 - 4*2, which is 2.
        market.update();
        assertEquals(10f - 4f * 2, production().getMults().get("a"));
    }

    @Test
    void accessArcologyRaisesAccessibilityUntilRemoved() throws Exception {
        Market market = new Market(5, true);
        Industry arcology = build(market, Final_District_arcology_5.class);
        assertEquals(Map.of("food", 5, "domestic_goods", 5, "organs", 3, "drugs", 3), arcology.getDemand());
        // Accessibility is a fraction: computeEffective(0) of 3 shows in the tooltip as +300%.
        assertEquals(3f, market.getAccessibilityMod().computeEffective(0f));
        assertEquals(List.of("流通性增益: +300%"), market.tooltip(arcology, IndustryTooltipMode.NORMAL));

        // No update follows: removing the industry is expected to withdraw its modifier on its
        // own.
        market.removeIndustry(arcology);
        assertTrue(market.getAccessibilityMod().isUnmodified());
    }

    @Test
    void placeholderBuildingsChangeNothing() throws Exception {
        Market market = new Market(6, true);
        // Both placeholder classes go into the same market, so the checks after the loop cover
        // their combined effect.
        for (Class<? extends Industry> type : List.of(Final_District_arcology.class, Final_Wonders_of_the_stars.class)) {
            Industry building = build(market, type);
            assertTrue(building.getSupply().isEmpty() && building.getDemand().isEmpty());
            assertTrue(market.tooltip(building, IndustryTooltipMode.NORMAL).isEmpty());
        }
        assertTrue(market.getStability().isUnmodified());
        assertTrue(market.getAccessibilityMod().isUnmodified());
        assertTrue(market.getSubmarkets().isEmpty());
    }

    @Test
    void shipyardStagesSetTheProductionMultFromTheShortfall() throws Exception {
        // Size 7 market importing 1 Final_Unity against the frame stage's demand of 2, a shortfall
        // of 1.
        Market market = new Market(7, true);
        market.setImports("Final_Unity", 1);
        Industry frame = build(market, Final_Evt_mega_shipyard.class);
        assertEquals(Map.of("Final_Unity", 2), frame.getDemand());
        // One unit short takes the frame stage from its ×5 to 5 - 3 = 2.
        assertEquals(5f - 3f, production().getMults().get("a"));
        // The tooltip lists the maxima of all three stages and ends with a shortage line naming
        // the 1 missing unit.
        assertEquals(List.of("当前阶段[巨型船坞框架]生产舰船与武器时的最大产能: ×5",
                "[巨型船坞核心]生产舰船与武器时的最大产能: ×10",
                "[巨型船坞]生产舰船与武器时的最大产能: ×20",
                "\nShortage of Final_Unity: 1 单位大幅降低生产舰船与武器时的最大产能"),
                market.tooltip(frame, IndustryTooltipMode.NORMAL));
        market.removeIndustry(frame);
        // Removing the stage deletes key "a" entirely rather than leaving it at some value.
        assertNull(production().getMults().get("a"));

        // Importing 5 meets the core's demand, so it gives its full ×10 and the tooltip has only
        // the three stage lines, without the shortage line.
        market.setImports("Final_Unity", 5);
        Industry core = build(market, Final_Evt_mega_shipyard_1.class);
        assertEquals(10f, production().getMults().get("a"));
        assertEquals(3, market.tooltip(core, IndustryTooltipMode.NORMAL).size());
        market.removeIndustry(core);

        market.setImports("Final_Unity", 3);
        Industry top = build(market, Final_Evt_mega_shipyard_2.class);
        // With 3 imported the top stage's ×20 is expected to drop to 20 - 4*2 = 12.
        assertEquals(20f - 4f * 2, production().getMults().get("a"));
        market.removeIndustry(top);

        market.setImports("Final_Unity", 0);
        for (Class<? extends Industry> stage : List.of(Final_Evt_mega_shipyard.class, Final_Evt_mega_shipyard_1.class, Final_Evt_mega_shipyard_2.class)) {
            Industry starved = build(market, stage);
            // With no Final_Unity at all, every stage is expected to give 1; the stage name is the
            // failure message, so a failing stage can be identified.
            assertEquals(1f, production().getMults().get("a"), stage.getSimpleName());
            market.removeIndustry(starved);
        }
    }

    @Test
    void disruptedShipyardDropsItsMultAndShowsOnlyOutsideNormalMode() throws Exception {
        Market market = new Market(7, true);
        BaseIndustry shipyard = market.addIndustry(Final_Evt_mega_shipyard.class);
        // Disrupted before the first update, so the shipyard never applies its mult and key "a"
        // stays absent.
        shipyard.setDisrupted(true);
        market.update();
        assertNull(production().getMults().get("a"));
        assertTrue(market.tooltip(shipyard, IndustryTooltipMode.NORMAL).isEmpty());
        // Outside NORMAL mode the tooltip still shows 4 lines even while disrupted.
        assertEquals(4, market.tooltip(shipyard, IndustryTooltipMode.ADD_INDUSTRY).size());
    }

    @Test
    void headquartersAddsItsBonusesAndAnOpenMarket() throws Exception {
        Market market = new Market(6, true);
        // Imports equal the headquarters' demand of 7 marines and 3 hand weapons, so it has no
        // shortage.
        market.setImports("marines", 7);
        market.setImports("hand_weapons", 3);
        Industry hq = build(market, Final_Planetary_headquarters.class);
        assertEquals(Map.of("supplies", 4, "domestic_goods", 3, "luxury_goods", 2), hq.getSupply());
        assertEquals(Map.of("marines", 7, "hand_weapons", 3), hq.getDemand());
        // Stability starts with no modifiers, so the modified value of 2 is the headquarters'
        // whole bonus.
        assertEquals(2f, market.getStability().getModifiedValue());
        assertEquals(3f, mod(market, "ground_defenses_mod").getMults().get("ind_Final_Planetary_headquarters"));
        assertEquals(10f, market.getIncomeMult().getPercents().get("ind_Final_Planetary_headquarters_0"));
        // 0.4 accessibility shows as +40% in the tooltip below, and 0.3 production quality as
        // +30%.
        assertEquals(0.4f, market.getAccessibilityMod().computeEffective(0f));
        assertEquals(0.3f, mod(market, "production_quality_mod").computeEffective(0f));
        Submarket open = (Submarket) market.getSubmarket("open_market");
        assertEquals("independent", open.getFaction().getId());
        // The open market is created and restocked once by the first update.
        assertEquals(1, open.getRestocks());
        assertEquals(List.of("稳定性增益: +2", "地面防御增益: x3", "流通性增益: +40%", "殖民地收入: +10%", "舰船质量: +30%"),
                market.tooltip(hq, IndustryTooltipMode.NORMAL));

        // A second update must keep the same submarket instance and must not restock it again.
        market.update();
        assertSame(open, market.getSubmarket("open_market"));
        assertEquals(1, open.getRestocks());

        // No update follows: removal alone is expected to clear each of these bonuses and the open
        // market.
        market.removeIndustry(hq);
        assertTrue(market.getStability().isUnmodified());
        assertTrue(market.getIncomeMult().isUnmodified());
        assertTrue(market.getAccessibilityMod().isUnmodified());
        assertTrue(mod(market, "ground_defenses_mod").isUnmodified());
        assertTrue(mod(market, "production_quality_mod").isUnmodified());
        assertNull(market.getSubmarket("open_market"));
    }

    @Test
    void headquartersShortOfMarinesNamesTheShortageOnGroundDefense() throws Exception {
        Market market = new Market(6, true);
        build(market, Final_Planetary_headquarters.class);
        StatBonus defense = mod(market, "ground_defenses_mod");
        // With no marines imported the ground defense mult falls from ×3 to ×1 and its description
        // names the shortage.
        assertEquals(1f, defense.getMults().get("ind_Final_Planetary_headquarters"));
        assertEquals("Final_Planetary_headquarters (shortage of marines)", defense.getDesc("ind_Final_Planetary_headquarters"));
    }

    @Test
    void disruptedHeadquartersKeepsNoBonusAndNoOpenMarket() throws Exception {
        Market market = new Market(6, true);
        BaseIndustry hq = build(market, Final_Planetary_headquarters.class);
        hq.setDisrupted(true);
        // Disrupting after the first update and updating again is expected to withdraw all
        // bonuses, the supply and the open market already applied.
        market.update();
        assertTrue(hq.getSupply().isEmpty());
        assertTrue(market.getStability().isUnmodified());
        assertTrue(market.getAccessibilityMod().isUnmodified());
        assertTrue(mod(market, "production_quality_mod").isUnmodified());
        assertNull(market.getSubmarket("open_market"));
        assertTrue(market.tooltip(hq, IndustryTooltipMode.NORMAL).isEmpty());
        // The UPGRADE tooltip still lists 5 lines, the same count as the full NORMAL tooltip of an
        // active headquarters.
        assertEquals(5, market.tooltip(hq, IndustryTooltipMode.UPGRADE).size());
    }

    @Test
    void nonPlayerMarketGetsNoOpenMarket() throws Exception {
        Market market = new Market(6, false);
        build(market, Final_Planetary_headquarters.class);
        // A non-player market gets no open market, while the stability bonus still applies.
        assertTrue(market.getSubmarkets().isEmpty());
        assertEquals(2f, market.getStability().getModifiedValue());
    }

    @Test
    void headquarters2ReducesEveryBonusByTheUnityShortfall() throws Exception {
        Market market = new Market(6, true);
        // Marines and hand weapons are covered, but none of the 2 Final_Unity demanded is
        // imported, so every bonus carries the shortfall.
        market.setImports("marines", 6);
        market.setImports("hand_weapons", 2);
        Industry hq = build(market, Final_Planetary_headquarters_1.class);
        assertEquals(Map.of("marines", 6, "hand_weapons", 2, "Final_Unity", 2), hq.getDemand());
        // Stability is +3 with no shortage deduction, unlike the other four lines.
        assertEquals(3f, market.getStability().getModifiedValue());
        // Ground defense is ×4 less ×2 for the shortage; the expected value is written as -1 + 3,
        // which is the same 2.
        assertEquals(-1f + 3f, mod(market, "ground_defenses_mod").getMults().get("ind_Final_Planetary_headquarters_1"));
        // The shortfall can push a bonus below zero: +50% less 60% is -10% accessibility, and +15%
        // less 20% is -5% income.
        assertEquals(0.5f - 0.6f, market.getAccessibilityMod().computeEffective(0f), 1e-6f);
        assertEquals(15f - 20f, market.getIncomeMult().getPercents().get("ind_Final_Planetary_headquarters_1_0"));
        assertEquals(0.4f - 0.3f, mod(market, "production_quality_mod").computeEffective(0f), 1e-6f);
        assertEquals(List.of("稳定性增益: +3", "地面防御增益: x4 缺少凝聚力 -x2", "流通性增益: +50% 缺少凝聚力 -60%",
                "殖民地收入: +15% 缺少凝聚力 -20%", "舰船质量: +40% 缺少凝聚力 -30%"),
                market.tooltip(hq, IndustryTooltipMode.NORMAL));

        // Once both units of Final_Unity are imported, ground defense returns to ×4 and the
        // tooltip line loses its shortage suffix.
        market.setImports("Final_Unity", 2);
        market.update();
        assertEquals(4f, mod(market, "ground_defenses_mod").getMults().get("ind_Final_Planetary_headquarters_1"));
        assertEquals("地面防御增益: x4", market.tooltip(hq, IndustryTooltipMode.NORMAL).get(1));

        Market unsupplied = new Market(6, true);
        build(unsupplied, Final_Planetary_headquarters_1.class);
        // With no imports at all the mult is ×1, matching the headquarters' result when marines
        // are short.
        assertEquals(1f, mod(unsupplied, "ground_defenses_mod").getMults().get("ind_Final_Planetary_headquarters_1"));
    }

    @Test
    void planetaryIndustryTradesStabilityForIncomeAndBringsTritachyon() throws Exception {
        Market market = new Market(6, true);
        Industry industry = build(market, Final_Planetary_industry_1.class);
        assertEquals(Map.of("supplies", 4, "heavy_machinery", 4, "hand_weapons", 3, "ships", 6, "metals", 4, "rare_metals", 3),
                industry.getSupply());
        assertEquals(Map.of("ore", 4, "rare_ore", 3, "crew", 2, "Final_Unity", 2), industry.getDemand());
        // The tooltip shows a penalty of 2 plus 2 for the Final_Unity shortage, which together
        // give the -4.
        assertEquals(-4f, market.getStability().getModifiedValue());
        // Income is +50% less 60% for the shortfall, -10% in all.
        assertEquals(50f - 60f, market.getIncomeMult().getPercents().get("ind_Final_Planetary_industry_1_0"));
        // The industry adds a weight of 10 for tritachyon to incoming population, and removal
        // brings it back to 0.
        assertEquals(10f, market.getIncoming().getWeight("tritachyon"));
        assertNotNull(market.getSubmarket("open_market"));
        assertEquals(List.of("殖民地收入: +50% 缺少凝聚力 -60%", "稳定性惩罚: 2 缺少凝聚力 +2"),
                market.tooltip(industry, IndustryTooltipMode.NORMAL));

        market.removeIndustry(industry);
        assertEquals(0f, market.getIncoming().getWeight("tritachyon"));
        assertTrue(market.getStability().isUnmodified());
        assertTrue(market.getIncomeMult().isUnmodified());
    }

    @Test
    void seedOfLightSuppliesEverythingUntilDisruptedOrRemoved() throws Exception {
        Market market = new Market(6, true);
        BaseIndustry plug = build(market, Final_plug.class);
        // Supplies 21 commodities at 2 units each.
        assertEquals(21, plug.getSupply().size());
        assertTrue(plug.getSupply().values().stream().allMatch(q -> q == 2));
        assertEquals(10f, market.getStability().getModifiedValue());
        // Unlike the other buildings this mod's source id is the bare class name, without the
        // "ind_" prefix.
        assertEquals(5f, mod(market, "ground_defenses_mod").getMults().get("Final_plug"));
        assertEquals(100f, market.getIncomeMult().getPercents().get("ind_Final_plug_0"));
        assertEquals(0.5f, mod(market, "combat_fleet_size_mult").computeEffective(0f));
        Submarket open = (Submarket) market.getSubmarket("open_market");
        assertNotNull(open);
        assertEquals(6, market.tooltip(plug, IndustryTooltipMode.NORMAL).size());

        // Disruption is expected to withdraw at least the fleet size and income bonuses; stability
        // and ground defense are not checked here.
        plug.setDisrupted(true);
        market.update();
        assertTrue(mod(market, "combat_fleet_size_mult").isUnmodified());
        assertTrue(market.getIncomeMult().isUnmodified());

        plug.setDisrupted(false);
        market.update();
        // Re-enabling keeps the same open market instance instead of creating a new one.
        assertSame(open, market.getSubmarket("open_market"));
        market.removeIndustry(plug);
        assertTrue(market.getStability().isUnmodified());
        assertTrue(mod(market, "ground_defenses_mod").isUnmodified());
        assertTrue(mod(market, "combat_fleet_size_mult").isUnmodified());
        assertTrue(market.getIncomeMult().isUnmodified());
    }
}
