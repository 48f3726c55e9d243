/* Stand-in for the game's modding API: a fleet in the sector. */
package com.fs.starfarer.api.campaign;

public interface CampaignFleetAPI extends SectorEntityToken {
}
