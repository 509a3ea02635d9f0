/*
 * Adds an extra random item drop when a player kills certain mob types, with the item ids and
 * per-mob on/off switches read from the plugin config. On enable, loadConfig writes defaults for
 * any missing keys to the config file, and initAll copies the lists and switches into fields. Only
 * after that is the class registered as its own event listener. onEntityDeath reads those fields
 * on each death event, picks one id from the matching mob's list and drops a stack at the corpse's
 * location, with extra rules for enderman, slime, wolf and creeper.
 */
package com.bw2801.plugins.monsterdrop;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Wolf;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Serves as both the plugin and the event listener, which is why onEnable can register it with
 * registerEvents(this, this).
 */
public class Monsterdrop extends JavaPlugin implements Listener {

	// Define Values

	public List<Integer> enderman;
	/**
	 * Item id pools per mob type, filled by initAll from the config. Each must be non-empty while
	 * its switch is on, because onEntityDeath calls nextInt(size) and nextInt(0) throws
	 * IllegalArgumentException.
	 */
	public List<Integer> zombie;
	public List<Integer> skeleton;
	public List<Integer> magmacube;
	public List<Integer> blaze;
	public List<Integer> giant;
	public List<Integer> ghast;
	public List<Integer> pigzombie;
	public List<Integer> spider;
	public List<Integer> cavespider;
	public List<Integer> creeper;
	public List<Integer> poweredcreeper;
	public List<Integer> silverfish;
	public List<Integer> slime;
	public List<Integer> wolf;
	/**
	 * Per-mob switches read from the config.* keys. When one is false, the matching branch in
	 * onEntityDeath is skipped and that mob drops nothing extra. bpoweredcreeper is only checked
	 * inside the creeper branch, so it has no effect unless bcreeper is also true.
	 */
	public boolean benderman, bzombie, bskeleton, bmagmacube, bblaze, bgiant,
			bghast, bpigzombie, bspider, bcavespider, bcreeper,
			bpoweredcreeper, bsilverfish, bslime, bwolf;

	// Disable Plugin
	@Override
	public void onDisable() {
		System.out.println(this + " disabled!");
	}

	// Enable Plugin
	@Override
	public void onEnable() {
		// The order matters here: defaults must be in the config before initAll reads it, and the
		// fields must be set before registration so the first death event never sees null lists.
		loadConfig();
		initAll();
		getServer().getPluginManager().registerEvents(this, this);
		System.out.println(this + " enabled!");
	}

