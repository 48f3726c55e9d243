/*
 * Demands "Final_Unity" and converts the shortfall into a player-wide multiplier on
 * "custom_production_mod": PRODUCTION_MULT minus 4 per missing unit, never below 1. It writes key
 * "a", shared with the earlier shipyard stages, so applying this stage overwrites their value and
 * unapplying removes it for all. The tooltip lists all three stage multipliers with this one as
 * current, plus a deficit line when supply is short.
 */
package data.campaign.econ.impl.Wonders_of_the_stars;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.econ.Industry;
import com.fs.starfarer.api.impl.campaign.econ.impl.BaseIndustry;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;
import com.fs.starfarer.api.util.Pair;

import java.awt.Color;

public class Final_Evt_mega_shipyard_2 extends BaseIndustry {


        /**
         * Base multiplier for this stage, shown in the tooltip as ×20.
         */
        public static float PRODUCTION_MULT = 20f;

        public void apply() {
                int size = market.getSize();
                // Size 6 demands 4 units; size 2 demands none.
                demand("Final_Unity", size - 2);


                Pair<String, Integer> deficit = getMaxDeficit("Final_Unity");
                // The largest shortfall in units, unboxed from the pair's Integer.
                float def = deficit.two;
                // No deficit leaves 20; a deficit of 2 gives 20 - 8 = 12, and a larger one never takes
                // it below 1.
                float custom = Math.max(1f, PRODUCTION_MULT - def * 4);
                Global.getSector().getPlayerStats().getDynamic().getMod("custom_production_mod").modifyMult("a", custom, "巨型船坞框架");
                // A non-functional industry removes the multiplier it just set, along with
                // base-class effects.
                if (!isFunctional())
                        unapply();

        }
        @Override
        public void unapply() {
                super.unapply();
                unmodifyStabilityWithBaseMod();

                // Removing key "a" here also removes a value written by another stage.
                Global.getSector().getPlayerStats().getDynamic().getMod("custom_production_mod").unmodifyMult("a");
        }

        protected void addStabilityPostDemandSection(TooltipMakerAPI tooltip, boolean hasDemand, Industry.IndustryTooltipMode mode) {
                Color h = Misc.getHighlightColor();
                float opad = 10f;
                // Each line reads its stage's field; the last one is this stage.
                tooltip.addPara("[巨型船坞框架]生产舰船与武器时的最大产能: %s",
                                opad, h, "×" + (int)Final_Evt_mega_shipyard.PRODUCTION_MULT);
                tooltip.addPara("[巨型船坞核心]生产舰船与武器时的最大产能: %s",
                                opad, h, "×" + (int)Final_Evt_mega_shipyard_1.PRODUCTION_MULT);
                tooltip.addPara("当前阶段[巨型船坞]生产舰船与武器时的最大产能: %s",
                                opad, h, "×" + (int)PRODUCTION_MULT);
        }




        protected void addPostDemandSection(TooltipMakerAPI tooltip, boolean hasDemand, Industry.IndustryTooltipMode mode) {
                if (mode != Industry.IndustryTooltipMode.NORMAL || isFunctional()) {
                        addStabilityPostDemandSection(tooltip, hasDemand, mode);

                        Color h = Misc.getNegativeHighlightColor();
                        float pad = 3f;
                        Pair<String, Integer> deficit = getMaxDeficit("Final_Unity");
                        // The deficit line is added only when at least one unit is missing.
                        if (deficit.two > 0) {
                                tooltip.addPara("\n" + getDeficitText("Final_Unity") + ": %s 单位大幅降低生产舰船与武器时的最大产能", pad, h, "" + deficit.two);
                        }
                }
        }
}
