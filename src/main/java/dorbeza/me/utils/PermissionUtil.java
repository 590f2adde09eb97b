/*
 * Reads the admin permission node from Admin-Permission in config.yml, through Config's cache.
 */
package dorbeza.me.utils;

import dorbeza.me.config.Config;

public class PermissionUtil {

    public static String admin_permission() {
        return Config.get("config").getString("Admin-Permission");
    }
}
