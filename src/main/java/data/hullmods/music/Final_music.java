/*
 * Plays a looping UI sound while any ship carrying this hull mod is alive. advanceInCombat
 * registers a per-frame combat plugin and keeps a custom-data flag on the ship, true while it
 * lives and false after it dies. The plugin scans every combat ship each frame and requests the
 * loop when it finds a live ship whose flag is true while a player ship exists.
 */
package data.hullmods.music;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.EveryFrameCombatPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ViewportAPI;
import com.fs.starfarer.api.input.InputEventAPI;

import java.util.List;

public class Final_music extends BaseHullMod {
	public class YOR_playMusic1Script  implements EveryFrameCombatPlugin {	
			//每帧追加音乐指令
		public String SOUND = "Final_Bac6";        //要播放的音乐 （不带后缀）

		@Override
		public void processInputPreCoreControls(float amount, List<InputEventAPI> events) {}
		
		@Override //每帧检查
		public void advance(float amount, List<InputEventAPI> events) {			
			for (ShipAPI ship : Global.getCombatEngine().getShips()) {						
				// A missing key skips the ship before the unboxing cast below, which would fail on
				// null.
				if (ship.getCustomData().get("play music Final_Bac6") != null) {
					if (ship.isAlive()) {
						if ((boolean) ship.getCustomData().get("play music Final_Bac6")) {
							if (Global.getCombatEngine().getPlayerShip() != null) {
								Global.getSoundPlayer().playUILoop(SOUND, 1f, 1f);
								// Returns after the first match, so the loop is requested at most
								// once per frame even when several ships qualify.
								return;
							}
						}				
					}
				}			
			}		 
	}
	@Override
	public void renderInWorldCoords(ViewportAPI viewport) {}
	@Override
	public void renderInUICoords(ViewportAPI viewport) {}
	@Override
	public void init(CombatEngineAPI engine) {}
	}

	@Override
	public void advanceInCombat(ShipAPI ship, float amount) {
		// Added once per battle: the engine's custom data notes it under the plugin's class name.
		if (Global.getCombatEngine().getCustomData().put(YOR_playMusic1Script.class.getName(), true) == null)
			Global.getCombatEngine().addPlugin(new YOR_playMusic1Script());
		if (ship.isAlive()) {
			// Writes true only when the key is absent, so this branch never turns a false flag
			// back to true.
			if (ship.getCustomData().get("play music Final_Bac6") == null) {
				ship.setCustomData("play music Final_Bac6", true);
			}
		}
		// Once the ship is dead the flag becomes false, and the plugin stops counting it.
		if (!ship.isAlive()) {
			ship.setCustomData("play music Final_Bac6", false);
		}
	}
}
