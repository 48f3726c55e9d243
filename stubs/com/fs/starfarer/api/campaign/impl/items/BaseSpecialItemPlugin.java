/* Stand-in for the game's modding API: a special item with no right-click action until a mod gives it one. */
package com.fs.starfarer.api.campaign.impl.items;

public class BaseSpecialItemPlugin {
    public boolean hasRightClickAction() {
        return false;
    }

    public void performRightClickAction() {
    }

    public boolean shouldRemoveOnRightClickAction() {
        return false;
    }
}
