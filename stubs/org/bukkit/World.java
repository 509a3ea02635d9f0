package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

// Stand-in for the Bukkit API: a world that keeps each stack dropped in it.
public class World {

	public final List<ItemStack> drops = new ArrayList<ItemStack>();

	public void dropItem(Location location, ItemStack stack) {
		drops.add(stack);
	}
}
