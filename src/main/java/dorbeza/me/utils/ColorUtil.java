/*
 * Turns &-prefixed color codes into the section-sign codes Bukkit's chat uses.
 */
package dorbeza.me.utils;

import org.bukkit.ChatColor;

public class ColorUtil {

    public static String translate(String message) {
        return ChatColor.translateAlternateColorCodes('&', message);
    }
}
