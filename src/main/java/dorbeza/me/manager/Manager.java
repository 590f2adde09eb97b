/*
 * Grants pouch rewards and consumes pouches, keyed by the item's localized name, which selects a
 * section in PouchConfig. giveRewards draws one random value between the pouch's Random.Min and
 * Random.Max. It then runs the pouch's console commands, private messages, broadcasts and optional
 * title, filling placeholders from that single draw so every output shows the same number.
 * removePouch takes pouches from whichever hand holds a configured pouch, checking the main hand
 * first.
 */
package dorbeza.me.manager;

import dorbeza.me.config.PouchConfig;
import dorbeza.me.utils.ColorUtil;
import dorbeza.me.utils.PrefixUtil;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Manager {
	
	/**
	 * Only one hand is decremented: the off hand is touched only when the main hand holds no
	 * configured pouch, even if both hands do.
	 */
	public static void removePouch(Player p, int amount) {

		if (p.getInventory().getItemInMainHand().hasItemMeta() && p.getInventory().getItemInMainHand().getItemMeta().hasLocalizedName() && PouchConfig.exist(p.getInventory().getItemInMainHand().getItemMeta().getLocalizedName())) {
			p.getInventory().getItemInMainHand().setAmount(p.getInventory().getItemInMainHand().getAmount() - amount);
		} else {
			if (p.getInventory().getItemInOffHand().hasItemMeta() && p.getInventory().getItemInOffHand().getItemMeta().hasLocalizedName() && PouchConfig.exist(p.getInventory().getItemInOffHand().getItemMeta().getLocalizedName())) {
				p.getInventory().getItemInOffHand().setAmount(p.getInventory().getItemInOffHand().getAmount() - amount);
			}
		}
		
	}

	public static void giveRewards(Player p, ItemStack item) {
			
		// English grouping is used for displayed numbers, so 1500 becomes "1,500".
		NumberFormat nf = NumberFormat.getInstance(Locale.ENGLISH);
		// The item must carry meta with a localized name that names an existing pouch section;
		// that name is looked up again for each setting read below.
		Integer max = PouchConfig.get(item.getItemMeta().getLocalizedName()).getInt("Random.Max");
		Integer min = PouchConfig.get(item.getItemMeta().getLocalizedName()).getInt("Random.Min");
		int random = randomNumber(min, max);
		
		for (String message : PouchConfig.get(item.getItemMeta().getLocalizedName()).getStringList("Redeem.Commands")) {
			// Commands get %random% as plain digits, so 1500 stays "1500" as a command argument,
			// while messages and titles use the grouped form.
			Bukkit.getConsoleSender().getServer().dispatchCommand(Bukkit.getConsoleSender(), message.replace("%player%", p.getName()).replace("%type%", item.getItemMeta().getLocalizedName()).replace("%min%", nf.format(min)).replace("%max%", nf.format(max)).replace("%random%", random + ""));
		}
		for (String message : PouchConfig.get(item.getItemMeta().getLocalizedName()).getStringList("Redeem.Messages")) {
			// Blank entries in the list are skipped instead of sending an empty line.
			if (message.isEmpty()) continue;
			p.sendMessage(ColorUtil.translate(message).replace("%prefix%", PrefixUtil.main()).replace("%type%", item.getItemMeta().getLocalizedName()).replace("%min%", nf.format(min)).replace("%max%", nf.format(max)).replace("%random%", nf.format(random)));
		}
		for (String message : PouchConfig.get(item.getItemMeta().getLocalizedName()).getStringList("Redeem.Broadcast")) {
			if (message.isEmpty()) continue;
			Bukkit.broadcastMessage(ColorUtil.translate(message).replace("%prefix%", PrefixUtil.main()).replace("%player%", p.getName()).replace("%type%", item.getItemMeta().getLocalizedName()).replace("%min%", nf.format(min)).replace("%max%", nf.format(max)).replace("%random%", nf.format(random)));
		}
		// The fade-in, stay and fade-out values are passed to sendTitle as configured, measured in
		// ticks.
		if (PouchConfig.get(item.getItemMeta().getLocalizedName()).getBoolean("Title.enabled")) {
			p.sendTitle(ColorUtil.translate(PouchConfig.get(item.getItemMeta().getLocalizedName()).getString("Title.title").replace("%prefix%", PrefixUtil.main()).replace("%player%", p.getName()).replace("%type%", item.getItemMeta().getLocalizedName()).replace("%min%", nf.format(min)).replace("%max%", nf.format(max)).replace("%random%", nf.format(random))),
					ColorUtil.translate(PouchConfig.get(item.getItemMeta().getLocalizedName()).getString("Title.subtitle")).replace("%prefix%", PrefixUtil.main()).replace("%player%", p.getName()).replace("%type%", item.getItemMeta().getLocalizedName()).replace("%min%", nf.format(min)).replace("%max%", nf.format(max)).replace("%random%", nf.format(random)),
					PouchConfig.get(item.getItemMeta().getLocalizedName()).getInt("Title.fadeIn"),
					PouchConfig.get(item.getItemMeta().getLocalizedName()).getInt("Title.stay"),
					PouchConfig.get(item.getItemMeta().getLocalizedName()).getInt("Title.fadeOut"));
		}
	
	}
	
	/**
	 * Returns a value in the inclusive range [minInt, maxInt]: for 10 and 20, nextInt(11) yields 0
	 * to 10, which is shifted to 10 to 20. Equal bounds always return that bound, and a reversed
	 * range throws.
	 */
	public static int randomNumber(int minInt, int maxInt) {
		if (minInt > maxInt) {
			throw new IllegalArgumentException("Error: The maxInt is smaller than the minInt!");
		} else {
			Random random = new Random();
			return random.nextInt(maxInt - minInt +1) + minInt;
		}
	}
}
