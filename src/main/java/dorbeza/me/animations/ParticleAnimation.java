/*
 * Plays a timed particle animation at a block when a player redeems the pouch in their main hand,
 * then grants that pouch's configured reward. spawn takes the pouch key from the held item's
 * localized name and places the configured block. It also spawns optional hologram armor stands
 * and starts several repeating particle and sound tasks, all timed in server ticks. A delayed task
 * at 100 ticks cancels most of them, stores the key in pouch and calls give_reward. give_reward
 * rolls a number with randomNumber and fills placeholders in the pouch's commands, messages,
 * broadcast and title.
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
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;

public class ParticleAnimation {
	
	private static Particle particle;
	/**
	 * Per-player pouch key, written just before give_reward runs and read by it; a player
	 * redeeming again overwrites the entry.
	 */
	private static HashMap<Player, String> pouch = new HashMap<>();
	/**
	 * Last amount rolled for each player, written by give_reward.
	 */
	private static HashMap<Player, Integer> randomAmount = new HashMap<>();
	
	@SuppressWarnings("deprecation")
	public static void spawn(Player player, Location location, Location firstline, Location secondline) {
		
		// Snaps the target to its block location, so the block set here and the block cleared
		// later are the same one.
		final Location block = location.getBlock().getLocation();
		
		// Unless the target block is air, nothing happens at all: no block, effects, reward or
		// pouch removal.
		if(block.getBlock().getType() == Material.AIR) {
			
			NumberFormat nf = NumberFormat.getInstance(Locale.ENGLISH);
			
			// The held item's localized name is the pouch key; it is captured now because the
			// player may hold something else by the time the delayed tasks run.
			final String type = player.getInventory().getItemInMainHand().getItemMeta().getLocalizedName();
			// Material.valueOf throws IllegalArgumentException unless Animation-Block is an exact
			// Material constant name, which stops the method before anything is placed.
			final Material item = Material.valueOf(PouchConfig.get(player.getInventory().getItemInMainHand().getItemMeta().getLocalizedName()).getString("Animation-Block"));
			block.getBlock().setType(item);
        	block.getChunk().load();
        	
        	Integer max = PouchConfig.get(player.getInventory().getItemInMainHand().getItemMeta().getLocalizedName()).getInt("Random.Max");
        	Integer min = PouchConfig.get(player.getInventory().getItemInMainHand().getItemMeta().getLocalizedName()).getInt("Random.Min");
        	
        	randomNumber(min, max);
        	
        	player.playSound(player.getLocation(), Sound.BLOCK_ANVIL_PLACE, 1, 1);
			
			if(PouchConfig.get(player.getInventory().getItemInMainHand().getItemMeta().getLocalizedName()).getBoolean("Hologram.display.enabled")) {
				
				// An empty line-1 string skips that armor stand; line-2 below is handled the same
				// way.
				if(PouchConfig.get(player.getInventory().getItemInMainHand().getItemMeta().getLocalizedName()).getString("Hologram.display.line-1").isEmpty()) {
					
				} else {
					// An invisible, small, gravity-free armor stand whose visible custom name
					// serves as a hologram line, with %player% replaced by the player's name.
					final ArmorStand line1 = player.getWorld().spawn(firstline, ArmorStand.class);
					line1.setGravity(false);
					line1.setSmall(true);
					line1.setVisible(false);
					line1.setCustomName(ColorUtil.translate(PouchConfig.get(player.getInventory().getItemInMainHand().getItemMeta().getLocalizedName()).getString("Hologram.display.line-1")
							.replace("%player%", player.getName())));
					line1.setCustomNameVisible(true);
					
					// Removes the stand after 105 ticks, five ticks after the reward at 100.
					Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(Main.class), new Runnable() {
						@Override
						public void run() {
							line1.remove();
						}
					}, 20 * 5 + 5);
				}
				
				if(PouchConfig.get(player.getInventory().getItemInMainHand().getItemMeta().getLocalizedName()).getString("Hologram.display.line-2").isEmpty()) {
					
				} else {
					final ArmorStand line2 = player.getWorld().spawn(secondline, ArmorStand.class);
					line2.setGravity(false);
					line2.setSmall(true);
					line2.setVisible(false);
					line2.setCustomName(ColorUtil.translate(PouchConfig.get(player.getInventory().getItemInMainHand().getItemMeta().getLocalizedName()).getString("Hologram.display.line-2")
							.replace("%player%", player.getName())));
					line2.setCustomNameVisible(true);
					
					Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(Main.class), new Runnable() {
						@Override
						public void run() {
							line2.remove();
						}
					}, 20 * 5 + 5);
				}
			}
			
			// After 105 ticks, clears the block only if it is still the animation block, so a
			// block changed by anything else in the meantime is left alone; the material is read
			// again from the config with the captured key.
			Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(Main.class), new Runnable() {
				@Override
				public void run() {
					Material item = Material.valueOf(PouchConfig.get(type).getString("Animation-Block"));
					
					if(block.getBlock().getType() == item) {
						block.getBlock().setType(Material.AIR);
						block.getChunk().load();
					}
				}
			}, 20 * 5 + 5);
			
	        // Each repeating task takes a delay and a period in ticks: this one starts at 60 and
	        // repeats every 10. Flame starts at 40, sparks at 20, dragon breath at 50, explosions
	        // at 95 and the orb sound at 0. The returned task ids are kept so the later delayed
	        // tasks can cancel them.
	        final int VILLAGER_HAPPY = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(Main.class), new Runnable() {
	            @Override
	            public void run() {
	                Bukkit.getWorld(player.getWorld().getName()).spawnParticle(Particle.VILLAGER_HAPPY, location.add(0, 0, 0), 3);
	            }
	        }, 20 * 3, 10);
	        
	        final int FIRE = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(Main.class), new Runnable() {
	            @Override
	            public void run() {
	                Bukkit.getWorld(player.getWorld().getName()).spawnParticle(Particle.FLAME, location.add(0, 0, 0), 10);
	            }
	        }, 20 * 2, 10);
			
			final int FIREWORKS_SPARK = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(Main.class), new Runnable() {
				@Override
				public void run() {
					// Location.add changes the location in place and returns it, so all these
					// tasks share one location object; this task's 0.03 step raises that point on
					// every run, and the other tasks then use it.
					Bukkit.getWorld(player.getWorld().getName()).spawnParticle(Particle.FIREWORKS_SPARK, location.add(0, 0.03, 0), 7);
				}
			}, 20 * 1, 5);
			
			final int DRAGON = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(Main.class), new Runnable() {
				@Override
				public void run() {
					Bukkit.getWorld(player.getWorld().getName()).spawnParticle(Particle.DRAGON_BREATH, location.add(0, 0, 0), 10);
				}
			}, 20 * 2 + 10, 5);
			
			final int EXPLOSION = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(Main.class), new Runnable() {
				@Override
				public void run() {
					Bukkit.getWorld(player.getWorld().getName()).spawnParticle(Particle.EXPLOSION_LARGE, location.add(0, 0, 0), 20);
				}
			}, 20 * 4 + 15, 5);
			
			final int SOUND = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(Main.class), new Runnable() {
				@Override
				public void run() {
					player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
				}
			}, 0, 10);
	        
	        // Explosions run from 95 to 110 ticks, so they alone continue past the reward at 100;
	        // the explosion sound plays once at 95.
	        Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(Main.class), new Runnable() {
				@Override
				public void run() {
		        	Bukkit.getScheduler().cancelTask(EXPLOSION);
				}
			}, 20 * 5 + 10);
	        
	        Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(Main.class), new Runnable() {
				@Override
				public void run() {
		        	player.playSound(player.getLocation(), Sound.ENTITY_GENERIC_EXPLODE, 5F, 1F);
				}
			}, 20 * 4 + 15);
	        
	        // At 100 ticks, stops every repeating task except the explosions, stores this player's
	        // pouch key, and grants the reward.
	        Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(Main.class), new Runnable() {
				@Override
				public void run() {
		        	Bukkit.getScheduler().cancelTask(VILLAGER_HAPPY);
		        	Bukkit.getScheduler().cancelTask(FIREWORKS_SPARK);
		        	Bukkit.getScheduler().cancelTask(DRAGON);
		        	Bukkit.getScheduler().cancelTask(FIRE);
		        	Bukkit.getScheduler().cancelTask(SOUND);
		        	pouch.put(player, type);
		        	give_reward(player);
				}
			}, 20 * 5);
	        
	        // Called right away, before any of the scheduled tasks has run.
	        Manager.removePouch(player, 1);
	        
		}
        
    }
        

	/**
	 * Returns a uniform int from minInt to maxInt inclusive: for 5 and 10, nextInt(6) yields 0 to
	 * 5, and adding 5 gives 5 to 10. Equal bounds always return minInt, and minInt above maxInt
	 * throws. If maxInt - minInt + 1 overflows to zero or below, nextInt throws as well.
	 */
	public static int randomNumber(int minInt, int maxInt) {
	    if (minInt > maxInt) {
	        throw new IllegalArgumentException("Error: The maxInt is smaller than the minInt!");
	    }
	    
	    Random random = new Random();
	    
	    return random.nextInt((maxInt - minInt) + 1) + minInt;
	}
	
    @SuppressWarnings("deprecation")
	public static void give_reward(Player player) {
    	
		// English grouping is applied to displayed numbers, e.g. 1500 is shown as "1,500".
		NumberFormat nf = NumberFormat.getInstance(Locale.ENGLISH);
    	
    	// Requires this player's key to have been put in pouch first, as spawn does just before
    	// calling this method.
    	final String path = pouch.get(player);
    	
    	Integer max = PouchConfig.get(path).getInt("Random.Max");
    	Integer min = PouchConfig.get(path).getInt("Random.Min");
    	int random = randomNumber(min, max);
    	
    	randomAmount.put(player, random);
    	
    	// Commands run as the console. Here %random% is inserted without grouping (1500 stays
    	// 1500), while %min% and %max% get grouping commas; empty entries are not skipped.
    	for(String message : PouchConfig.get(path).getStringList("Redeem.Commands")) {
			Bukkit.getConsoleSender().getServer().dispatchCommand(Bukkit.getConsoleSender(), message
					.replace("%player%", player.getName())
					.replace("%type%", path)
					.replace("%min%", nf.format(min))
					.replace("%max%", nf.format(max))
					.replace("%random%", random + ""));
		}
    	
		// Unlike the broadcast, player messages do not fill %player%; colour codes are translated
		// before the placeholders are filled.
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
		
	    	// The title's placeholders are filled before colour translation and the subtitle's
	    	// after; fade-in, stay and fade-out come from the Title section in ticks.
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
}
