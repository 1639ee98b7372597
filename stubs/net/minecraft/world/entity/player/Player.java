// Stand-in for the host (Minecraft): a player, whose hand and armor slots are slots of its inventory.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;

public class Player extends LivingEntity {
	private final Inventory inventory = new Inventory();

	public Player(Level level, double x, double y, double z) {
		super(level, x, y, z);
	}

	public Inventory m_150109_() {
		return inventory;
	}

	public ItemStack m_6844_(EquipmentSlot slot) {
		return inventory.getStackInSlot(inventory.index(slot));
	}

	public void m_8061_(EquipmentSlot slot, ItemStack stack) {
		inventory.setStackInSlot(inventory.index(slot), stack);
	}

	@SuppressWarnings("unchecked")
	public <T> LazyOptional<T> getCapability(Capability<T> capability, Object side) {
		// Hands back the inventory itself whatever the side; Forge picks a wrapper handler by
		// side.
		return capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY ? LazyOptional.of((T) inventory) : super.getCapability(capability, side);
	}
}
