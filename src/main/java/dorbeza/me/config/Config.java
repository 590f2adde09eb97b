/*
 * Keeps parsed YAML files from plugins//VenusPouches in one static map keyed by bare name; get
 * loads a name through reload on its first use, and later calls return that cached configuration
 * until reload reads the file again.
 */
package dorbeza.me.config;

import java.io.File;
import java.util.HashMap;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {

    private static HashMap<String, FileConfiguration> configs = new HashMap<>();

    public static FileConfiguration get(String name) {
        if (!configs.containsKey(name)) {
            reload(name);
        }
        return configs.get(name);
    }

    public static void reload(String name) {
        // A missing file is cached too, as the empty configuration that loadConfiguration gives.
        configs.put(name, getRaw("plugins//VenusPouches//" + name + ".yml"));
    }

    public static FileConfiguration getRaw(String path) {
        return YamlConfiguration.loadConfiguration(new File(path));
    }

    public static boolean existraw(String path) {
        return new File(path).exists();
    }

    public static boolean hasBooleanTrue(String name, String path) {
        return get(name).getBoolean(path);
    }
}
