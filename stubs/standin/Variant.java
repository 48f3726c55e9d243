/* Stand-in host: a ship's fit: its hull size, hull mods and S-mods. */
package standin;

import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipVariantAPI;

import java.util.Collection;
import java.util.LinkedHashSet;

/**
 * Keeps a fixed hull size and two insertion-ordered id sets that callers fill directly.
 */
public class Variant implements ShipVariantAPI {
    private final ShipAPI.HullSize hullSize;
    private final Collection<String> hullMods = new LinkedHashSet<>();
    private final Collection<String> sMods = new LinkedHashSet<>();

    public Variant(ShipAPI.HullSize hullSize) {
        this.hullSize = hullSize;
    }

    public ShipAPI.HullSize getHullSize() {
        return hullSize;
    }

    public boolean hasHullMod(String id) {
        return hullMods.contains(id);
    }

    public Collection<String> getHullMods() {
        return hullMods;
    }

    public Collection<String> getSMods() {
        return sMods;
    }
}
