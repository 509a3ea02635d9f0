package org.bukkit.entity;

// Stand-in for the Bukkit API: what Monsterdrop asks of a dead creeper.
public interface Creeper {
	boolean isPowered();
}
