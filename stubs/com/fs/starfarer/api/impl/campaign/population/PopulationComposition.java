/* Stand-in for the game's modding API: the mix of factions among a market's incoming population. */
package com.fs.starfarer.api.impl.campaign.population;

import java.util.LinkedHashMap;
import java.util.Map;

public class PopulationComposition {
    private final Map<String, Float> weights = new LinkedHashMap<>();

    public void add(String factionId, float weight) {
        weights.merge(factionId, weight, Float::sum);
    }

    public float getWeight(String factionId) {
        return weights.getOrDefault(factionId, 0f);
    }

    @Override
    public String toString() {
        return weights.toString();
    }
}
