/*
 * A consumable special item that works like Final_Pacition_device. Its right-click fades out the
 * entity Final_galaxy_influence if it exists, gets a fleet from Final_galaxy_1, places it at the
 * player fleet and shows the same message. Both hooks return true, so it can be right-clicked and
 * one item is consumed per use.
 */
package data.campaign.items;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.impl.items.BaseSpecialItemPlugin;
import com.fs.starfarer.api.util.Misc;

import data.scripts.world.systems.Final_galaxy_1;

public class Final_galaxy extends BaseSpecialItemPlugin {
    public void performRightClickAction() {
        if (Global.getSector().getEntityById("Final_galaxy_influence") != null) {
            Misc.fadeAndExpire(Global.getSector().getEntityById("Final_galaxy_influence"));
        }
        CampaignFleetAPI flt = Final_galaxy_1.createHostileFleet(Global.getSector().getPlayerFleet());
        // Puts the new fleet at the player fleet's exact x and y coordinates.
        flt.setLocation(Global.getSector().getPlayerFleet().getLocation().x, Global.getSector().getPlayerFleet().getLocation().y);

        Global.getSector().getCampaignUI().getMessageDisplay().addMessage("舰队的探测器受到了巨大的扰动,在这一切结束后,一支舰队出现在了你的附近.");

    }

    @Override
    public boolean shouldRemoveOnRightClickAction() {
        return true;

    }

    @Override
    public boolean hasRightClickAction() {
        return true;
    }
}
