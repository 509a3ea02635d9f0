package org.bukkit;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

// Stand-in for a Minecraft server: loads the plug-in by its plugin.yml, enables it, hands it one
// mob death for each argument and disables it. An argument is TYPE[:VALUE], as ZOMBIE, SLIME:4,
// ENDERMAN:12, WOLF:angry or CREEPER:powered; a leading - means no player killed the mob.
public class Server {

	private final PluginManager pluginManager = new PluginManager();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	// Creates the main class that plugin.yml names, with its data folder plugins/<name>/ in dir.
	public JavaPlugin load(File dir) throws Exception {
		Map<?, ?> description = (Map<?, ?>) new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		String name = description.get("name").toString();
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main").toString()).newInstance();
		plugin.init(this, new File(dir, "plugins/" + name), name, description.get("version").toString());
		return plugin;
	}

	// Makes one mob die in a new world and returns the stacks that the world got.
	public List<ItemStack> kill(String argument) throws Exception {
		boolean byPlayer = !argument.startsWith("-");
		String[] parts = argument.substring(byPlayer ? 0 : 1).split(":", 2);
		World world = new World();
		LivingEntity mob = new LivingEntity(EntityType.valueOf(parts[0]), byPlayer ? new Player() : null,
				new Location(world), parts.length > 1 ? parts[1] : "");
		pluginManager.callEvent(new EntityDeathEvent(mob));
		return world.drops;
	}

	public static void run(File dir, String... arguments) throws Exception {
		Server server = new Server();
		JavaPlugin plugin = server.load(dir);
		plugin.onEnable();
		for (String argument : arguments) {
			System.out.println(argument);
			for (ItemStack stack : server.kill(argument)) {
				System.out.println("  dropped item " + stack.getTypeId() + " x" + stack.getAmount());
			}
		}
		plugin.onDisable();
	}

	public static void main(String[] arguments) throws Exception {
		run(new File("."), arguments);
	}
}
