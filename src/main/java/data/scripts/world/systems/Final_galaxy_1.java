/*
 * Creates a single Final_galaxy_influence fleet around the Final_Klosik_variant flagship, holding
 * at the given entity. Before the fleet is built, setHostileToPlayer runs, and its call sets
 * that faction's standing with the player to -1. The fleet is then placed at a random point and
 * given the faction id as its fleet id.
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

public class Final_galaxy_1 {

    public static CampaignFleetAPI createHostileFleet(SectorEntityToken sectorEntityToken) {
        setHostileToPlayer();
        CampaignFleetAPI fleet = MagicCampaign.createFleet(
                "*无名光神·克洛诺斯*",
                "Final_galaxy_influence",
                "mercPatrol",
                "*无名光神·克洛诺斯*",
                "Final_Klosik_variant",
                true,
                true,
                Global.getSector().getImportantPeople().getPerson("ephah"),
                null,
                true,
                (int)(Math.random()+1000),
                "Final_galaxy_influence",
                null,
                sectorEntityToken,
                FleetAssignment.HOLD,
                null,
                false,
                false,
                null
        );

        // Replaces the creation position with a random offset of up to 2500 units per axis from
        // the location origin; a random value of 0.1 gives (0.1 - 0.5) * 5000 = -2000.
        fleet.setLocation(((float) Math.random() - 0.5f) * 5000f, ((float) Math.random() - 0.5f) * 5000f);
        // Fleets from repeated calls all share this same id.
        fleet.setId("Final_galaxy_influence");
        return fleet;
    }

    /**
     * Gives the faction a -1 relation to the player and returns remnant followed by each faction
     * shown in the intel tab; remnant is listed twice if it is also shown there.
     */
    public static List<FactionAPI>setHostileToPlayer(){
        FactionAPI factionAPI = Global.getSector().getFaction("Final_galaxy_influence");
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
