/* Stand-in for the game's modding API: a ship's fit. */
package com.fs.starfarer.api.combat;

import java.util.Collection;

public interface ShipVariantAPI {
    ShipAPI.HullSize getHullSize();

    boolean hasHullMod(String id);

    Collection<String> getHullMods();

    /** The hull mods built in as S-mods. */
    Collection<String> getSMods();
}
