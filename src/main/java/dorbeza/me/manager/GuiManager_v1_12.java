/*
 * Builds and opens a menu for one player from the "inventory" config. A configured close button
 * goes to a fixed slot, each file in the pouches folder adds one display item to the next free
 * slot, and a filler item goes into every slot still empty. Each pouch item carries its Item.ID as
 * the localized name, which the click listeners use to find the pouch config. The inventory is
 * kept in a static field, so each call replaces the one built before.
 */
package dorbeza.me.manager;

import dorbeza.me.ItemManager;
import dorbeza.me.config.Config;
import dorbeza.me.utils.ColorUtil;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Static only, with no instances; the command handler calls create_gui directly.
 */
public class GuiManager_v1_12 {

    /**
     * Holds the most recently built menu and is overwritten on every create_gui call.
     */
    private static Inventory inventory;
    /**
     * Name passed to Config.get to reach the menu layout config.
     */
    private static String file = "inventory";

    public static void create_gui(Player player){

        /**
         *
         *
         * Here we load the NumberFormat
         *
         *
         */

        NumberFormat nf = NumberFormat.getInstance(Locale.ENGLISH);

        /**
         *
         *
         * Here we load the Close button from the inventory file
         *
         *
         */

        inventory = Bukkit.createInventory(null, Config.get(file).getInt("Size"), ColorUtil
        .translate(Config.get(file).getString("Name")));

        // Material.valueOf needs the exact enum name and throws IllegalArgumentException
        // otherwise; the Data value is cast to a byte damage value.
        ItemStack closeStack = new ItemStack(Material.valueOf(Config.get(file)
                .getString("Items.Close.Material")), 1, (byte) Config.get(file).getInt("Items.Close.Data"));

        ItemMeta closeStackMeta = closeStack.getItemMeta();

        List<String> closeLore = new ArrayList<>();

        for (String string : Config.get(file).getStringList("Items.Close.Lore")){
            closeLore.add(ColorUtil.translate(string)
                    .replace("%player%", player.getName()));
        }

        closeStackMeta.setDisplayName(ColorUtil.translate(Config.get(file).getString("Items.Close.Name")));

        // The glow comes from a hidden enchantment, so the item shimmers without showing an
        // enchant line.
        if (Config.hasBooleanTrue(file, "Items.Close.Glow")) {
            closeStackMeta.addEnchant(Enchantment.DURABILITY, 1, true);
            closeStackMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }

        closeStackMeta.setLore(closeLore);

        closeStack.setItemMeta(closeStackMeta);

        // The close button is placed before the pouches, so addItem below skips its slot.
        inventory.setItem(Config.get(file).getInt("Items.Close.Slot"), closeStack);

        /**
         *
         *
         * Here we load all existing pouches in the pouch folder
         *
         *
         */

        File listOfFiles[] = new File("plugins//VenusPouches//pouches//").listFiles();

        // The slot order follows File.listFiles, whose order Java leaves unspecified.
        for (File files : listOfFiles){

            ItemStack itemStack = new ItemStack(Material.valueOf(Config.getRaw(String.valueOf(files))
                    .getString("Item.Material")), 1, (byte) Config.getRaw(String.valueOf(files)).getInt("Item.Data"));

            ItemMeta itemStackMeta = itemStack.getItemMeta();

            List<String> itemLore = new ArrayList<>();

            for (String string : Config.getRaw(String.valueOf(files)).getStringList("Item.Lore")) {

                // Min and max are formatted with grouping, so 1000 shows as "1,000" in %min% or
                // %max%.
                Integer max = Config.getRaw(String.valueOf(files)).getInt("Random.Max");
                Integer min = Config.getRaw(String.valueOf(files)).getInt("Random.Min");

                itemLore.add(ColorUtil.translate(string)
                        .replace("%player%", player.getName())
                        .replace("%type%", Config.getRaw(String.valueOf(files)).getString("Item.ID"))
                        .replace("%min%", nf.format(min))
                        .replace("%max%", nf.format(max)));
            }

            itemStackMeta.setDisplayName(ColorUtil.translate(Config.getRaw(String.valueOf(files)).getString("Item.Name")));

            if (Config.getRaw(String.valueOf(files)).getBoolean("Item.Glow")) {
                itemStackMeta.addEnchant(Enchantment.DURABILITY, 1, true);
                itemStackMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
            }

            // The localized name stores Item.ID so that a click can be traced back to this pouch
            // through PouchConfig.exist.
            itemStackMeta.setLocalizedName(Config.getRaw(String.valueOf(files)).getString("Item.ID"));

            itemStackMeta.setLore(itemLore);

            itemStack.setItemMeta(itemStackMeta);

            // addItem puts the pouch into the first empty slot left after the close button.
            inventory.addItem(itemStack);

        }

        /**
         *
         *
         * Here we fill every empty slot with the filler item
         *
         *
         */

        ItemStack filler = new ItemManager(new ItemStack(Material.valueOf(Config.get(file)
                .getString("Items.Filler.Material")), 1, (byte) Config.get(file).getInt("Items.Filler.Data")))
                .setData((short) Config.get(file).getInt("Items.Filler.Data"))
                .setDisplayName(ColorUtil.translate(Config.get(file).getString("Items.Filler.Name")))
                .build();

        // This runs after all pouches are placed, so the filler only takes slots left unused.
        for (int i = 0; i < inventory.getSize(); i++){

            if (inventory.getItem(i) == null || inventory.getItem(i).getType().equals(Material.AIR)){
                inventory.setItem(i, filler);
                // The sound plays once per filled slot, so a menu with 20 empty slots plays it 20
                // times at once.
                player.playSound(player.getLocation(), Sound.BLOCK_TRIPWIRE_CLICK_ON, 1, 1);
            }
        }

        player.openInventory(inventory);

    }
}
