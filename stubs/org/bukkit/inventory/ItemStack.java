package org.bukkit.inventory;

// Stand-in for the Bukkit API: an amount of one item id.
public class ItemStack {

	private final int id;
	private final int amount;

	public ItemStack(int id, int amount) {
		this.id = id;
		this.amount = amount;
	}

	public int getTypeId() {
		return id;
	}

	public int getAmount() {
		return amount;
	}
}
