// Stand-in for Bukkit's JavaPlugin; main is its server.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/**
 * Runs a plugin on standard input: lines starting with a slash act as a player without
 * permissions, and other lines act as the console.
 */
public abstract class JavaPlugin {
	public static class Config extends Properties {
		public Config options() {
			return this;
		}
		/**
		 * Does nothing, unlike Bukkit, which sets whether defaults are copied.
		 */
		public void copyDefaults(boolean copy) {}
		public Set<String> getKeys(boolean deep) {
			return stringPropertyNames();
		}
		public boolean isSet(String key) {
			return containsKey(key);
		}
		public String getString(String key) {
			return getProperty(key);
		}
		public void set(String key, Object value) {
			if (value == null) remove(key); else put(key, value);
		}
	}

	static Properties yml = new Properties();
	File file = new File("plugins/" + yml.getProperty("name") + "/config.yml");
	Config config;
	Listener listener;

	public abstract void onEnable();
	public abstract boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
	public JavaPlugin getServer() {
		return this;
	}
	public JavaPlugin getPluginManager() {
		return this;
	}
	/**
	 * Keeps only the last listener and ignores the plugin argument, unlike Bukkit, which registers
	 * every listener.
	 */
	public void registerEvents(Listener l, JavaPlugin plugin) {
		listener = l;
	}
	public Config getConfig() {
		return config;
	}
	public void reloadConfig() {
		config = new Config();
		if (file.exists()) try (var in = new FileReader(file)) {
			config.load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	public void saveConfig() {
		file.getParentFile().mkdirs();
		try (var out = new PrintWriter(file)) {
			config.forEach((k, v) -> out.println(k + ": " + v));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	public void dispatchCommand(CommandSender sender, String line) {
		var words = line.split(" ");
		if (yml.containsKey(words[0])) onCommand(sender, () -> words[0], words[0], Arrays.copyOfRange(words, 1, words.length));
		else sender.sendMessage("Unknown command: " + line);
	}
	public static void main(String[] args) throws Exception {
		yml.load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
		var plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getConstructor().newInstance();
		plugin.reloadConfig();
		plugin.onEnable();
		var in = new Scanner(System.in);
		while (in.hasNextLine()) {
			var line = in.nextLine();
			boolean player = line.startsWith("/");
			var sender = new CommandSender() {
				public void sendMessage(String message) {
					System.out.println((player ? "Player: " : "Console: ") + message.replaceAll("§.", ""));
				}
				public boolean hasPermission(String name) {
					return !player;
				}
			};
			var event = new PlayerCommandPreprocessEvent();
			event.player = sender;
			event.message = line;
			for (var m : plugin.listener.getClass().getMethods())
				if (player && List.of(m.getParameterTypes()).equals(List.of(event.getClass()))) m.invoke(plugin.listener, event);
			if (!event.cancelled) plugin.dispatchCommand(sender, line.substring(player ? 1 : 0));
		}
	}
}
