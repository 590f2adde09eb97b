// Stand-in of the Bukkit API for running VenusPouches here: an item's name and the plug-in's tag on it.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta {
    private String displayName;
    private String localizedName;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    public boolean hasLocalizedName() {
        return localizedName != null;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    public void setLocalizedName(String name) {
        localizedName = name;
    }

    // lore and glow are only drawn on a player's screen, and nothing is drawn here
    public void setLore(List<String> lore) {
    }

    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        return true;
    }

    public void addItemFlags(ItemFlag... itemFlags) {
    }
}
