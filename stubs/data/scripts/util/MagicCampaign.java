/*
 * Stand-in for MagicLib, another mod's library: createFleet builds a fleet in the stand-in sector
 * from its arguments, placed at the spawn entity with the given assignment. Escorts, autofit,
 * quality and transponders are not modelled.
 */
package data.scripts.util;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.FleetAssignment;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.characters.PersonAPI;

import java.util.Map;

import standin.Fleet;
import standin.Sector;

public class MagicCampaign {
    public static CampaignFleetAPI createFleet(String fleetName, String factionId, String fleetType, String flagshipName,
            String flagshipVariant, boolean flagshipRecoverable, boolean flagshipAutofit, PersonAPI captain,
            Map<String, Integer> supportFleet, boolean supportAutofit, int minFP, String reinforcementFaction,
            Float qualityOverride, SectorEntityToken spawnLocation, FleetAssignment assignment,
            SectorEntityToken assignmentTarget, boolean isImportant, boolean transponderOn, String variantsPath) {
        Sector sector = (Sector) Global.getSector();
        Fleet fleet = new Fleet(factionId + "_fleet", fleetName, sector.getFaction(factionId), flagshipVariant, captain,
                spawnLocation.getLocation().x, spawnLocation.getLocation().y);
        fleet.setAssignment(assignment);
        sector.addEntity(fleet);
        return fleet;
    }
}
