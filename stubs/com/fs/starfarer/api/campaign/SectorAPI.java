/* Stand-in for the game's modding API: the campaign world. */
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.campaign.econ.EconomyAPI;
import com.fs.starfarer.api.characters.ImportantPeopleAPI;
import com.fs.starfarer.api.characters.MutableCharacterStatsAPI;

import java.util.List;

public interface SectorAPI {
    FactionAPI getFaction(String id);

    List<FactionAPI> getAllFactions();

    ImportantPeopleAPI getImportantPeople();

    MutableCharacterStatsAPI getPlayerStats();

    EconomyAPI getEconomy();

    CampaignUIAPI getCampaignUI();

    CampaignFleetAPI getPlayerFleet();

    /** The entity with this id, or null. */
    SectorEntityToken getEntityById(String id);

    void removeEntity(SectorEntityToken entity);
}
