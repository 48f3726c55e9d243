/* Stand-in for the game's modding API: a market's shop, such as its open market. */
package com.fs.starfarer.api.campaign.econ;

import com.fs.starfarer.api.campaign.FactionAPI;

public interface SubmarketAPI {
    String getId();

    void setFaction(FactionAPI faction);
}
