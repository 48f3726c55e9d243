/*
 * An industry with no effect: apply and unapply are empty, so it adds no supply, demand or
 * modifier, and its stability tooltip section stays blank.
 */
package data.campaign.econ.impl.District_arcology;

import com.fs.starfarer.api.campaign.econ.Industry;
import com.fs.starfarer.api.impl.campaign.econ.impl.BaseIndustry;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

public class Final_District_arcology extends BaseIndustry {



        @Override
        public void apply() {
        }
        @Override
        public void unapply() {
        }


        @Override
        protected void addStabilityPostDemandSection(TooltipMakerAPI tooltip, boolean hasDemand, Industry.IndustryTooltipMode mode) {
        }
}
