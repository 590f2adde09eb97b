/*
 * Runs a title-screen animation for the player holding a pouch, then grants that pouch's reward.
 * start captures the pouch key from the held item's localized name and schedules title frames
 * every 10 ticks, each showing a longer coloured string. At 90 ticks it stores the key in pouch
 * and calls give_reward. give_reward rolls an amount between Random.Min and Random.Max, as in
 * ParticleAnimation, and substitutes it into the configured commands, messages, broadcast and
 * title.
 */
package dorbeza.me.animations;

import dorbeza.me.Main;
import dorbeza.me.config.PouchConfig;
import dorbeza.me.manager.Manager;
import dorbeza.me.utils.ColorUtil;
import dorbeza.me.utils.PrefixUtil;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class TitleAnimation {
	
	/**
	 * Carries the pouch key from the 90-tick task to give_reward, one entry per player, replaced
	 * on each redeem.
	 */
	private static HashMap<Player, String> pouch = new HashMap<>();
	private static HashMap<Player, Integer> randomAmount = new HashMap<>();
	
	public static void start(Player p) {
		
		// Captured before scheduling, so the reward matches the pouch held now rather than
		// whatever is held 90 ticks later.
		final String type = p.getInventory().getItemInMainHand().getItemMeta().getLocalizedName();
		
		Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(Main.class), new Runnable() {
			@Override
			public void run() {
				// sendTitle takes fade-in, stay and fade-out in ticks. With 10 each, a frame lasts
				// 30 ticks, longer than the 10-tick gap, so the next frame replaces it while it is
				// still shown.
				p.sendTitle("§a§kd", "", 10, 10, 10);
			}
		}, 0);
		
		Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(Main.class), new Runnable() {
			@Override
			public void run() {
				p.sendTitle("§a§kd§2§ko", "", 10, 10, 10);
			}
		}, 10);
		
		Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(Main.class), new Runnable() {
			@Override
			public void run() {
				p.sendTitle("§a§kd§2§ko§e§kk", "", 10, 10, 10);
			}
		}, 20);
		
		Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(Main.class), new Runnable() {
			@Override
			public void run() {
				p.sendTitle("§a§kd§2§ko§e§kk§6§ks", "", 10, 10, 10);
			}
		}, 30);
		
		Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(Main.class), new Runnable() {
			@Override
			public void run() {
				p.sendTitle("§a§kd§2§ko§e§kk§6§ks§b§kc", "", 10, 10, 10);
			}
		}, 40);
		
		Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(Main.class), new Runnable() {
			@Override
			public void run() {
				p.sendTitle("§a§kd§2§ko§e§kk§6§ks§b§kc§3§kj", "", 10, 10, 10);
			}
		}, 50);
		
		Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(Main.class), new Runnable() {
			@Override
			public void run() {
				p.sendTitle("§a§kd§2§ko§e§kk§6§ks§b§kc§3§kj§c§kh", "", 10, 10, 10);
			}
		}, 60);
		
		// Uses the same 60-tick delay as the frame above, so both are sent in the same tick.
		Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(Main.class), new Runnable() {
			@Override
			public void run() {
				p.sendTitle("§a§kd§2§ko§e§kk§6§ks§b§kc§3§kj§c§kh§4§kd", "", 10, 10, 10);
			}
		}, 60);
		
		Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(Main.class), new Runnable() {
			@Override
			public void run() {
				p.sendTitle("§a§kd§2§ko§e§kk§6§ks§b§kc§3§kj§c§kh§4§kd§d§ko", "", 10, 10, 10);
			}
		}, 70);
		
		Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(Main.class), new Runnable() {
			@Override
			public void run() {
				p.sendTitle("§a§kd§2§ko§e§kk§6§ks§b§kc§3§kj§c§kh§4§kd§d§ko§5§kj", "", 10, 10, 10);
			}
		}, 80);
		
		// The reward comes at 90 ticks, 10 ticks after the last frame at 80.
		Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(Main.class), new Runnable() {
			@Override
			public void run() {
				pouch.put(p, type);
				give_reward(p);
			}
		}, 90);
		
		// Runs immediately, before the first frame, because even the 0-tick task waits for a later
		// server tick.
		Manager.removePouch(p, 1);
		
	}
	
    @SuppressWarnings("deprecation")
	public static void give_reward(Player player) {
    	
		NumberFormat nf = NumberFormat.getInstance(Locale.ENGLISH);
    	
    	// Requires the 90-tick task in start to have put this player's key first.
    	final String path = pouch.get(player);
    	
    	Integer max = PouchConfig.get(path).getInt("Random.Max");
    	Integer min = PouchConfig.get(path).getInt("Random.Min");
    	int random = randomNumber(min, max);
    	
    	randomAmount.put(player, random);
    	
    	// Console commands get %random% without grouping, e.g. 1500, while %min% and %max% are
    	// grouped, e.g. 1,500; empty entries are still dispatched.
    	for(String message : PouchConfig.get(path).getStringList("Redeem.Commands")) {
			Bukkit.getConsoleSender().getServer().dispatchCommand(Bukkit.getConsoleSender(), message
					.replace("%player%", player.getName())
					.replace("%type%", path)
					.replace("%min%", nf.format(min))
					.replace("%max%", nf.format(max))
					.replace("%random%", random + ""));
		}
    	
		// Empty entries are skipped here and in the broadcast; player messages do not fill
		// %player%.
		for(String message : PouchConfig.get(path).getStringList("Redeem.Messages")) {
			if(message.isEmpty()) continue;
			
			player.sendMessage(ColorUtil.translate(message)
					.replace("%prefix%", PrefixUtil.main())
					.replace("%type%", path)
					.replace("%min%", nf.format(min))
					.replace("%max%", nf.format(max))
					.replace("%random%", nf.format(random)));
		}
		
		for(String message : PouchConfig.get(path).getStringList("Redeem.Broadcast")) {
			if(message.isEmpty()) continue;
			
			Bukkit.broadcastMessage(ColorUtil.translate(message)
					.replace("%prefix%", PrefixUtil.main())
					.replace("%player%", player.getName())
					.replace("%type%", path)
					.replace("%min%", nf.format(min))
					.replace("%max%", nf.format(max))
					.replace("%random%", nf.format(random)));
		}
		
		// Title placeholders are filled before colour translation, subtitle placeholders after;
		// the timings come from Title.fadeIn, stay and fadeOut.
		if(PouchConfig.get(path).getBoolean("Title.enabled")) {
	    		player.sendTitle(ColorUtil.translate(PouchConfig.get(path).getString("Title.title")
	    			.replace("%prefix%", PrefixUtil.main())
	    			.replace("%player%", player.getName())
	    			.replace("%type%", path)
	    			.replace("%min%", nf.format(min))
	    			.replace("%max%", nf.format(max))
	    			.replace("%random%", nf.format(random))), ColorUtil.translate(PouchConfig.get(path).getString("Title.subtitle"))
	    					.replace("%prefix%", PrefixUtil.main())
	    	    			.replace("%player%", player.getName())
	    	    			.replace("%type%", path)
	    	    			.replace("%min%", nf.format(min))
	    	    			.replace("%max%", nf.format(max))
	    	    			.replace("%random%", nf.format(random)), PouchConfig.get(path).getInt("Title.fadeIn"), PouchConfig.get(path).getInt("Title.stay"), PouchConfig.get(path).getInt("Title.fadeOut"));
	    	}
    	
    }
    
	/**
	 * Inclusive range: for 1 and 3, nextInt(3) gives 0 to 2, and adding 1 gives 1 to 3. It throws
	 * when minInt exceeds maxInt.
	 */
	public static int randomNumber(int minInt, int maxInt) {
		if (minInt > maxInt) {
			throw new IllegalArgumentException("Error: The maxInt is smaller than the minInt!");
		}

		Random random = new Random();

		return random.nextInt((maxInt - minInt) + 1) + minInt;
	}
}