	// Listen to entityDeath Event
	@EventHandler
	public void onEntityDeath(EntityDeathEvent event) {
		// A new Random is made for every event. getKiller() gives null when no player did the
		// kill, and null fails instanceof, so only player kills reach the branches below.
		Random ran = new Random();
		if (event.getEntity().getKiller() instanceof Player) {

			// Check if ENDERMAN is killed and if it should drop something, then
			// drop the specific enderman drops
			if (event.getEntityType() == EntityType.ENDERMAN && benderman) {
				// This is a uniform pick. With the five default entries, nextInt(5) gives 0 to 4,
				// so position 2 selects the third id in the list.
				int position = ran.nextInt(enderman.size());
				int item = enderman.get(position);
				// nextInt(2) yields 0 or 1, so the dropped stack has an amount of 0 or 1.
				int amount = ran.nextInt(2);

				Location loc = event.getEntity().getLocation();
				ItemStack stack = new ItemStack(item, amount);

				loc.getWorld().dropItem(loc, stack);

				// Besides the list pick, the enderman also drops the block it carries, identified
				// by the type id of its carried material.
				int itemInHand = ((Enderman) event.getEntity())
						.getCarriedMaterial().getItemTypeId();
				// This gives 1 to 3: nextInt(3) returns 0 to 2, plus one.
				int amountInHand = ran.nextInt(3) + 1;

				// An id of 0 is treated as carrying nothing, so no second stack is dropped in that
				// case.
				if (itemInHand != 0) {
					ItemStack stackInHand = new ItemStack(itemInHand,
							amountInHand);
					loc.getWorld().dropItem(loc, stackInHand);
				}

			}

			// check if SLIME is killed and if it should drop something, then
			// drop the specific slime drops
			else if (event.getEntityType() == EntityType.SLIME && bslime) {
				// Checks for the SlimeSize ... if its small enough, drop
				// nothing
				int position = ran.nextInt(slime.size());
				// The list pick runs before the size check, so the slime list must be non-empty
				// even when a small slime ends up dropping nothing.
				int item = slime.get(position);
				int amount = ran.nextInt(2);

				Location loc = event.getEntity().getLocation();
				ItemStack stack = new ItemStack(item, amount);

				// Sizes 1, 2 and 3 fall into the empty branch and drop nothing. Only a slime of
				// any other size reaches dropItem.
				if (((Slime) event.getEntity()).getSize() == 1
						|| ((Slime) event.getEntity()).getSize() == 2
						|| ((Slime) event.getEntity()).getSize() == 3) {
				} else {
					loc.getWorld().dropItem(loc, stack);
				}

			}

			// check if ZOMBIE is killed and if it should drop something, then
			// drop the specific zombie drops
			else if (event.getEntityType() == EntityType.ZOMBIE && bzombie) {
				// Same pattern as the enderman branch without the carried block: one uniform pick
				// from the list, an amount of 0 or 1, and one stack at the death location.
				int position = ran.nextInt(zombie.size());
				int item = zombie.get(position);
				int amount = ran.nextInt(2);

				Location loc = event.getEntity().getLocation();
				ItemStack stack = new ItemStack(item, amount);

				loc.getWorld().dropItem(loc, stack);
			}

			// Check if GIANT is killed and then drop the specific giant drops
			else if (event.getEntityType() == EntityType.GIANT && bgiant) {

				// Giant, ghast, skeleton, spider, cave spider, pig zombie, silverfish, blaze and
				// magma cube branches all follow the plain zombie pattern with their own list and
				// switch.
				int position = ran.nextInt(giant.size());
				int item = giant.get(position);
				int amount = ran.nextInt(2);

				Location loc = event.getEntity().getLocation();
				ItemStack stack = new ItemStack(item, amount);

				loc.getWorld().dropItem(loc, stack);

			}

			// Check if GHAST is killed and then drop the specific ghast drops
			else if (event.getEntityType() == EntityType.GHAST && bghast) {

				int position = ran.nextInt(ghast.size());
				int item = ghast.get(position);
				int amount = ran.nextInt(2);

				Location loc = event.getEntity().getLocation();
				ItemStack stack = new ItemStack(item, amount);

				loc.getWorld().dropItem(loc, stack);
			}

			// Check if SKELETON is killed and then drop the specific skeleton
			// drops
			else if (event.getEntityType() == EntityType.SKELETON && bskeleton) {

				int position = ran.nextInt(skeleton.size());
				int item = skeleton.get(position);
				int amount = ran.nextInt(2);

				Location loc = event.getEntity().getLocation();
				ItemStack stack = new ItemStack(item, amount);

				loc.getWorld().dropItem(loc, stack);
			}

			// Check if SPIDER is killed and then drop the specific spider drops
			else if (event.getEntityType() == EntityType.SPIDER && bspider) {

				int position = ran.nextInt(spider.size());
				int item = spider.get(position);
				int amount = ran.nextInt(2);

				Location loc = event.getEntity().getLocation();
				ItemStack stack = new ItemStack(item, amount);

				loc.getWorld().dropItem(loc, stack);
			}

			// Check if CAVE_SPIDER is killed and then drop the specific
			// cavespider drops
			else if (event.getEntityType() == EntityType.CAVE_SPIDER
					&& bcavespider) {

				int position = ran.nextInt(cavespider.size());
				int item = cavespider.get(position);
				int amount = ran.nextInt(2);

				Location loc = event.getEntity().getLocation();
				ItemStack stack = new ItemStack(item, amount);

				loc.getWorld().dropItem(loc, stack);
			}

			// Check if ZOMBIE_PIGMAN is killed and then drop the specific pig
			// zombie drops
			else if (event.getEntityType() == EntityType.PIG_ZOMBIE
					&& bpigzombie) {

				int position = ran.nextInt(pigzombie.size());
				int item = pigzombie.get(position);
				int amount = ran.nextInt(2);

				Location loc = event.getEntity().getLocation();
				ItemStack stack = new ItemStack(item, amount);

				loc.getWorld().dropItem(loc, stack);
			}

			// Check if WOLF is killed and then drop the specific wolf drops
			else if (event.getEntityType() == EntityType.WOLF && bwolf) {
				int position = ran.nextInt(wolf.size());
				int item = wolf.get(position);
				int amount = ran.nextInt(2);

				Location loc = event.getEntity().getLocation();
				ItemStack stack = new ItemStack(item, amount);

				// Only an angry wolf drops. A wolf that is not angry gets nothing, even with bwolf
				// on, although a list pick has already been made.
				boolean angry = ((Wolf) event.getEntity()).isAngry();

				if (angry == true) {
					loc.getWorld().dropItem(loc, stack);
				}

			}

			// Check if SILVERFISH is killed and then drop the specific
			// silverfish drops
			else if (event.getEntityType() == EntityType.SILVERFISH
					&& bsilverfish) {
				int position = ran.nextInt(silverfish.size());
				int item = silverfish.get(position);
				int amount = ran.nextInt(2);

				Location loc = event.getEntity().getLocation();
				ItemStack stack = new ItemStack(item, amount);

				loc.getWorld().dropItem(loc, stack);
			}

			// Check if CREEPER is killed and then drop the specific creeper and
			// powered creeper drops
			else if (event.getEntityType() == EntityType.CREEPER && bcreeper) {
				// A creeper id is drawn even when the powered check below replaces it, so the
				// creeper list must be non-empty for powered creepers too.
				int position = ran.nextInt(creeper.size());
				int item = creeper.get(position);
				int amount = ran.nextInt(2);

				Location loc = event.getEntity().getLocation();
				ItemStack stack = new ItemStack(item, amount);

				boolean powered = ((Creeper) event.getEntity()).isPowered();

				// A powered creeper swaps the item for one from the poweredcreeper list but keeps
				// the amount already rolled. For example, amount 1 and index 1 of the four default
				// ids gives one item of the second id.
				if (powered && bpoweredcreeper) {
					item = poweredcreeper.get(ran.nextInt(poweredcreeper.size()));
					stack = new ItemStack(item, amount);
				}

				loc.getWorld().dropItem(loc, stack);
			}

			// Check if BLAZE is killed and then drop the specific blaze drops
			else if (event.getEntityType() == EntityType.BLAZE && bblaze) {
				int position = ran.nextInt(blaze.size());
				int item = blaze.get(position);
				int amount = ran.nextInt(2);

				Location loc = event.getEntity().getLocation();
				ItemStack stack = new ItemStack(item, amount);

				loc.getWorld().dropItem(loc, stack);

			}

			// Check if MAGMACUBE is killed and then drop the specific
			// magmacube drops
			else if (event.getEntityType() == EntityType.MAGMA_CUBE
					&& bmagmacube) {
				// Unlike the slime branch, there is no size check here, so a magma cube of every
				// size drops.
				int position = ran.nextInt(magmacube.size());
				int item = magmacube.get(position);
				int amount = ran.nextInt(2);

				Location loc = event.getEntity().getLocation();
				ItemStack stack = new ItemStack(item, amount);

				loc.getWorld().dropItem(loc, stack);

			}

		}

	}

