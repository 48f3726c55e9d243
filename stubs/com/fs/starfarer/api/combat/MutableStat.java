/* Stand-in for the game's modding API: a stat with a base value and StatBonus's modifiers. */
package com.fs.starfarer.api.combat;

public class MutableStat extends StatBonus {
    private final float base;

    public MutableStat(float base) {
        this.base = base;
    }

    public float getModifiedValue() {
        return computeEffective(base);
    }

    @Override
    public String toString() {
        return getModifiedValue() + " (base " + base + ", " + super.toString() + ")";
    }
}
