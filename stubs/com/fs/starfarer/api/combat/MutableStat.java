/* Stand-in for the game's modding API: a stat with a base value and StatBonus's modifiers. */
package com.fs.starfarer.api.combat;

public class MutableStat extends StatBonus {
    private float base;

    public MutableStat(float base) {
        this.base = base;
    }

    public float getBaseValue() {
        return base;
    }

    public void setBaseValue(float base) {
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
