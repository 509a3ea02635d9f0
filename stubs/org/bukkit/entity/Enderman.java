package org.bukkit.entity;

import org.bukkit.material.MaterialData;

// Stand-in for the Bukkit API: what Monsterdrop asks of a dead enderman.
public interface Enderman {
	MaterialData getCarriedMaterial();
}
