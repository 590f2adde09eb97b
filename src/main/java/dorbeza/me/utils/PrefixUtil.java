/*
 * Reads Prefix from config.yml through Config's cache, with & color codes translated.
 */
package dorbeza.me.utils;

import dorbeza.me.config.Config;

public class PrefixUtil {

    public static String main() {
        return ColorUtil.translate(Config.get("config").getString("Prefix"));
    }
}
