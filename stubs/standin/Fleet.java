/* Stand-in host: a fleet in the sector, led by one flagship. */
package standin;

import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.FleetAssignment;
import com.fs.starfarer.api.characters.PersonAPI;

public class Fleet extends Entity implements CampaignFleetAPI {
    private final String name;
    private final FactionAPI faction;
    private final String flagshipVariant;
    private final PersonAPI captain;
    private FleetAssignment assignment;

    public Fleet(String id, String name, FactionAPI faction, String flagshipVariant, PersonAPI captain, float x, float y) {
        super(id, x, y);
        this.name = name;
        this.faction = faction;
        this.flagshipVariant = flagshipVariant;
        this.captain = captain;
    }

    public String getName() {
        return name;
    }

    public FactionAPI getFaction() {
        return faction;
    }

    public String getFlagshipVariant() {
        return flagshipVariant;
    }

    public PersonAPI getCaptain() {
        return captain;
    }

    public FleetAssignment getAssignment() {
        return assignment;
    }

    public void setAssignment(FleetAssignment assignment) {
        this.assignment = assignment;
    }

    @Override
    public String toString() {
        return getId() + " \"" + name + "\" of " + faction.getId() + ", flagship " + flagshipVariant + " under "
                + (captain == null ? "no captain" : captain.getId()) + ", " + assignment + " at " + getLocation();
    }
}
