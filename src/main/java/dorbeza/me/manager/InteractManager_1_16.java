/*
 * Handles clicks in the pouch menu, reading the title from the click's InventoryView rather than
 * from the Inventory. Apart from that title lookup, the steps match the Inventory-name listener.
 * Clicks in the menu are cancelled, the close button closes it, the filler is ignored, and a
 * recognised pouch item gives the clicker a newly built copy of that pouch.
 */
package dorbeza.me.manager;

import dorbeza.me.config.Config;
import dorbeza.me.config.PouchConfig;
import dorbeza.me.utils.ColorUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Bukkit listener; it compares e.getView().getTitle() with the colour-translated menu name from
 * the "inventory" config.
 */
public class InteractManager_1_16 implements Listener {

    @EventHandler
    public void onClick(InventoryClickEvent e){
        Player p = (Player) e.getWhoClicked();
        // A null current item means an empty or outside slot, so there is nothing to handle.
        if (e.getCurrentItem() == null) {
            return;
        }
        if (e.getView().getTitle().equalsIgnoreCase(ColorUtil
                .translate(Config.get("inventory").getString("Name")))){
            // Cancelling first keeps every menu item in place, including items without meta.
            e.setCancelled(true);
            if (!e.getCurrentItem().hasItemMeta()) {
                return;
            }
        }
        if (e.getView().getTitle().equalsIgnoreCase(ColorUtil
                .translate(Config.get("inventory").getString("Name")))) {
            // Display names are compared case-insensitively after colour translation, so "&cClose"
            // in config matches the coloured name on the item.
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ColorUtil
                    .translate(Config.get("inventory").getString("Items.Close.Name")))) {
                p.closeInventory();
            }else {
                // Filler clicks stop here without any effect.
                if(!e.getCurrentItem().getItemMeta().getDisplayName()
                        .equalsIgnoreCase(ColorUtil
                                .translate(Config.get("inventory")
                                        .getString("Items.Filler.Name")))){

                    // The pouch file is looked up by the localized name written when the menu was
                    // built.
                    if(PouchConfig.exist(e.getCurrentItem().getItemMeta().getLocalizedName())){

                        // The display name must still equal the pouch's configured Item.Name
                        // before anything is given.
                        if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ColorUtil
                                .translate(PouchConfig.get(e.getCurrentItem().getItemMeta().getLocalizedName())
                                        .getString("Item.Name")))) {
                            NumberFormat nf = NumberFormat.getInstance(Locale.ENGLISH);

                            String file = e.getCurrentItem().getItemMeta().getLocalizedName();

                            // Random.Max and Random.Min feed only the %max% and %min% lore
                            // placeholders here.
                            Integer max = PouchConfig.get(file).getInt("Random.Max");
                            Integer min = PouchConfig.get(file).getInt("Random.Min");

                            // The Data value is cast to a byte, so values outside -128 to 127 wrap
                            // around.
                            ItemStack itemStack = new ItemStack(Material.valueOf(PouchConfig.get(file)
                                    .getString("Item.Material")), 1, (byte) PouchConfig.get(file).getInt("Item.Data"));

                            ItemMeta itemStackMeta = itemStack.getItemMeta();

                            List<String> itemLore = new ArrayList<>();

                            for (String string : PouchConfig.get(file).getStringList("Item.Lore")) {
                                itemLore.add(ColorUtil.translate(string)
                                        .replace("%player%", p.getName())
                                        .replace("%type%", file)
                                        .replace("%min%", nf.format(min))
                                        .replace("%max%", nf.format(max)));
                            }

                            itemStackMeta.setDisplayName(ColorUtil.translate(PouchConfig.get(file).getString("Item.Name")));

                            if (PouchConfig.hasBooleanTrue(file, "Item.Glow")) {
                                itemStackMeta.addEnchant(Enchantment.DURABILITY, 1, true);
                                itemStackMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                            }

                            // Storing the file name as localized name keeps the copy recognisable
                            // by the same lookup.
                            itemStackMeta.setLocalizedName(file);

                            itemStackMeta.setLore(itemLore);

                            itemStack.setItemMeta(itemStackMeta);

                            // Stacks that do not fit in the player's inventory are dropped
                            // naturally at their location.
                            for (ItemStack left : p.getInventory().addItem(itemStack).values()) {
                                p.getWorld().dropItemNaturally(p.getLocation(), left);
                            }


                        }}
                }
            }
        }
    }
}
