/* Stand-in host: a stack of one special item in the player's cargo, and the cargo screen's right-click on it. */
package standin;

import com.fs.starfarer.api.campaign.impl.items.BaseSpecialItemPlugin;

public class ItemStack {
    private final BaseSpecialItemPlugin plugin;
    private int count;

    public ItemStack(BaseSpecialItemPlugin plugin, int count) {
        this.plugin = plugin;
        this.count = count;
    }

    public void rightClick() {
        if (!plugin.hasRightClickAction()) return;
        plugin.performRightClickAction();
        if (plugin.shouldRemoveOnRightClickAction()) count--;
    }

    public int getCount() {
        return count;
    }
}
