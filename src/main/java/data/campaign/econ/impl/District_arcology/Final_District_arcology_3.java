/*
 * Makes the market supply metals and rare metals and demand ore and rare ore, each offset from
 * market size; unapply relies on base-class cleanup.
 */
package data.campaign.econ.impl.District_arcology;

import com.fs.starfarer.api.impl.campaign.econ.impl.BaseIndustry;
import com.fs.starfarer.api.impl.campaign.ids.Commodities;

public class Final_District_arcology_3 extends BaseIndustry {

        @Override
        public void apply() {
                // At size 5 the supplies are 7 and 6 and the demands are 5 and 4.
                int size = market.getSize();
                supply(Commodities.METALS, size + 2);
                supply(Commodities.RARE_METALS, size + 1);
                demand(Commodities.ORE, size + 0);
                demand(Commodities.RARE_ORE, size -1);


        }
        @Override
        public void unapply() {
                super.unapply();
                unmodifyStabilityWithBaseMod();
        }
}
