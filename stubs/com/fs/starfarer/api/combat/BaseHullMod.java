/* Stand-in for the game's modding API: a hull mod that changes nothing until a mod overrides it. */
package com.fs.starfarer.api.combat;

import java.awt.Color;

public class BaseHullMod {
    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
    }

    public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {
    }

    public void advanceInCombat(ShipAPI ship, float amount) {
    }

    public boolean isApplicableToShip(ShipAPI ship) {
        return true;
    }

    public String getUnapplicableReason(ShipAPI ship) {
        return null;
    }

    public boolean showInRefitScreenModPickerFor(ShipAPI ship) {
        return true;
    }

    public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) {
        return null;
    }

    public String getSModDescriptionParam(int index, ShipAPI.HullSize hullSize) {
        return null;
    }

    public boolean affectsOPCosts() {
        return false;
    }

    public Color getNameColor() {
        return null;
    }

    public Color getBorderColor() {
        return null;
    }

    /** True when the fit has this hull mod (id: the class's simple name) built in as an S-mod. */
    public boolean isSMod(MutableShipStatsAPI stats) {
        return stats.getVariant() != null && stats.getVariant().getSMods().contains(getClass().getSimpleName());
    }
}
