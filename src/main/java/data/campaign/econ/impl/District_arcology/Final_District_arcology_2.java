/*
 * Makes the market supply marines, hand weapons and ships and demand crew, metals and rare metals,
 * all offset from market size; unapply relies on base-class cleanup.
 */
package data.campaign.econ.impl.District_arcology;

import com.fs.starfarer.api.impl.campaign.econ.impl.BaseIndustry;
import com.fs.starfarer.api.impl.campaign.ids.Commodities;

public class Final_District_arcology_2 extends BaseIndustry {

        @Override
        public void apply() {
                // At size 6 this gives supplies of 8, 6 and 7 and demands of 7, 6 and 4, since the
                // plus and minus zero offsets leave size unchanged.
                int size = market.getSize();
                supply(Commodities.MARINES, size + 2);
                supply(Commodities.HAND_WEAPONS, size + 0);
                supply(Commodities.SHIPS, size + 1);
                demand(Commodities.CREW, size + 1);
                demand(Commodities.METALS, size - 0);
                demand(Commodities.RARE_METALS, size - 2);



        }
        @Override
        public void unapply() {
                super.unapply();
                unmodifyStabilityWithBaseMod();
        }
}
