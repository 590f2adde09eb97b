/*
 * Reads pouch files, one .yml per name, from the pouches folder; unlike Config, get parses the
 * file anew on each call and caches nothing, so an edited file shows at once.
 */
package dorbeza.me.config;

import org.bukkit.configuration.file.FileConfiguration;

public class PouchConfig {

    private static String folder = "plugins//VenusPouches//pouches//";

    public static boolean exist(String name) {
        return Config.existraw(folder + name + ".yml");
    }

    public static FileConfiguration get(String name) {
        return Config.getRaw(folder + name + ".yml");
    }

    public static boolean hasBooleanTrue(String name, String path) {
        return get(name).getBoolean(path);
    }
}
