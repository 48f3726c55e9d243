/* Stand-in for the game's modding API: faction ids. */
package com.fs.starfarer.api.impl.campaign.ids;

public class Factions {
    public static final String HEGEMONY = "hegemony";
}
