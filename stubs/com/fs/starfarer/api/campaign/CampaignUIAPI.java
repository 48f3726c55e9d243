/* Stand-in for the game's modding API: the campaign screen. */
package com.fs.starfarer.api.campaign;

public interface CampaignUIAPI {
    MessageDisplayAPI getMessageDisplay();
}
