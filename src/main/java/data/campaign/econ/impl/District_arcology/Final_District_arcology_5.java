/*
 * Makes the market demand food, domestic goods, organs and drugs scaled from its size, and raises
 * market accessibility by a flat BASE_ACCESSIBILITY. The accessibility bonus is added in apply and
 * removed in unapply under the same mod id, and the tooltip reports it as a percentage.
 */
package data.campaign.econ.impl.District_arcology;

import com.fs.starfarer.api.campaign.econ.Industry;
import com.fs.starfarer.api.campaign.econ.SubmarketAPI;
import com.fs.starfarer.api.impl.campaign.econ.impl.BaseIndustry;
import com.fs.starfarer.api.impl.campaign.ids.Commodities;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;

public class Final_District_arcology_5 extends BaseIndustry {
        /**
         * Added as a flat value to accessibility; the tooltip multiplies it by 100, so 3 shows as
         * +300%.
         */
        public static float BASE_ACCESSIBILITY = 3f;

        protected transient SubmarketAPI saved = null;


        @Override
        public void apply() {
                int size = market.getSize();

                // At size 5 the demands are 5, 5, 3 and 3.
                demand(Commodities.FOOD, size - 0);
                demand(Commodities.DOMESTIC_GOODS, size - 0);
                demand(Commodities.ORGANS, size - 2);
                demand(Commodities.DRUGS, size - 2);
                // The key from getModId(0) must match the one in unapply; reusing it on each apply
                // replaces the previous entry rather than stacking another.
                market.getAccessibilityMod().modifyFlat(getModId(0), BASE_ACCESSIBILITY, getNameForModifier());
        }
        @Override
        public void unapply() {
                super.unapply();
                unmodifyStabilityWithBaseMod();
                // Without this the accessibility bonus would stay on the market after the industry
                // is removed.
                market.getAccessibilityMod().unmodifyFlat(getModId(0));
        }

        protected void addStabilityPostDemandSection(TooltipMakerAPI tooltip, boolean hasDemand, Industry.IndustryTooltipMode mode) {
                Color h = Misc.getHighlightColor();
                float opad = 10f;
                // (int)(3 * 100) gives the text "+300%".
                tooltip.addPara("流通性增益: %s", opad, h,
                                "+" + (int)(BASE_ACCESSIBILITY * 100f) + "%");
        }


        protected void addPostDemandSection(TooltipMakerAPI tooltip, boolean hasDemand, Industry.IndustryTooltipMode mode) {
                // The section is shown in every tooltip mode other than NORMAL, and in NORMAL only
                // while the industry is functional.
                if (mode != Industry.IndustryTooltipMode.NORMAL || isFunctional()) {
                        addStabilityPostDemandSection(tooltip, hasDemand, mode);
                }
        }
}
