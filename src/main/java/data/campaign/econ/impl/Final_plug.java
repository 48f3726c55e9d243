/*
 * Builds an industry that supplies twenty-one commodities, each at market size minus 4, and adds
 * flat stability, a ground-defense multiplier, income and combat fleet size modifiers. apply also
 * keeps an open market on functional player-owned markets, restoring the one kept in saved where
 * it can. unapply removes the stability, ground-defense, income and fleet-size modifiers.
 */
package data.campaign.econ.impl;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.econ.SubmarketAPI;
import com.fs.starfarer.api.impl.campaign.econ.impl.BaseIndustry;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;

public class Final_plug extends BaseIndustry {

	protected transient SubmarketAPI saved = null;

	public static float DEFENSE_BONUS_BASE = 10f;
	public static float DEFENSE_BONUS_BATTERIES = 10f;
	public static int DEFEND_BONUS = 400;
	public static float BASE_BONUS = 100;

	public static float BASE_ACCESSIBILITY = 1f;
	public static float QUALITY_BONUS = 0.5f;
	public static float FLEET_SIZE = 0.5f;
	public void apply() {
		int size = market.getSize();
		// At size 6 every line below supplies 2; at size 4 or lower each quantity is 0 or
		// negative.
		supply("supplies", size -4);
		supply("fuel", size -4);
		supply("crew", size -4);
		supply("marines", size -4);
		supply("food", size -4);
		supply("organics", size -4);
		supply("volatiles", size -4);
		supply("ore", size - 4);
		supply("rare_ore", size - 4);
		supply("metals", size - 4);
		supply("rare_metals", size - 4);
		supply("heavy_machinery", size - 4);
		supply("domestic_goods", size -4);
		supply("organs", size -4);
		supply("drugs", size -4);
		supply("hand_weapons", size -4);
		supply("luxury_goods", size -4);
		supply("lobster", size -4);
		supply("ships", size -4);
		supply("Final_Unity", size -4);
		supply("Final_Galactic_star", size -4);

		// This adds +10 stability keyed by id rather than getModId(), so unapply must remove it
		// with that same id.
		market.getStability().modifyFlat(id, DEFENSE_BONUS_BATTERIES, "光之种");
		// The multiplier is 1 + 400 × 0.01 = 5.
		market.getStats().getDynamic().getMod("ground_defenses_mod").modifyMult(id, 1f + DEFEND_BONUS * 0.01f, "光之种");

		super.apply(true);
		// Player-owned markets get an open market while this industry is functional
		if (isFunctional() && market.isPlayerOwned()) {
			SubmarketAPI openMarket = market.getSubmarket("open_market");
			if (openMarket == null) {
				// The stored submarket comes back as it was; otherwise a new one is built for the
				// independent faction and stocked.
				if(saved != null) market.addSubmarket(saved);
				else {
					market.addSubmarket("open_market");
					openMarket = market.getSubmarket("open_market");
					openMarket.setFaction(Global.getSector().getFaction("independent"));
					Global.getSector().getEconomy().forceStockpileUpdate(market);
				}

			}

		}  else if(market.isPlayerOwned()) {
			// Kept in saved, so the same market and its stock come back once the industry works.
			SubmarketAPI openMarket = market.getSubmarket("open_market");
			if (openMarket != null) saved = openMarket;
			market.removeSubmarket("open_market");
		}
		// Adds +100% income under getModId(0).
		market.getIncomeMult().modifyPercent(getModId(0), BASE_BONUS, getNameForModifier());
		// Adds a flat 0.5 to combat_fleet_size_mult, which the tooltip shows as +50%.
		market.getStats().getDynamic().getMod("combat_fleet_size_mult").modifyFlat(getModId(0), FLEET_SIZE, "光之种");
		if (!isFunctional()){
			unapply();
		}

	}

	@Override
	public void unapply() {
		// Removes stability and ground defense by id, and income and fleet size by getModId(0),
		// matching the keys apply used.
		super.unapply();
		unmodifyStabilityWithBaseMod();
		market.getStability().unmodifyFlat(id);
		market.getStats().getDynamic().getMod("ground_defenses_mod").unmodifyMult(id);
		market.getIncomeMult().unmodifyPercent(getModId(0));
		market.getStats().getDynamic().getMod("combat_fleet_size_mult").unmodifyFlat(getModId(0));
	}

	@Override
	protected void addStabilityPostDemandSection(TooltipMakerAPI tooltip, boolean hasDemand, IndustryTooltipMode mode) {
		Color h = Misc.getHighlightColor();
		float pad = 10f;
		// Each line is formatted from a static field, with percentages computed as value × 100 and
		// truncated to int.
		tooltip.addPara("稳定性增益: %s", pad, h, "+" + (int)DEFENSE_BONUS_BASE);
		tooltip.addPara("地面防御增益: %s", pad, h, "x" + (int)DEFENSE_BONUS_BATTERIES);
		tooltip.addPara("疏通性增益: %s", pad, h, "+" + (int)(BASE_ACCESSIBILITY * 100f) + "%");
		tooltip.addPara("殖民地收入: %s", pad, h, "+" + (int)BASE_BONUS + "%");
		tooltip.addPara("舰船质量: %s", pad, h, "+" + (int)(QUALITY_BONUS * 100f) + "%");
		tooltip.addPara("舰队规模: %s", pad, h, "+" + (int)(FLEET_SIZE * 100f) + "%");
	}

	@Override
	protected void addPostDemandSection(TooltipMakerAPI tooltip, boolean hasDemand, IndustryTooltipMode mode) {
		// Shown in every mode other than NORMAL, and in NORMAL only while the industry is
		// functional.
		if (mode != IndustryTooltipMode.NORMAL || isFunctional()) {
			addStabilityPostDemandSection(tooltip, hasDemand, mode);
		}
	}
}
