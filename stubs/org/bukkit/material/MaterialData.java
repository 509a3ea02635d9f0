package org.bukkit.material;

// Stand-in for the Bukkit API: a block or item kind by its numeric id.
public class MaterialData {

	private final int id;

	public MaterialData(int id) {
		this.id = id;
	}

	public int getItemTypeId() {
		return id;
	}
}
