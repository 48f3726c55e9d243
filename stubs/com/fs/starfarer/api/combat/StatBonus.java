/*
 * Stand-in for the game's modding API: flat, percent and mult modifiers under ids.
 * computeEffective(base) = (base + flats) x (1 + percents / 100) x mults.
 */
package com.fs.starfarer.api.combat;

import java.util.LinkedHashMap;
import java.util.Map;

public class StatBonus {
    private final Map<String, Float> flats = new LinkedHashMap<>();
    private final Map<String, Float> percents = new LinkedHashMap<>();
    private final Map<String, Float> mults = new LinkedHashMap<>();
    private final Map<String, String> descs = new LinkedHashMap<>();

    public void modifyFlat(String id, float value) {
        modifyFlat(id, value, null);
    }

    public void modifyFlat(String id, float value, String desc) {
        put(flats, id, value, desc);
    }

    public void modifyPercent(String id, float value) {
        modifyPercent(id, value, null);
    }

    public void modifyPercent(String id, float value, String desc) {
        put(percents, id, value, desc);
    }

    public void modifyMult(String id, float value) {
        modifyMult(id, value, null);
    }

    public void modifyMult(String id, float value, String desc) {
        put(mults, id, value, desc);
    }

    public void unmodify(String id) {
        flats.remove(id);
        percents.remove(id);
        mults.remove(id);
        descs.remove(id);
    }

    public void unmodifyFlat(String id) {
        flats.remove(id);
    }

    public void unmodifyPercent(String id) {
        percents.remove(id);
    }

    public void unmodifyMult(String id) {
        mults.remove(id);
    }

    public float computeEffective(float base) {
        float flat = 0f, percent = 0f, mult = 1f;
        for (float f : flats.values()) flat += f;
        for (float p : percents.values()) percent += p;
        for (float m : mults.values()) mult *= m;
        return (base + flat) * (1f + percent / 100f) * mult;
    }

    public Map<String, Float> getFlats() {
        return flats;
    }

    public Map<String, Float> getPercents() {
        return percents;
    }

    public Map<String, Float> getMults() {
        return mults;
    }

    /** The description last given with the id, or null. */
    public String getDesc(String id) {
        return descs.get(id);
    }

    public boolean isUnmodified() {
        return flats.isEmpty() && percents.isEmpty() && mults.isEmpty();
    }

    @Override
    public String toString() {
        return "flat " + flats + " percent " + percents + " mult " + mults;
    }

    private void put(Map<String, Float> kind, String id, float value, String desc) {
        kind.put(id, value);
        if (desc != null) descs.put(id, desc);
    }
}
