// Stand-in of the Bukkit API for running VenusPouches here: only the right-clicks.
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
