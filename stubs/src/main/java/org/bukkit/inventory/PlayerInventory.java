// Stand-in for the Bukkit 1.8 API (stubs/), written for PvpClasses; not the real API.
package org.bukkit.inventory;

import java.util.Arrays;

/** 36 slots, the hotbar being 0 to 8, and four armour slots in Bukkit's order: boots, leggings, chestplate, helmet. */
public class PlayerInventory extends Inventory {
	private ItemStack[] armor = new ItemStack[4];
	private int heldSlot;

	public PlayerInventory(String owner) {
		super(36, owner);
	}

	public ItemStack[] getArmorContents() {
		return armor.clone();
	}

	/** null empties the four slots. */
	public void setArmorContents(ItemStack[] contents) {
		armor = contents == null ? new ItemStack[4] : Arrays.copyOf(contents, 4);
	}

	public int getHeldItemSlot() {
		return heldSlot;
	}

	public void setHeldItemSlot(int slot) {
		heldSlot = slot;
	}

	public ItemStack getItemInHand() {
		return getItem(heldSlot);
	}

	public void setItemInHand(ItemStack item) {
		setItem(heldSlot, item);
	}

	/** A copy of the whole inventory, for saveData and loadData. */
	public PlayerInventory copy() {
		PlayerInventory copy = new PlayerInventory(getName());
		System.arraycopy(items, 0, copy.items, 0, items.length);
		copy.armor = armor.clone();
		copy.heldSlot = heldSlot;
		return copy;
	}
}
