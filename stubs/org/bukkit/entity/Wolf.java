package org.bukkit.entity;

// Stand-in for the Bukkit API: what Monsterdrop asks of a dead wolf.
public interface Wolf {
	boolean isAngry();
}
