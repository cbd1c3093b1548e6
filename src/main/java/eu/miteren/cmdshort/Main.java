/*
 * Maps short command names to full commands kept in config.yml. The commandshortener command edits
 * that map and saves it at once. The listener reads the same live configuration on every player
 * command, so added or removed entries take effect without a reload. onEnable must register the
 * listener for the rewriting to happen.
 */
package eu.miteren.cmdshort;

import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	public void onEnable() {
		// Defaults are copied and saved so config.yml exists on disk before add, remove or reload
		// touch it.
		getConfig().options().copyDefaults(true);
		this.saveConfig();
		this.getServer().getPluginManager().registerEvents(this, this);
	}
	
	String usage = "§cUsage: "
			+ "/commandshortener reload - Reloads configuration."
			+ " /commandshortener add <SHORTED VERSION> <Full command> - I don't need to explain what this does."
			+ " /commandshortener remove <SHORT VERSION> - Removes it from config.yml"; 
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String args[]) {
		if (cmd.getName().equalsIgnoreCase("commandshortener")) {
			if (!sender.hasPermission("cmdshortener.use")) {
				sender.sendMessage("§cYou don't have permission.");
				return true; 
			}
			if (args.length == 1 && args[0].equals("reload")) {
				reloadConfig();
				this.saveConfig();
				sender.sendMessage("§aReloaded configuration!");
			} else {
				if (args.length >= 2) {
					if (args.length > 2) {
						if (args[0].equals("add")) {
							String s = "";
							// Every word after the short name is joined with spaces; for example,
							// add h home set gives args add, h, home, set and stores "home set"
							// under key h.
							for (int i = 2; i < args.length; i++) {
								s = s + args[i] + " ";
							}
							this.getConfig().set(args[1], s.trim());
							this.saveConfig();
							sender.sendMessage("§aSuccessfully added (shorted: )" + args[1]);
							return true;
						} else sender.sendMessage(usage);
					} else if (args.length == 2 && args[0].equals("remove")) {
						// Only an existing key is removed; unknown names fall back to the usage
						// text.
						if (this.getConfig().isSet(args[1])) {
							getConfig().set(args[1], null);
							this.saveConfig();
							sender.sendMessage("§aSuccessfully removed " + args[1]);
						} else sender.sendMessage(usage);
					} else  sender.sendMessage(usage);
				} else sender.sendMessage(usage);
			}
		}
		return true;
	}
	@EventHandler
	public void onCmd(PlayerCommandPreprocessEvent e) {
		Set<String> keys = getConfig().getKeys(true);
		for (String s : keys) {
			// Every slash is stripped, not only the leading one, so "/h" matches key h; a match
			// cancels the typed command and runs the stored one as that player.
			if (e.getMessage().replace("/", "").equals(s)) {
				e.setCancelled(true);
				this.getServer().dispatchCommand(e.getPlayer(), getConfig().getString(s));
			}
		}
	}
}
