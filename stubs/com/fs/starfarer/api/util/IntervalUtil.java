/* Stand-in for the game's modding API: a timer that elapses after a random time between min and max. */
package com.fs.starfarer.api.util;

public class IntervalUtil {
    private final float min;
    private final float max;
    private float interval;
    private float elapsed;
    private boolean intervalElapsed;

    public IntervalUtil(float min, float max) {
        this.min = min;
        this.max = max;
        interval = next();
    }

    public void advance(float amount) {
        elapsed += amount;
        intervalElapsed = elapsed >= interval;
        if (intervalElapsed) {
            elapsed -= interval;
            interval = next();
        }
    }

    /** True when the last advance reached the end of the interval. */
    public boolean intervalElapsed() {
        return intervalElapsed;
    }

    private float next() {
        return min + (max - min) * (float) Math.random();
    }
}
