/*
 * A consumable special item whose right-click fades out any sector entity with the id
 * Final_Pacition_device. It then has Final_dreamsystem build a fleet from the player fleet and
 * shows a message that a fleet has appeared nearby. Both boolean hooks return true, so the item is
 * right-clickable and one is removed when used.
 */
package data.campaign.items;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.impl.items.BaseSpecialItemPlugin;
import com.fs.starfarer.api.util.Misc;

import data.scripts.world.systems.Final_dreamsystem;

public class Final_Pacition_device extends BaseSpecialItemPlugin {
    public void performRightClickAction() {
        if (Global.getSector().getEntityById("Final_Pacition_device") != null) {
            Misc.fadeAndExpire(Global.getSector().getEntityById("Final_Pacition_device"));
        }
        CampaignFleetAPI flt = Final_dreamsystem.createHostileFleet(Global.getSector().getPlayerFleet());
        // Copies x and y from the player fleet, so the new fleet appears right on top of it.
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
