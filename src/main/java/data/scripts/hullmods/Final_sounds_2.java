/*
 * Plays a looping sound while a ship carrying this hullmod is alive in combat. advanceInCombat
 * registers a YOR_playMusic1Script plugin with the engine and keeps a Boolean under the
 * custom-data key "play music state" on the ship: true from its first live frame, false once it
 * dies. Each plugin frame plays SOUND for the first flagged, living ship it finds.
 */
package data.scripts.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.EveryFrameCombatPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ViewportAPI;
import com.fs.starfarer.api.input.InputEventAPI;

import java.util.List;

public class Final_sounds_2 extends BaseHullMod {

    @Override
    public void advanceInCombat(ShipAPI ship, float amount) {
        // Added once per battle: the engine's custom data notes it under the plugin's class name.
        if (Global.getCombatEngine().getCustomData().put(YOR_playMusic1Script.class.getName(), true) == null)
            Global.getCombatEngine().addPlugin(new YOR_playMusic1Script());
        // Only an unset key becomes true, so a value already written is left alone.
        if (ship.isAlive() && ship.getCustomData().get("play music state") == null) {
            ship.setCustomData("play music state", true);
        } 
        if (!ship.isAlive()) {
            ship.setCustomData("play music state", false);
        }
    }

    public class YOR_playMusic1Script implements EveryFrameCombatPlugin {

        public String SOUND = "Final_Bac_F4";

        @Override
        public void init(CombatEngineAPI engine) {

        }

        @Override
        public void advance(float f, List<InputEventAPI> list) {
            // Other hullmods in this package write the same key, so ships they flag also satisfy
            // this loop.
            for (ShipAPI t : Global.getCombatEngine().getShips()) {
                if (t.getCustomData().get("play music state") == null) {
                    continue;
                }
                if (!t.isAlive()) {
                    continue;
                }
                if (!(boolean) t.getCustomData().get("play music state")) {
                    continue;
                }
                if (Global.getCombatEngine().getPlayerShip() == null) {
                    continue;
                }
                ShipAPI playership = Global.getCombatEngine().getPlayerShip();
                // The loop is keyed to ship t but placed at the player ship's position and
                // velocity; the return allows one loop request per frame.
                Global.getSoundPlayer().playLoop(SOUND, t, 1f, 1f, playership.getLocation(), playership.getVelocity());
                return;
            }
        }

        @Override
        public void processInputPreCoreControls(float f, List<InputEventAPI> list) {

        }

        @Override
        public void renderInWorldCoords(ViewportAPI vapi) {

        }

        @Override
        public void renderInUICoords(ViewportAPI vapi) {

        }
    }

}
