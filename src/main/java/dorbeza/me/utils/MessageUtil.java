/*
 * Looks up chat texts by fixed key in messages.yml through Config's cache, translating & color
 * codes and replacing %prefix% with the configured prefix; sendSenderTranslatedMessage only colors
 * a text it is given and sends it.
 */
package dorbeza.me.utils;

import dorbeza.me.config.Config;

import org.bukkit.command.CommandSender;

public class MessageUtil {

    public static void sendSenderTranslatedMessage(CommandSender sender, String message) {
        sender.sendMessage(ColorUtil.translate(message));
    }

    public static String no_permission() {
        return message("NO-PERMISSION");
    }

    public static String not_online() {
        return message("NOT-ONLINE");
    }

    public static String file_not_exist() {
        return message("FILE-NOT-EXIST");
    }

    public static String number_to_large() {
        return message("NUMBER-TO-LARGE");
    }

    public static String gave_pouch() {
        return message("GAVE-POUCH");
    }

    public static String received_pouch() {
        return message("RECEIVED-POUCH");
    }

    public static String gave_silent_pouch() {
        return message("GAVE-SILENT-POUCH");
    }

    public static String gave_all() {
        return message("GAVE-ALL");
    }

    public static String gave_all_broadcast() {
        return message("GIVE-ALL-BROADCAST");
    }

    /**
     * Colors are translated before %prefix% is replaced, and PrefixUtil colors the prefix itself;
     * for example, NOT-ONLINE set to "%prefix% &cOffline" with Prefix "&7[P]" gives a gray [P], a
     * space, then a red Offline.
     */
    private static String message(String key) {
        return ColorUtil.translate(Config.get("messages").getString(key))
                .replace("%prefix%", PrefixUtil.main());
    }
}
