package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.material.MaterialData;

// Stand-in for the Bukkit API: one mob of any kind, made by the stand-in server. Its value is the
// part after TYPE: in a server argument (a slime's size, a carried block's id, "angry", "powered").
public class LivingEntity implements Creeper, Enderman, Slime, Wolf {

	private final EntityType type;
	private final Player killer;
	private final Location location;
	private final String value;

	public LivingEntity(EntityType type, Player killer, Location location, String value) {
		this.type = type;
		this.killer = killer;
		this.location = location;
		this.value = value;
	}

	public EntityType getType() {
		return type;
	}

	// null unless a player killed it
	public Player getKiller() {
		return killer;
	}

	public Location getLocation() {
		return location;
	}

	public boolean isPowered() {
		return value.equals("powered");
	}

	public boolean isAngry() {
		return value.equals("angry");
	}

	public int getSize() {
		return number();
	}

	// id 0 when it carries nothing
	public MaterialData getCarriedMaterial() {
		return new MaterialData(number());
	}

	private int number() {
		return value.isEmpty() ? 0 : Integer.parseInt(value);
	}
}
