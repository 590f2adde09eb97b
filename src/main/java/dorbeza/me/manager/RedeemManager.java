/*
 * Listens for right-clicks with a pouch item and routes each one by the pouch's Animation setting,
 * matched without regard to case. "noAnimation" grants rewards at once, while "Particle" and
 * "Title" hand off to their animation classes. Any other value only warns the player.
 */
package dorbeza.me.manager;

import dorbeza.me.animations.ParticleAnimation;
import dorbeza.me.animations.TitleAnimation;
import dorbeza.me.config.Config;
import dorbeza.me.config.PouchConfig;
import dorbeza.me.utils.ColorUtil;
import dorbeza.me.utils.PrefixUtil;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class RedeemManager implements Listener {
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		// The held item must exist, the click must be a right-click, and the item's localized name
		// must be a configured pouch; anything else is ignored.
		if (e.getItem() != null && (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) && e.getItem().getItemMeta().hasLocalizedName() && PouchConfig.exist(e.getItem().getItemMeta().getLocalizedName())) {
			
			if (PouchConfig.get(e.getItem().getItemMeta().getLocalizedName()).getString("Animation").equalsIgnoreCase("noAnimation")) {
				
				// Rewards are read from the held stack before that stack is decremented by one.
				Manager.giveRewards(e.getPlayer(), e.getItem());
				Manager.removePouch(e.getPlayer(), 1);
				e.setCancelled(true);
				
			} else if (PouchConfig.get(e.getItem().getItemMeta().getLocalizedName()).getString("Animation").equalsIgnoreCase("Particle")) {
				
				// Particle pouches need a clicked block to anchor the effect; clicking air only
				// sends the PLACE-ON-GROUND message.
				if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
					Double x = e.getClickedBlock().getLocation().getX();
					Double y = e.getClickedBlock().getLocation().getY();
					Double z = e.getClickedBlock().getLocation().getZ();
					// The first point is centred on the block's top face, and the two higher
					// points sit 2 and 1.7 blocks above the block's base.
					Location location = new Location(e.getPlayer().getWorld(), x + 0.5, y + 1, z + 0.5);
					Location line1 = new Location(e.getPlayer().getWorld(), x + 0.5, y + 2, z + 0.5);
					Location line2 = new Location(e.getPlayer().getWorld(), x + 0.5, y + 1.7, z + 0.5);
					
					ParticleAnimation.spawn(e.getPlayer(), location, line1, line2);
					e.setCancelled(true);
				} else {
					e.getPlayer().sendMessage(ColorUtil.translate(Config.get("messages").getString("PLACE-ON-GROUND")).replace("%prefix%", PrefixUtil.main()));
					e.setCancelled(true);
				}
			} else if (PouchConfig.get(e.getItem().getItemMeta().getLocalizedName()).getString("Animation").equalsIgnoreCase("Title")) {
				
				TitleAnimation.start(e.getPlayer());
				e.setCancelled(true);
				
			} else {
				// The event is not cancelled here, so the click is not suppressed.
				e.getPlayer().sendMessage(ColorUtil.translate(Config.get("messages").getString("INVALID-ANIMATION")).replace("%prefix%", PrefixUtil.main()));
			}
		}
	}
		
	/**
	 * Returns a value in [minInt, maxInt] inclusive, but unlike Manager.randomNumber it also
	 * throws when the bounds are equal.
	 */
	public static int randomNumber(int minInt, int maxInt) {
		if (minInt >= maxInt) {
			throw new IllegalArgumentException("Error: The maxInt is smaller than the minInt!");
		} else {
			Random random = new Random();
			return random.nextInt(maxInt - minInt +1) + minInt;
		}
	}
}
