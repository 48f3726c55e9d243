/*
 * Builds a headquarters industry: market size sets its supplies and demands, and apply adds
 * stability, ground-defense, income, accessibility and ship-quality modifiers, calling unapply to
 * strip them again whenever the industry is not functional. On player-owned markets it also keeps
 * an open market present while functional, parking a removed one in saved so the next apply can
 * restore it.
 */
package data.campaign.econ.impl;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.econ.SubmarketAPI;
import com.fs.starfarer.api.impl.campaign.econ.impl.BaseIndustry;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;

public class Final_Planetary_headquarters extends BaseIndustry {

		protected transient SubmarketAPI saved = null;

		public static float DEFENSE_BONUS_BASE = 2f;
		public static float DEFENSE_BONUS_BATTERIES = 3f;
		public static float BASE_BONUS = 10;

		public static float BASE_ACCESSIBILITY = 0.4f;
		public static float QUALITY_BONUS = 0.3f;

	public void apply() {
		// At size 6 this supplies 4 supplies, 3 domestic goods and 2 luxury goods, and demands 7
		// marines and 3 hand weapons.
		int size = market.getSize();
		supply("supplies", size -2);
		supply("domestic_goods", size -3);
		supply("luxury_goods", size -4);
		demand("marines", size + 1);
		demand("hand_weapons", size - 3);
		super.apply(true);
		boolean batteriesBonus = "heavybatteries".equals(getId());

		modifyStabilityWithBaseMod();
		float mult = getDeficitMult("supplies", "marines", "hand_weapons");
		String extra = "";
		if (mult != 1f) {
			String deficit = getMaxDeficit("supplies", "marines", "hand_weapons").one;
			extra = " (" + getDeficitText(deficit).toLowerCase() + ")";
		}

		float bonus = DEFENSE_BONUS_BASE;
		if (batteriesBonus) bonus = DEFENSE_BONUS_BATTERIES;
		// mult is 1 when none of the three inputs is short, giving 1 + 2 = 3, or 1 + 3 = 4 when
		// the id is heavybatteries; any shortfall also appends the deficit text to the modifier
		// label.
		market.getStats().getDynamic().getMod("ground_defenses_mod").modifyMult(getModId(), 1f + bonus * mult, getNameForModifier() + extra);

		if (!isFunctional()) {
			supply.clear();
			unapply();
		}

		super.apply(true);
		// Player-owned markets get an open market while this industry is functional
		if (isFunctional() && market.isPlayerOwned()) {
			SubmarketAPI openMarket = market.getSubmarket("open_market");
			if (openMarket == null) {
				// Re-adding the stored submarket brings it back with its stock; only when nothing
				// was stored is a new one built, given to the independent faction and stocked at
				// once.
				if(saved != null) market.addSubmarket(saved);
				else {
					market.addSubmarket("open_market");
					openMarket = market.getSubmarket("open_market");
					openMarket.setFaction(Global.getSector().getFaction("independent"));
					Global.getSector().getEconomy().forceStockpileUpdate(market);
				}

			}

		}  else if(market.isPlayerOwned()) market.removeSubmarket("open_market");
		market.getIncomeMult().modifyPercent(getModId(0), BASE_BONUS, getNameForModifier());
		if (!isFunctional()){
			unapply();
		}
		market.getAccessibilityMod().modifyFlat(getModId(0), BASE_ACCESSIBILITY, getNameForModifier());

		market.getStats().getDynamic().getMod("production_quality_mod").modifyFlat(getModId(0), QUALITY_BONUS, "行星总部");
		if (!isFunctional()){
			unapply();
		}
	}

	/**
	 * Each modifier is removed under the key apply set it with, getModId() for ground defenses and
	 * getModId(0) for the rest; a different key would leave that modifier on the market.
	 */
	@Override
	public void unapply() {
		super.unapply();
		if (market.isPlayerOwned()) {
			SubmarketAPI openMarket = market.getSubmarket("open_market");
			if (openMarket != null) saved = openMarket;
			market.removeSubmarket("open_market");
		}
		unmodifyStabilityWithBaseMod();
		market.getStats().getDynamic().getMod("production_quality_mod").unmodifyFlat(getModId(0));
		market.getIncomeMult().unmodifyPercent(getModId(0));

		market.getStats().getDynamic().getMod("ground_defenses_mod").unmodifyMult(getModId());
		market.getAccessibilityMod().unmodifyFlat(getModId(0));
	}

	@Override
	protected void addStabilityPostDemandSection(TooltipMakerAPI tooltip, boolean hasDemand, IndustryTooltipMode mode) {
		Color h = Misc.getHighlightColor();
		float pad = 10f;


		// Figures come from the static fields; the stability line uses DEFENSE_BONUS_BASE, which
		// agrees with the 2 from getBaseStabilityMod only while both are edited together.
		tooltip.addPara("稳定性增益: %s", pad, h, "+" + (int)DEFENSE_BONUS_BASE);
		tooltip.addPara("地面防御增益: %s", pad, h, "x" + (int)DEFENSE_BONUS_BATTERIES);
		tooltip.addPara("流通性增益: %s", pad, h, "+" + (int)(BASE_ACCESSIBILITY * 100f )+ "%");
		tooltip.addPara("殖民地收入: %s", pad, h, "+" + (int)BASE_BONUS + "%");
		tooltip.addPara("舰船质量: %s", pad, h, "+" + (int)(QUALITY_BONUS * 100f) + "%");


	}

	@Override
	protected void addPostDemandSection(TooltipMakerAPI tooltip, boolean hasDemand, IndustryTooltipMode mode) {
		// Shown in every mode other than NORMAL, and in NORMAL only while the industry is
		// functional.
		if (mode != IndustryTooltipMode.NORMAL || isFunctional()) {
			addStabilityPostDemandSection(tooltip, hasDemand, mode);
		}
	}


	@Override
	protected int getBaseStabilityMod() {
		return 2;
	}

}
