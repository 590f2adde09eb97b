/*
 * Handles the pouch admin command. A sender without the admin permission only gets a no-permission
 * message. A permitted sender is routed by the first argument to help text, a config reload, the
 * menu, a list of pouch IDs, or giving pouches to one or all online players. Conditions are tested
 * top to bottom and the first match wins, so argument-count checks placed between the name checks
 * decide which branch runs. Pouch existence is checked with PouchConfig, items are handed out by
 * PouchManager.givePouch, and every message has its %placeholders% filled from the arguments.
 */
package dorbeza.me.commands;

import dorbeza.me.Main;
import dorbeza.me.config.Config;
import dorbeza.me.config.PouchConfig;
import dorbeza.me.manager.GuiManager_v1_12;
import dorbeza.me.manager.PouchManager;
import dorbeza.me.utils.ColorUtil;
import dorbeza.me.utils.MessageUtil;
import dorbeza.me.utils.PermissionUtil;
import dorbeza.me.utils.PrefixUtil;

import java.io.File;
import java.text.NumberFormat;
import java.util.Locale;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Registered as the executor for the pouch command, and all its logic runs inside onCommand.
 */
public class PouchCMD implements CommandExecutor {

    private Main plugin;

    /**
     * Text substituted for %command% in the help lines.
     */
    private String cmd = "Pouch";
    /**
     * Copied from Main.version once, when this class is initialised.
     */
    private static String version = Main.version;

    /**
     * Every path falls through to the final return false, which in Bukkit makes the server also
     * print the command's usage text.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // The permission node comes from PermissionUtil, and every subcommand sits behind this
        // single check.
        if (sender.hasPermission(PermissionUtil.admin_permission())) {

            if (args.length == 0) {
                // With no arguments, each line of the "Main" list in the messages config is
                // colour-translated and sent with prefix, command and version filled in.
                for (String message : Config.get("messages").getStringList("Main")) {
                    sender.sendMessage(ColorUtil.translate(message)
                            .replace("%prefix%", PrefixUtil.main())
                            .replace("%command%", cmd)
                            .replace("%version%", version)
                    );
                }
            }else if(args[0].equalsIgnoreCase("reload")){

                // Messages are reloaded before the main config, then the RELOAD text confirms the
                // reload.
                Config.reload("messages");
                Config.reload("config");

                MessageUtil.sendSenderTranslatedMessage(sender, Config.get("messages")
                        .getString("RELOAD")
                        .replace("%prefix%", PrefixUtil.main()));

            }else if(args[0].equalsIgnoreCase("gui")) {

                // The sender must be a player here; a console sender fails this cast with a
                // ClassCastException.
                Player player = (Player) sender;

                GuiManager_v1_12.create_gui(player);

            }else if(args[0].equalsIgnoreCase("list")){

                sender.sendMessage("");
                // The pouches folder is read relative to the server's working directory, and every
                // file in it is treated as a pouch config.
                File[] listOfFiles = new File("plugins//VenusPouches//pouches//").listFiles();
                for(File files: listOfFiles){

                    sender.sendMessage("\u00a76" + Config.getRaw(String.valueOf(files))
                    .getString("Item.ID"));

                }
                sender.sendMessage("");

            }else if (args.length == 2) {

                // two arguments match no subcommand, nothing is done
            }else if(args[0].equalsIgnoreCase("giveall")){

                // args[1] is the pouch file name and args[2] is the amount; Integer.valueOf throws
                // NumberFormatException on non-numeric text.
                String file = args[1];
                Integer amount = Integer.valueOf(args[2]);

                if (PouchConfig.exist(file)) {

                    // The cap is 64 per player, so 64 passes and 65 gets the number_to_large
                    // message.
                    if(amount <= 64) {
                        for (Player player : Bukkit.getOnlinePlayers()) {
                            PouchManager.givePouch(player, file, amount);
                        }

                        // English grouping formats the player count, so 1500 online players shows
                        // as "1,500".
                        NumberFormat nf = NumberFormat.getInstance(Locale.ENGLISH);

                        sender.sendMessage(MessageUtil.gave_all()
                                .replace("%pouch%", args[1])
                                .replace("%players%", nf.format(Bukkit.getOnlinePlayers().size()))
                                .replace("%amount%", args[2])
                        );

                        // An empty GIVE-ALL-BROADCAST entry turns off the server-wide
                        // announcement; the sender summary above is sent either way.
                        if (!Config.get("messages").getString("GIVE-ALL-BROADCAST").isEmpty()) {
                            Bukkit.broadcastMessage(MessageUtil.gave_all_broadcast()
                                    .replace("%pouch%", args[1])
                                    .replace("%players%", nf.format(Bukkit.getOnlinePlayers().size()))
                                    .replace("%amount%", args[2]));
                        }
                    }else{
                       sender.sendMessage(MessageUtil.number_to_large());
                    }
                }else{
                    sender.sendMessage(MessageUtil.file_not_exist()
                    .replace("%file%", args[1]));
                }

            }else if(args.length != 3){
                // This expects args[1] as player name, args[2] as pouch file and args[3] as
                // amount.
                if(args[0].equalsIgnoreCase("give")){

                    Player player = Bukkit.getPlayer(args[1]);
                    String file = args[2];
                    Integer amount = Integer.valueOf(args[3]);

                    // Bukkit.getPlayer gives null for an unknown name, so the contains check fails
                    // and not_online is reported.
                    if(Bukkit.getOnlinePlayers().contains(player)) {

                        if(PouchConfig.exist(file)) {

                            // The cap here is 63, so 63 passes and 64 gets number_to_large.
                            if(amount <= 63) {

                                PouchManager.givePouch(player, file, amount);

                                sender.sendMessage(MessageUtil.gave_pouch()
                                        .replace("%player%", args[1])
                                        .replace("%pouch%", args[2])
                                        .replace("%amount%", args[3]));

                                // The recipient is told what they got; sgive below skips this
                                // message.
                                player.sendMessage(MessageUtil.received_pouch()
                                        .replace("%pouch%", args[2])
                                        .replace("%amount%", args[3]));
                            }else{
                                sender.sendMessage(MessageUtil.number_to_large());
                            }

                        }else{
                            sender.sendMessage(MessageUtil.file_not_exist()
                                    .replace("%file%", args[2]));
                        }

                    }else{
                        sender.sendMessage(MessageUtil.not_online()
                                .replace("%player%", args[1]));
                    }

                }else if(args[0].equalsIgnoreCase("sgive")){

                    Player player = Bukkit.getPlayer(args[1]);
                    String file = args[2];
                    Integer amount = Integer.valueOf(args[3]);

                    if(Bukkit.getOnlinePlayers().contains(player)) {

                        if(PouchConfig.exist(file)) {

                        if(amount <= 63) {

                            PouchManager.givePouch(player, file, amount);

                            // The silent variant only confirms to the sender, with a separate
                            // gave_silent_pouch text.
                            sender.sendMessage(MessageUtil.gave_silent_pouch()
                                    .replace("%player%", args[1])
                                    .replace("%pouch%", args[2])
                                    .replace("%amount%", args[3]));

                        }else{
                            sender.sendMessage(MessageUtil.number_to_large());
                        }

                        }else{
                            sender.sendMessage(MessageUtil.file_not_exist()
                            .replace("%file%", args[2]));
                        }

                    }else{
                        sender.sendMessage(MessageUtil.not_online()
                                .replace("%player%", args[1]));
                    }
                }
            }

        }else{
            sender.sendMessage(MessageUtil.no_permission());
        }


        return false;
    }
}
