/*
 * Demands "Final_Unity" and turns the shortfall into a player-wide multiplier on the
 * "custom_production_mod" stat. The multiplier is PRODUCTION_MULT minus 3 per unit of
 * the largest deficit (never below 1), stored under key "a", which the other shipyard stages also write, so
 * whichever applies last sets the value and any unapply removes it. The tooltip lists the
 * multipliers of all three stages and adds a deficit line when supply falls short.
 */
package data.campaign.econ.impl.Wonders_of_the_stars;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.econ.Industry;
import com.fs.starfarer.api.impl.campaign.econ.impl.BaseIndustry;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;
import com.fs.starfarer.api.util.Pair;

import java.awt.Color;

public class Final_Evt_mega_shipyard extends BaseIndustry {


        /**
         * Base multiplier for this stage, also shown in the tooltip as ×5.
         */
        public static float PRODUCTION_MULT = 5f;

        public void apply() {
                int size = market.getSize();
                // Size 7 demands 2 units; size 5 demands none, so no deficit can arise.
                demand("Final_Unity", size - 5);

                Pair<String, Integer> deficit = getMaxDeficit("Final_Unity");
                // deficit.two holds the shortfall in units, read as an Integer and widened to
                // float.
                float def = deficit.two;
                // With no deficit the multiplier is 5; a deficit of 1 gives 5 - 3 = 2, and a larger one
                // never takes it below 1.
                float custom = Math.max(1f, PRODUCTION_MULT - def * 3);
                Global.getSector().getPlayerStats().getDynamic().getMod("custom_production_mod").modifyMult("a", custom, "巨型船坞框架");
                // When not functional the multiplier just set is removed again with the base-class
                // effects, so it only holds while the industry works.
                if (!isFunctional())
                        unapply();

        }
        @Override
        public void unapply() {
                super.unapply();
                unmodifyStabilityWithBaseMod();

                // Removes key "a" from the shared stat, which also clears a value set by another
                // stage.
                Global.getSector().getPlayerStats().getDynamic().getMod("custom_production_mod").unmodifyMult("a");
        }

        protected void addStabilityPostDemandSection(TooltipMakerAPI tooltip, boolean hasDemand, Industry.IndustryTooltipMode mode) {
                Color h = Misc.getHighlightColor();
                float opad = 10f;
                // Each line reads its stage's field; the first is this stage.
                tooltip.addPara("当前阶段[巨型船坞框架]生产舰船与武器时的最大产能: %s",
                                opad, h, "×" + (int)PRODUCTION_MULT);
                tooltip.addPara("[巨型船坞核心]生产舰船与武器时的最大产能: %s",
                                opad, h, "×" + (int)Final_Evt_mega_shipyard_1.PRODUCTION_MULT);
                tooltip.addPara("[巨型船坞]生产舰船与武器时的最大产能: %s",
                                opad, h, "×" + (int)Final_Evt_mega_shipyard_2.PRODUCTION_MULT);
        }




        protected void addPostDemandSection(TooltipMakerAPI tooltip, boolean hasDemand, Industry.IndustryTooltipMode mode) {
                if (mode != Industry.IndustryTooltipMode.NORMAL || isFunctional()) {
                        addStabilityPostDemandSection(tooltip, hasDemand, mode);

                        Color h = Misc.getNegativeHighlightColor();
                        float pad = 3f;
                        Pair<String, Integer> deficit = getMaxDeficit("Final_Unity");
                        // The negative-colored deficit line appears only when the shortfall is
                        // above zero.
                        if (deficit.two > 0) {
                                tooltip.addPara("\n" + getDeficitText("Final_Unity") + ": %s 单位大幅降低生产舰船与武器时的最大产能", pad, h, "" + deficit.two);
                        }
                }
        }
}
