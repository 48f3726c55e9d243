/*
 * An industry that does nothing: apply and unapply are empty, so it changes no supply, demand or
 * modifiers, and its stability tooltip section is empty.
 */
package data.campaign.econ.impl.Wonders_of_the_stars;

import com.fs.starfarer.api.campaign.econ.Industry;
import com.fs.starfarer.api.impl.campaign.econ.impl.BaseIndustry;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

public class Final_Wonders_of_the_stars extends BaseIndustry {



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
