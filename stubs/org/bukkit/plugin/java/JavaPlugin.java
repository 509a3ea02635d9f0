package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

// Stand-in for the Bukkit API: the base of a plug-in, set up by the stand-in server.
public class JavaPlugin {

	private Server server;
	private File dataFolder;
	private String name;
	private String version;
	private FileConfiguration config;

	public final void init(Server server, File dataFolder, String name, String version) {
		this.server = server;
		this.dataFolder = dataFolder;
		this.name = name;
		this.version = version;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	// config.yml of the data folder, read the first time it is asked for
	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration(new File(dataFolder, "config.yml"));
		}
		return config;
	}

	public void saveConfig() {
		getConfig().save();
	}

	@Override
	public String toString() {
		return name + " v" + version;
	}
}
