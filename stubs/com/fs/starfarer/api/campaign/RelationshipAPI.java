/* Stand-in for the game's modding API: one faction's standing with another, -1..1. */
package com.fs.starfarer.api.campaign;

public interface RelationshipAPI {
    float getRel();
}
