/*
 * A hull mod that applies -100 percent to supplies per month, supplies to recover, fuel use, cargo
 * and fuel capacity, and maximum and minimum crew. Its name and border are drawn in red.
 */
package data.hullmods.Lobotomy_Corporation;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;

import java.awt.Color;

public class Final_CENSORED extends BaseHullMod {

    public static float CENSORED = 100f;


    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
        // With no other percent mods on a stat, -100% leaves base times (1 - 1), which is zero.
        stats.getSuppliesPerMonth().modifyPercent(id, -CENSORED);
        stats.getSuppliesToRecover().modifyPercent(id, -CENSORED);
        stats.getFuelUseMod().modifyPercent(id, -CENSORED);
        stats.getCargoMod().modifyPercent(id, -CENSORED);
        stats.getFuelMod().modifyPercent(id, -CENSORED);
        stats.getMaxCrewMod().modifyPercent(id, -CENSORED);
        stats.getMinCrewMod().modifyPercent(id, -CENSORED);
    }


    @Override
    public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) {

        // No description parameter is supplied for any index.
        return null;

    }


    @Override
    public Color getNameColor() {
        return Color.red;
    }

    @Override
    public Color getBorderColor() {
        return Color.red;
    }
}
