/* Stand-in for the game's modding API: what a ship system does to its ship's stats. */
package com.fs.starfarer.api.plugins;

import com.fs.starfarer.api.combat.MutableShipStatsAPI;

public interface ShipSystemStatsScript {
    enum State {
        IN, ACTIVE, OUT
    }

    class StatusData {
        public String text;
        public boolean isDebuff;

        public StatusData(String text, boolean isDebuff) {
            this.text = text;
            this.isDebuff = isDebuff;
        }
    }

    /** Called every frame while the system is IN, ACTIVE or OUT. */
    void apply(MutableShipStatsAPI stats, String id, State state, float effectLevel);

    /** Called once the system goes idle. */
    void unapply(MutableShipStatsAPI stats, String id);

    StatusData getStatusData(int index, State state, float effectLevel);
}
