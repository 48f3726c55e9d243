/*
 * Spawns one fleet of the Final_Pacition_device faction, built around a single flagship variant
 * and given a HOLD assignment tied to the supplied entity. createHostileFleet first calls
 * setHostileToPlayer, whose side effect sets that faction's relation to the player to -1. It
 * then builds the fleet through MagicCampaign, moves it to a random spot and renames it.
 */
package data.scripts.world.systems;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.FleetAssignment;
import com.fs.starfarer.api.campaign.SectorEntityToken;

import data.scripts.util.MagicCampaign;

import java.util.ArrayList;
import java.util.List;

public class Final_dreamsystem {
    public static CampaignFleetAPI createHostileFleet(SectorEntityToken sectorEntityToken) {
        setHostileToPlayer();
        CampaignFleetAPI fleet = MagicCampaign.createFleet(
                "神明歼灭者",
                "Final_Pacition_device",
                "mercPatrol",
                "神明歼灭者",
                "Final_the_Creation_Blue_Star_2_variant",
                true,
                true,
                Global.getSector().getImportantPeople().getPerson("ephah"),
                null,
                true,
                (int)(Math.random()+1000),
                "Final_Pacition_device",
                null,
                sectorEntityToken,
                FleetAssignment.HOLD,
                null,
                false,
                false,
                null
        );

        // Overrides any spawn position with a random point up to 2500 units from the location
        // origin on each axis; for example, Math.random() of 0.8 gives (0.8 - 0.5) * 5000 = 1500.
        fleet.setLocation(((float) Math.random() - 0.5f) * 5000f, ((float) Math.random() - 0.5f) * 5000f);
        // Every fleet made here gets the faction id as its own id, so repeated calls produce
        // fleets with identical ids.
        fleet.setId("Final_Pacition_device");
        return fleet;
    }

    /**
     * Sets the faction fully hostile to the player, then lists remnant first and every intel-tab
     * faction after it, so remnant appears twice when it is shown in the intel tab.
     */
    public static List<FactionAPI>setHostileToPlayer(){
        FactionAPI factionAPI = Global.getSector().getFaction("Final_Pacition_device");
        factionAPI.setRelationship("player",-1f);
        List<FactionAPI> enemyf = new ArrayList<>();
        enemyf.add(Global.getSector().getFaction("remnant"));
        for (FactionAPI f : Global.getSector().getAllFactions()){
            if (f.isShowInIntelTab()){
                enemyf.add(f);
            }
        }
        return enemyf;
    }
}
