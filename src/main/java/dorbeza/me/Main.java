/*
 * Enables the plugin. It starts bStats metrics and copies the bundled default files into the
 * plugin folder on first run. It then binds the pouch command and registers the listeners, picking
 * one of two interact listeners from the server version string. Each stage is logged to the
 * console with colour codes.
 */
package dorbeza.me;

import dorbeza.me.commands.PouchCMD;
import dorbeza.me.config.Config;
import dorbeza.me.events.JoinEvent;
import dorbeza.me.manager.InteractManager;
import dorbeza.me.manager.InteractManager_1_16;
import dorbeza.me.manager.RedeemManager;

import java.io.File;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin{
	
	/**
	 * Static handle to the plugin; onEnable does not assign it, and the code here reaches the
	 * instance through getPlugin(Main.class) instead.
	 */
	public static Main plugin;

	// FILE'S //
	
    private File ConfigFile;
    private FileConfiguration ConfigCfg;
    private File MessageFile;
    private FileConfiguration MessageCfg;
	
	/**
	 * Version label printed in the console banner at both the start and the end of onEnable.
	 */
	public static String version = "v2.3";
	
    @Override
    public void onEnable() {
    	
    	int pluginId = 15110;  
    	new Metrics(this, pluginId);
    	
    	Bukkit.getConsoleSender().sendMessage("§6§lVENUS POUCHES " + version);
    	
    	Bukkit.getConsoleSender().sendMessage("§aLoading config's...");
    	
		 // The defaults are written only when Config.existraw returns false for the plugin folder
		 // path; saveResource with false leaves any existing file untouched, so edited files are
		 // kept.
		 if(!Config.existraw("plugins//VenusPouches//")) { // Default          
	            saveResource("messages.yml", false);
	            saveResource("config.yml", false);
	    		saveResource("inventory.yml", false);
	    		saveResource("pouches/default.yml", false);
	    		saveResource("pouches/particle.yml", false);
	    		saveResource("pouches/money.yml", false);
		    }

        getPlugin(Main.class).getResource("config.yml");
    	
        Bukkit.getConsoleSender().sendMessage("§aLoading command's...");
    	
    	// getCommand returns null for a command not declared in plugin.yml, so "pouch" must be
    	// declared there or this line throws.
    	getCommand("pouch").setExecutor(new PouchCMD());
    	
    	Bukkit.getConsoleSender().sendMessage("§aLoading listener's...");

		PluginManager pm = Bukkit.getPluginManager();
    	pm.registerEvents(new RedeemManager(), this);
    	// The server version is matched by substring against these 1.8 to 1.12 entries to select
    	// InteractManager; any version string matching none of them gets InteractManager_1_16.
    	if(Bukkit.getVersion().contains("1.8")
    			|| Bukkit.getVersion().contains("1.8.1")
    			|| Bukkit.getVersion().contains("1.8.2")
    			|| Bukkit.getVersion().contains("1.8.3")
    			|| Bukkit.getVersion().contains("1.8.4")
    			|| Bukkit.getVersion().contains("1.8.5")
    			|| Bukkit.getVersion().contains("1.8.6")
    			|| Bukkit.getVersion().contains("1.8.7")
    			|| Bukkit.getVersion().contains("1.8.8")
    			|| Bukkit.getVersion().contains("1.9")
    			|| Bukkit.getVersion().contains("1.9.2")
    			|| Bukkit.getVersion().contains("1.9.4")
    			|| Bukkit.getVersion().contains("1.10")
    			|| Bukkit.getVersion().contains("1.10.2")
    			|| Bukkit.getVersion().contains("1.11")
    			|| Bukkit.getVersion().contains("1.11.1")
    			|| Bukkit.getVersion().contains("1.11.2")
    			|| Bukkit.getVersion().contains("1.12")
    			|| Bukkit.getVersion().contains("1.12.1")
    			|| Bukkit.getVersion().contains("1.12.2")){
    		pm.registerEvents(new InteractManager(), this);
    	}else {
    		pm.registerEvents(new InteractManager_1_16(), this);
    	}
    	
    	pm.registerEvents(new JoinEvent(), this);
    	Bukkit.getConsoleSender().sendMessage("§6§lVENUS POUCHES " + version);
    }

}
