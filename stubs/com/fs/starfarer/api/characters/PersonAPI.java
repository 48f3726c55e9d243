/* Stand-in for the game's modding API: a person, such as a fleet's captain. */
package com.fs.starfarer.api.characters;

public interface PersonAPI {
    String getId();
}
