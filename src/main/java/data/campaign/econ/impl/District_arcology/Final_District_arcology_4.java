/*
 * Supplies the custom commodity "Final_Unity", which the shipyard industries in this package
 * demand, at market size minus three; unapply relies on base-class cleanup.
 */
package data.campaign.econ.impl.District_arcology;

import com.fs.starfarer.api.impl.campaign.econ.impl.BaseIndustry;

public class Final_District_arcology_4 extends BaseIndustry {

        @Override
        public void apply() {
                int size = market.getSize();
                // For example, size 6 yields 3 units, and size 3 yields 0.
                supply("Final_Unity", size - 3);


        }
        @Override
        public void unapply() {
                super.unapply();
                unmodifyStabilityWithBaseMod();
        }
}
