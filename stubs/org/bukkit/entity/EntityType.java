package org.bukkit.entity;

// Stand-in for the Bukkit API: the mob kinds that Monsterdrop names.
public enum EntityType {
	ENDERMAN, SLIME, ZOMBIE, GIANT, GHAST, SKELETON, SPIDER, CAVE_SPIDER, PIG_ZOMBIE, WOLF, SILVERFISH, CREEPER, BLAZE, MAGMA_CUBE
}
