/* Stand-in host: stats looked up by name, for a ship, a market or the player. */
package standin;

import com.fs.starfarer.api.campaign.econ.MutableMarketStatsAPI;
import com.fs.starfarer.api.characters.MutableCharacterStatsAPI;
import com.fs.starfarer.api.combat.DynamicStatsAPI;
import com.fs.starfarer.api.combat.MutableStat;
import com.fs.starfarer.api.combat.StatBonus;

import java.util.LinkedHashMap;
import java.util.Map;

public class DynamicStats implements DynamicStatsAPI, MutableCharacterStatsAPI, MutableMarketStatsAPI {
    private final Map<String, StatBonus> mods = new LinkedHashMap<>();
    private final Map<String, MutableStat> stats = new LinkedHashMap<>();

    public DynamicStatsAPI getDynamic() {
        return this;
    }

    public StatBonus getMod(String id) {
        return mods.computeIfAbsent(id, k -> new StatBonus());
    }

    /** A stat not set before starts at 1. */
    public MutableStat getStat(String id) {
        return stats.computeIfAbsent(id, k -> new MutableStat(1f));
    }

    public Map<String, StatBonus> getMods() {
        return mods;
    }

    public Map<String, MutableStat> getStats() {
        return stats;
    }
}
