/*
 * Plays a looping UI sound while a ship carrying this hullmod is alive in combat. advanceInCombat
 * registers a YOR_playMusic1Script plugin and keeps a Boolean under its own custom-data key, "play
 * music Final_Bac_F8", on the ship: true from its first live frame, false once it dies. Each
 * plugin frame plays SOUND once, as soon as it finds a living ship whose flag is true.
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

public class Final_sounds_4 extends BaseHullMod {
    
    public class YOR_playMusic1Script implements EveryFrameCombatPlugin {

        public String SOUND = "Final_Bac_F8";

        @Override
        public void init(CombatEngineAPI engine) {

        }

        @Override
        public void advance(float f, List<InputEventAPI> list) {
            for (ShipAPI t : Global.getCombatEngine().getShips()) {
                // The key is used only by this hullmod, so ships flagged by the "play music state"
                // hullmods do not start this sound.
                if (t.getCustomData().get("play music Final_Bac_F8") == null) {
                    continue;
                }
                if (t.isAlive() && t.getCustomData().get("play music Final_Bac_F8") != null && (boolean) t.getCustomData().get("play music Final_Bac_F8")) {
                    if (Global.getCombatEngine().getPlayerShip() == null) {
                        continue;
                    }

                    // A UI loop has no world position, so its volume does not depend on where any
                    // ship is; a player ship must still exist.
                    Global.getSoundPlayer().playUILoop(SOUND, 1f, 1f);
                    return;
                }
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
    
    @Override
    public void advanceInCombat(ShipAPI ship, float amount) {
        // Added once per battle: the engine's custom data notes it under the plugin's class name.
        if (Global.getCombatEngine().getCustomData().put(YOR_playMusic1Script.class.getName(), true) == null)
            Global.getCombatEngine().addPlugin(new YOR_playMusic1Script());
        // Only an unset key becomes true, so the dead-ship value of false is never overwritten.
        if (ship.isAlive() && ship.getCustomData().get("play music Final_Bac_F8") == null) {
            ship.setCustomData("play music Final_Bac_F8", true);
        } 
        if (!ship.isAlive()) {
            ship.setCustomData("play music Final_Bac_F8", false);
        }
    }

    
}
