// Stand-in of the Bukkit API for running VenusPouches here: a command.
package org.bukkit.command;

public abstract class Command {
}
