package net.telrovex.procedures;

import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.IItemHandlerModifiable;

public class SlimeInventorySetProcedure {
	public static ItemStack execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return ItemStack.f_41583_;
		ItemStack item = ItemStack.f_41583_;
		boolean value = false;
		double rand = 0;
		double empty = 0;
		double slot = 0;
		// Rounding Math.random() * 36 yields 0 to 36 inclusive. 0 and 36 are each half as likely
		// as the other values.
		rand = Math.round(Math.random() * 36);
		empty = 0;
		value = true;
		AtomicReference<IItemHandler> _iitcl = new AtomicReference<IItemHandler>();
		// A null side is passed to the capability lookup. When the capability is absent, the
		// counting below is skipped and empty stays 0.
		entity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null).ifPresent(capability -> _iitcl.set(capability));
		if (!(_iitcl.get() == null)) {
			// Counts empty slots so an all-empty inventory can skip the search below.
			for (int index0 = 0; index0 < (int) (_iitcl.get().getSlots()); index0++) {
				ItemStack itemstackiterator = _iitcl.get().getStackInSlot(index0).m_41777_();
				if (itemstackiterator.m_41720_() == (ItemStack.f_41583_).m_41720_()) {
					empty = empty + 1;
				}
			}
		}
		// The search is skipped when the handler is missing or every slot is empty. The loop ends
		// only once a rolled index holds a stack.
		if (!(_iitcl.get() == null || empty == _iitcl.get().getSlots())) {
			// keep picking random slots until a non-empty one is found
			while (value) {
				// A missing capability yields f_41583_ here, which counts as empty and forces a
				// re-roll.
				if (!(new Object() {
					public ItemStack getItemStack(int sltid, Entity entity) {
						AtomicReference<ItemStack> retval = new AtomicReference<>(ItemStack.f_41583_);
						entity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null).ifPresent(capability -> retval.set(capability.getStackInSlot(sltid).m_41777_()));
						return retval.get();
					}
				}.getItemStack((int) (rand), entity)).m_41720_().equals((ItemStack.f_41583_).m_41720_())) {
					item = new Object() {
						public ItemStack getItemStack(int sltid, Entity entity) {
							AtomicReference<ItemStack> retval = new AtomicReference<>(ItemStack.f_41583_);
							entity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null).ifPresent(capability -> retval.set(capability.getStackInSlot(sltid).m_41777_()));
							return retval.get();
						}
					}.getItemStack((int) (rand), entity);
					// Stops the search after this pass, so at most one slot is taken per hit.
					value = false;
					AtomicReference<IItemHandler> _iitcl1 = new AtomicReference<IItemHandler>();
					entity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null).ifPresent(capability -> _iitcl1.set(capability));
					if (!(_iitcl1.get() == null)) {
						for (int index0 = 0; index0 < (int) (_iitcl1.get().getSlots()); index0++) {
							_iitcl1.get().getStackInSlot(index0).m_41777_();
							// slot counts from 0, so it equals rand on the pass where index0 is
							// rand. For example, rand 5 matches at index0 5 and writes slot 5.
							if (rand == slot) {
								int _slotid = (int) rand;
								ItemStack _setstack = ItemStack.f_41583_;
								_setstack.m_41764_(0);
								entity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null).ifPresent(capability -> {
									// Only modifiable handlers are written. Any other handler
									// keeps the stack while the copy is still dropped.
									if (capability instanceof IItemHandlerModifiable) {
										((IItemHandlerModifiable) capability).setStackInSlot(_slotid, _setstack);
									}
								});
							}
							slot = slot + 1;
						}
					}
				} else {
					rand = Math.round(Math.random() * 36);
				}
			}
		} else {
			item = ItemStack.f_41583_;
		}
		return item;
	}
}
