/*
 * Makes the market supply four goods and demand organics, each amount offset from market size;
 * unapply passes cleanup to the base class and its base stability modifier removal.
 */
package data.campaign.econ.impl.District_arcology;

import com.fs.starfarer.api.impl.campaign.econ.impl.BaseIndustry;
import com.fs.starfarer.api.impl.campaign.ids.Commodities;

public class Final_District_arcology_1 extends BaseIndustry {

        @Override
        public void apply() {
                // For example, size 5 gives supplies of 7, 6, 4 and 4 and a demand of 8; at size 1
                // organs and drugs come out at 0.
                int size = market.getSize();
                supply(Commodities.DOMESTIC_GOODS, size +2);
                supply(Commodities.LUXURY_GOODS, size +1);
                supply(Commodities.ORGANS, size -1);
                supply(Commodities.DRUGS, size -1);
                demand(Commodities.ORGANICS, size +3);
        }
        @Override
        public void unapply() {
                super.unapply();
                unmodifyStabilityWithBaseMod();
        }
}
