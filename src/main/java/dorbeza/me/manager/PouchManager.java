/*
 * Builds one pouch item from its configuration and gives it to a player. givePouch takes the
 * material, data value, name, lore, glow flag and payout range from the config that
 * PouchConfig.get returns for the pouch id. It fills the lore placeholders, stores the id as the
 * localized name, and drops at the player's location whatever the inventory cannot take.
 */
package dorbeza.me.manager;

import dorbeza.me.config.PouchConfig;
import dorbeza.me.utils.ColorUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PouchManager {

    public static void givePouch(Player player, String pouch, int amount) {

        NumberFormat nf = NumberFormat.getInstance(Locale.ENGLISH);

        FileConfiguration config = PouchConfig.get(pouch);

        ItemStack itemStack = new ItemStack(Material.valueOf(config.getString("Item.Material")), amount,
                (byte) config.getInt("Item.Data"));

        ItemMeta itemStackMeta = itemStack.getItemMeta();

        List<String> itemLore = new ArrayList<>();

        for (String string : config.getStringList("Item.Lore")) {
            // %min% and %max% use English number grouping, so 5000 reads as 5,000.
            itemLore.add(ColorUtil.translate(string)
                    .replace("%player%", player.getName())
                    .replace("%type%", pouch)
                    .replace("%min%", nf.format(config.getInt("Random.Min")))
                    .replace("%max%", nf.format(config.getInt("Random.Max"))));
        }

        itemStackMeta.setDisplayName(ColorUtil.translate(config.getString("Item.Name")));

        if (config.getBoolean("Item.Glow")) {
            itemStackMeta.addEnchant(Enchantment.DURABILITY, 1, true);
            itemStackMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }

        itemStackMeta.setLocalizedName(pouch);

        itemStackMeta.setLore(itemLore);

        itemStack.setItemMeta(itemStackMeta);

        // addItem returns the stacks it could not place, keyed by argument index; each one is
        // dropped in the world rather than lost.
        for (ItemStack left : player.getInventory().addItem(itemStack).values()) {
            player.getWorld().dropItemNaturally(player.getLocation(), left);
        }
    }
}
