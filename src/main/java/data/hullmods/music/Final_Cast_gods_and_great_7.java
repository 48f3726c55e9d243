/*
 * Loops the UI sound "Final_Bac9" while a ship with this hull mod lives in combat. advanceInCombat
 * registers the inner plugin and sets a per-ship flag under "play music Final_Bac9". The plugin
 * reads that flag on every ship each frame and shares no other state.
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

public class Final_Cast_gods_and_great_7 extends BaseHullMod {
	public class YOR_playMusic1Script implements EveryFrameCombatPlugin {
		public String SOUND = "Final_Bac9";
		
		public void processInputPreCoreControls(float amount, List<InputEventAPI> events) {
		}
		public void advance(float amount, List<InputEventAPI> events) {
			for (ShipAPI ship : Global.getCombatEngine().getShips()) {
				// The null check comes before the Boolean unboxing, and a player ship must exist.
				// The break requests the loop once per frame however many flagged ships live.
				if ((ship.getCustomData().get("play music " + SOUND) != null) && ship.isAlive() && (Boolean) ship.getCustomData().get("play music "+SOUND) && Global.getCombatEngine().getPlayerShip() != null) {
					Global.getSoundPlayer().playUILoop(SOUND, 1f, 1f);
					break;
				}
			}
		}
		public void renderInWorldCoords(ViewportAPI viewport) {
		}
		public void renderInUICoords(ViewportAPI viewport) {
		}
		public void init(CombatEngineAPI engine) {
		}
	}
	
	
	
	@Override
	public void advanceInCombat(ShipAPI ship, float amount) {
		// Added once per battle: the engine's custom data notes it under the plugin's class name.
		if (Global.getCombatEngine().getCustomData().put(YOR_playMusic1Script.class.getName(), true) == null)
			Global.getCombatEngine().addPlugin(new YOR_playMusic1Script());
		// True is written only while the key is absent, so a ship flagged false on death stays
		// false.
		if (ship.isAlive() && ship.getCustomData().get("play music Final_Bac9") == null) {
			ship.setCustomData("play music Final_Bac9",true);
		}
		if (!ship.isAlive()) {
			ship.setCustomData("play music Final_Bac9",false);
		}
	}
}
