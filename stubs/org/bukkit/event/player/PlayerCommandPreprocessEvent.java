// Stand-in for Bukkit's PlayerCommandPreprocessEvent.
package org.bukkit.event.player;

import org.bukkit.command.CommandSender;

/**
 * getPlayer returns a CommandSender, unlike Bukkit's Player.
 */
public class PlayerCommandPreprocessEvent {
	public CommandSender player;
	public String message;
	public boolean cancelled;

	public CommandSender getPlayer() {
		return player;
	}

	public String getMessage() {
		return message;
	}

	public void setCancelled(boolean c) {
		cancelled = c;
	}
}
