/* Stand-in for the game's modding API: the sector's named people. */
package com.fs.starfarer.api.characters;

public interface ImportantPeopleAPI {
    PersonAPI getPerson(String id);
}
