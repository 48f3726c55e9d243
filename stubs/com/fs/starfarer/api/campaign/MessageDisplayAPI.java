/* Stand-in for the game's modding API: the campaign's message list. */
package com.fs.starfarer.api.campaign;

public interface MessageDisplayAPI {
    void addMessage(String text);
}
