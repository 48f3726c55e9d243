/*
 * Loops a UI sound for as long as a ship with this hull mod survives. advanceInCombat adds a
 * per-frame combat plugin and marks the ship through custom data, true while alive and false once
 * dead. Each frame the plugin walks all combat ships and, on the first live one flagged true,
 * requests the loop provided the engine has a player ship.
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

public class Final_the_Creation_Blue_Star_1 extends BaseHullMod {
	public class YOR_playMusic1Script  implements EveryFrameCombatPlugin {			
			//每帧追加音乐指令
		public String SOUND = "Final_Bac3";        //要播放的音乐 （不带后缀）

		@Override
		public void processInputPreCoreControls(float amount, List<InputEventAPI> events) {}
		
		@Override //每帧检查
		public void advance(float amount, List<InputEventAPI> events) {			
			for (ShipAPI ship : Global.getCombatEngine().getShips()) {						
				// Ships without the key are skipped first, since the boolean cast below cannot
				// unbox null.
				if (ship.getCustomData().get("play music Final_Bac3") != null) {
					if (ship.isAlive()) {
						if ((boolean) ship.getCustomData().get("play music Final_Bac3")) {
							if (Global.getCombatEngine().getPlayerShip() != null) {
								Global.getSoundPlayer().playUILoop(SOUND, 1f, 1f);
								// Leaves on the first qualifying ship, so one request goes out per
								// frame no matter how many ships match.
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
			// Sets the flag only if no value exists yet, leaving any earlier value untouched.
			if (ship.getCustomData().get("play music Final_Bac3") == null) {
				ship.setCustomData("play music Final_Bac3", true);
			}
		}
		// After death the flag is forced false, which removes this ship from the plugin's check.
		if (!ship.isAlive()) {
			ship.setCustomData("play music Final_Bac3", false);
		}
	}
}
