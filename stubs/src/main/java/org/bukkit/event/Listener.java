// Stand-in of the Bukkit API for running VenusPouches here: a holder of event handlers.
package org.bukkit.event;

public interface Listener {
}
