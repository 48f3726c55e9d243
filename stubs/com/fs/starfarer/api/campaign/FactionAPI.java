/* Stand-in for the game's modding API: a faction. */
package com.fs.starfarer.api.campaign;

public interface FactionAPI {
    String getId();

    RelationshipAPI getRelToPlayer();

    void setRelationship(String factionId, float rel);

    boolean isShowInIntelTab();
}
