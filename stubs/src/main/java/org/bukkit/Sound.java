// Stand-in of the Bukkit API for running VenusPouches here: only the sounds that it plays.
package org.bukkit;

public enum Sound {
    BLOCK_ANVIL_PLACE, BLOCK_TRIPWIRE_CLICK_ON, ENTITY_EXPERIENCE_ORB_PICKUP, ENTITY_GENERIC_EXPLODE
}
