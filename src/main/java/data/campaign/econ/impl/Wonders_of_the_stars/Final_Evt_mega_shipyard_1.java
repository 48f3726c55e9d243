/*
 * Demands "Final_Unity" and sets a player-wide multiplier on "custom_production_mod" equal to
 * PRODUCTION_MULT minus 4 per unit of the largest deficit, never below 1. The value is stored under
 * key "a", the same key the other shipyard stages use, so the last stage applied wins and any
 * unapply clears it for all. The tooltip shows every stage's multiplier, marks this one as
 * current, and reports a shortage when one exists.
 */
package data.campaign.econ.impl.Wonders_of_the_stars;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.econ.Industry;
import com.fs.starfarer.api.impl.campaign.econ.impl.BaseIndustry;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;
import com.fs.starfarer.api.util.Pair;

import java.awt.Color;

public class Final_Evt_mega_shipyard_1 extends BaseIndustry {


        /**
         * Base multiplier for this stage, shown in the tooltip as ×10.
         */
        public static float PRODUCTION_MULT = 10f;

        public void apply() {
                int size = market.getSize();
                // Size 6 demands 2 units; at size 4 the demand is zero.
                demand("Final_Unity", size - 4);

                Pair<String, Integer> deficit = getMaxDeficit("Final_Unity");
                // Shortfall in units of the most-missing commodity, taken from the Integer in the
                // pair.
                float def = deficit.two;
                // No deficit gives 10; a deficit of 1 gives 10 - 4 = 6, and a larger one never takes
                // it below 1.
                float custom = Math.max(1f, PRODUCTION_MULT - def * 4);
                Global.getSector().getPlayerStats().getDynamic().getMod("custom_production_mod").modifyMult("a", custom, "巨型船坞框架");
                // If the industry is disrupted or otherwise not functional, the multiplier and
                // base-class effects are removed right after being set.
                if (!isFunctional())
                        unapply();

        }
        @Override
        public void unapply() {
                super.unapply();
                unmodifyStabilityWithBaseMod();

                // Drops key "a" from the shared stat regardless of which stage set it.
                Global.getSector().getPlayerStats().getDynamic().getMod("custom_production_mod").unmodifyMult("a");
        }

        protected void addStabilityPostDemandSection(TooltipMakerAPI tooltip, boolean hasDemand, Industry.IndustryTooltipMode mode) {
                Color h = Misc.getHighlightColor();
                float opad = 10f;
                // Each line reads its stage's field; the middle one is this stage.
                tooltip.addPara("[巨型船坞框架]生产舰船与武器时的最大产能: %s",
                                opad, h, "×" + (int)Final_Evt_mega_shipyard.PRODUCTION_MULT);
                tooltip.addPara("当前阶段[巨型船坞核心]生产舰船与武器时的最大产能: %s",
                                opad, h, "×" + (int)PRODUCTION_MULT);
                tooltip.addPara("[巨型船坞]生产舰船与武器时的最大产能: %s",
                                opad, h, "×" + (int)Final_Evt_mega_shipyard_2.PRODUCTION_MULT);
        }




        protected void addPostDemandSection(TooltipMakerAPI tooltip, boolean hasDemand, Industry.IndustryTooltipMode mode) {
                if (mode != Industry.IndustryTooltipMode.NORMAL || isFunctional()) {
                        addStabilityPostDemandSection(tooltip, hasDemand, mode);

                        Color h = Misc.getNegativeHighlightColor();
                        float pad = 3f;
                        Pair<String, Integer> deficit = getMaxDeficit("Final_Unity");
                        // A shortfall of zero adds no deficit line.
                        if (deficit.two > 0) {
                                tooltip.addPara("\n" + getDeficitText("Final_Unity") + ": %s 单位大幅降低生产舰船与武器时的最大产能", pad, h, "" + deficit.two);
                        }
                }
        }
}