	// config loader
	public void loadConfig() {
		// Default id pools are written as strings. initAll later reads them back through
		// getIntegerList, which turns numeric strings into integers.
		String enderman2[] = { "267", "292", "256", "257", "258" };
		String zombie2[] = { "268", "269", "270", "271", "290" };
		String creeper2[] = { "283", "284", "285", "286", "294" };
		String poweredcreeper2[] = { "310", "311", "312", "313" };
		String skeleton2[] = { "283", "284", "285", "286", "294" };
		String spider2[] = { "283", "284", "285", "286", "294" };
		String cavespider2[] = { "267", "292", "256", "257", "258" };
		String blaze2[] = { "267", "292", "256", "257", "258" };
		String ghast2[] = { "276", "277", "278", "279", "293" };
		String giant2[] = { "276", "277", "278", "279", "293" };
		String magmacube2[] = { "267", "292", "256", "257", "258" };
		String pigzombie2[] = { "283", "284", "285", "286", "294" };
		String silverfish2[] = { "276", "277", "278", "279", "293" };
		String slime2[] = { "268", "269", "270", "271", "290" };
		String wolf2[] = { "268", "269", "270", "271", "290" };
		// Every mob switch defaults to true.
		this.getConfig().addDefault("config.enderman", true);
		this.getConfig().addDefault("config.zombie", true);
		this.getConfig().addDefault("config.creeper", true);
		this.getConfig().addDefault("config.poweredcreeper", true);
		this.getConfig().addDefault("config.skeleton", true);
		this.getConfig().addDefault("config.spider", true);
		this.getConfig().addDefault("config.cavespider", true);
		this.getConfig().addDefault("config.blaze", true);
		this.getConfig().addDefault("config.ghast", true);
		this.getConfig().addDefault("config.giant", true);
		this.getConfig().addDefault("config.magmacube", true);
		this.getConfig().addDefault("config.pigzombie", true);
		this.getConfig().addDefault("config.silverfish", true);
		this.getConfig().addDefault("config.slime", true);
		this.getConfig().addDefault("config.wolf", true);

		// The list defaults use the same names as the keys initAll reads. A renamed key here would
		// leave initAll reading an empty list.
		this.getConfig().addDefault("enderman", Arrays.asList(enderman2));
		this.getConfig().addDefault("zombie", Arrays.asList(zombie2));
		this.getConfig().addDefault("creeper", Arrays.asList(creeper2));
		this.getConfig().addDefault("poweredcreeper", Arrays.asList(poweredcreeper2));
		this.getConfig().addDefault("skeleton", Arrays.asList(skeleton2));
		this.getConfig().addDefault("spider", Arrays.asList(spider2));
		this.getConfig().addDefault("cavespider", Arrays.asList(cavespider2));
		this.getConfig().addDefault("blaze", Arrays.asList(blaze2));
		this.getConfig().addDefault("ghast", Arrays.asList(ghast2));
		this.getConfig().addDefault("giant", Arrays.asList(giant2));
		this.getConfig().addDefault("magmacube", Arrays.asList(magmacube2));
		this.getConfig().addDefault("pigzombie", Arrays.asList(pigzombie2));
		this.getConfig().addDefault("silverfish", Arrays.asList(silverfish2));
		this.getConfig().addDefault("slime", Arrays.asList(slime2));
		this.getConfig().addDefault("wolf", Arrays.asList(wolf2));

		// copyDefaults(true) fills in only keys the file lacks and keeps values already set.
		// saveConfig then writes the merged result, so the first run creates a complete file that
		// admins can edit.
		this.getConfig().options().copyDefaults(true);
		saveConfig();

	}

