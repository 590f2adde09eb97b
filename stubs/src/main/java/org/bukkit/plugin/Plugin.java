// Stand-in of the Bukkit API for running VenusPouches here: a plug-in.
package org.bukkit.plugin;

public interface Plugin {
}
