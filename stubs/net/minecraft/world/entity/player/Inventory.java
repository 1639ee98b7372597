// Stand-in for the host (Minecraft and Forge): a player's 41 slots, main 0-35, armor 36-39, off hand 40, as its item handler sees them.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;

public class Inventory implements IItemHandlerModifiable {
	private final List<ItemStack> slots = new ArrayList<>(Collections.nCopies(41, ItemStack.f_41583_));
	/** Armor, index 0 FEET, 1 LEGS, 2 CHEST, 3 HEAD. */
	public final List<ItemStack> f_35975_ = slots.subList(36, 40);
	/** The selected hotbar slot, which the main hand holds. */
	public int selected;

	int index(EquipmentSlot slot) {
		return slot == EquipmentSlot.MAINHAND ? selected : slot == EquipmentSlot.OFFHAND ? 40 : 36 + slot.ordinal() - EquipmentSlot.FEET.ordinal();
	}

	/** Marks the inventory changed; this stand-in has nothing to sync. */
	public void m_6596_() {
	}

	public int getSlots() {
		return slots.size();
	}

	public ItemStack getStackInSlot(int slot) {
		return slots.get(slot);
	}

	public void setStackInSlot(int slot, ItemStack stack) {
		slots.set(slot, stack);
	}
}
