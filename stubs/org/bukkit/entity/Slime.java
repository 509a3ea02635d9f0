package org.bukkit.entity;

// Stand-in for the Bukkit API: what Monsterdrop asks of a dead slime.
public interface Slime {
	int getSize();
}
