// Stand-in of the Bukkit API for running VenusPouches here: only the enchantment that it adds.
package org.bukkit.enchantments;

public enum Enchantment {
    DURABILITY
}
