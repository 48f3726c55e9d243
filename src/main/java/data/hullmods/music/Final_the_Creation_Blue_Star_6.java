/*
 * Keeps a UI sound looping while any ship bearing this hull mod remains alive. advanceInCombat
 * registers a per-frame combat plugin and stores a flag in the ship's custom data, true while
 * living and false after death. Every frame the plugin checks all combat ships and requests the
 * loop for the first live one flagged true, as long as a player ship exists.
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

public class Final_the_Creation_Blue_Star_6 extends BaseHullMod {
	public class YOR_playMusic1Script  implements EveryFrameCombatPlugin {			
			//每帧追加音乐指令
		public String SOUND = "Final_Bac2";        //要播放的音乐 （不带后缀）

		@Override
		public void processInputPreCoreControls(float amount, List<InputEventAPI> events) {}
		
		@Override //每帧检查
		public void advance(float amount, List<InputEventAPI> events) {			
			for (ShipAPI ship : Global.getCombatEngine().getShips()) {						
				// The null check has to come before the cast below, because unboxing a missing
				// value would throw.
				if (ship.getCustomData().get("play music Final_Bac2") != null) {
					if (ship.isAlive()) {
						if ((boolean) ship.getCustomData().get("play music Final_Bac2")) {
							if (Global.getCombatEngine().getPlayerShip() != null) {
								Global.getSoundPlayer().playUILoop(SOUND, 1f, 1f);
								// The early return limits the request to one per frame even if
								// several ships are flagged.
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
			// Only a missing key is set to true, so an existing value is kept as it is.
			if (ship.getCustomData().get("play music Final_Bac2") == null) {
				ship.setCustomData("play music Final_Bac2", true);
			}
		}
		// A dead ship gets false here, so the plugin ignores it from then on.
		if (!ship.isAlive()) {
			ship.setCustomData("play music Final_Bac2", false);
		}
	}
}