	// init all values from config
	public void initAll() {
		// The lists are read once, at enable. Later edits to the file are not seen until these
		// fields are read again.
		enderman = getConfig().getIntegerList("enderman");
		zombie = getConfig().getIntegerList("zombie");
		spider = getConfig().getIntegerList("spider");
		cavespider = getConfig().getIntegerList("cavespider");
		creeper = getConfig().getIntegerList("creeper");
		poweredcreeper = getConfig().getIntegerList("poweredcreeper");
		slime = getConfig().getIntegerList("slime");
		blaze = getConfig().getIntegerList("blaze");
		giant = getConfig().getIntegerList("giant");
		ghast = getConfig().getIntegerList("ghast");
		silverfish = getConfig().getIntegerList("silverfish");
		pigzombie = getConfig().getIntegerList("pigzombie");
		wolf = getConfig().getIntegerList("wolf");
		skeleton = getConfig().getIntegerList("skeleton");
		magmacube = getConfig().getIntegerList("magmacube");
		// The switches live under config.*. loadConfig has registered a default of true for each
		// of these keys.
		benderman = getConfig().getBoolean("config.enderman");
		bzombie = getConfig().getBoolean("config.zombie");
		bspider = getConfig().getBoolean("config.spider");
		bcavespider = getConfig().getBoolean("config.cavespider");
		bcreeper = getConfig().getBoolean("config.creeper");
		bpoweredcreeper = getConfig().getBoolean("config.poweredcreeper");
		bslime = getConfig().getBoolean("config.slime");
		bblaze = getConfig().getBoolean("config.blaze");
		bgiant = getConfig().getBoolean("config.giant");
		bghast = getConfig().getBoolean("config.ghast");
		bsilverfish = getConfig().getBoolean("config.silverfish");
		bpigzombie = getConfig().getBoolean("config.pigzombie");
		bwolf = getConfig().getBoolean("config.wolf");
		bskeleton = getConfig().getBoolean("config.skeleton");
		bmagmacube = getConfig().getBoolean("config.magmacube");
	}

}
