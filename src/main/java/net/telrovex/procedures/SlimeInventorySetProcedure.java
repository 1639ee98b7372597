/*
 * Takes a random non-empty stack out of an entity's item handler capability and returns it. It
 * returns ItemStack.f_41583_ when the entity is null, has no handler, or every slot's m_41720_
 * matches f_41583_'s. Empty slots are counted first, so the retry loop starts only when some slot
 * can succeed. The chosen slot's stack is read into item before that slot is written, and the
 * write happens only when the handler is an IItemHandlerModifiable.
 */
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
		boolean searching = false;
		double rand = 0;
		double empty = 0;
		double slot = 0;
		// Math.round(Math.random() * 36) gives 0 to 36 inclusive, with 0 and 36 each half as
		// likely as the others. For example, 0.99 * 36 = 35.64 rounds to 36.
		rand = Math.round(Math.random() * 36);
		empty = 0;
		searching = true;
		AtomicReference<IItemHandler> _handler = new AtomicReference<IItemHandler>();
		entity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null).ifPresent(capability -> _handler.set(capability));
		if (!(_handler.get() == null)) {
			// empty counts slots whose m_41720_ equals that of f_41583_. For example, 36 such
			// slots in a 36-slot handler skip the search below.
			for (int index = 0; index < _handler.get().getSlots(); index++) {
				ItemStack stack = _handler.get().getStackInSlot(index).m_41777_();
				if (stack.m_41720_() == (ItemStack.f_41583_).m_41720_()) {
					empty = empty + 1;
				}
			}
		}
		// The search is skipped when the handler is missing or every slot is empty. The loop ends
		// only once a rolled index holds a stack.
		if (!(_handler.get() == null || empty == _handler.get().getSlots())) {
			// keep picking random slots until a non-empty one is found
			while (searching) {
				// Each check asks the capability again for the stack at the rolled index, and
				// falls back to f_41583_ if the capability is absent.
				if (!(new Object() {
					public ItemStack getItemStack(int slotId, Entity entity) {
						AtomicReference<ItemStack> retval = new AtomicReference<>(ItemStack.f_41583_);
						entity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null).ifPresent(capability -> retval.set(capability.getStackInSlot(slotId).m_41777_()));
						return retval.get();
					}
				}.getItemStack((int) (rand), entity)).m_41720_().equals((ItemStack.f_41583_).m_41720_())) {
					item = new Object() {
						public ItemStack getItemStack(int slotId, Entity entity) {
							AtomicReference<ItemStack> retval = new AtomicReference<>(ItemStack.f_41583_);
							entity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null).ifPresent(capability -> retval.set(capability.getStackInSlot(slotId).m_41777_()));
							return retval.get();
						}
					}.getItemStack((int) (rand), entity);
					searching = false;
					AtomicReference<IItemHandler> _clearHandler = new AtomicReference<IItemHandler>();
					entity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null).ifPresent(capability -> _clearHandler.set(capability));
					if (!(_clearHandler.get() == null)) {
						for (int index = 0; index < _clearHandler.get().getSlots(); index++) {
							// slot counts from 0, so it equals rand on the pass where index is
							// rand. For example, rand 5 matches at index 5 and writes slot 5.
							if (rand == slot) {
								int _slotid = (int) rand;
								ItemStack _setstack = ItemStack.f_41583_;
								_setstack.m_41764_(0);
								entity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null).ifPresent(capability -> {
									if (capability instanceof IItemHandlerModifiable) {
										((IItemHandlerModifiable) capability).setStackInSlot(_slotid, _setstack);
									}
								});
							}
							slot = slot + 1;
						}
					}
				} else {
					// A miss rolls a fresh index the same way, so indices are drawn independently
					// and may repeat.
					rand = Math.round(Math.random() * 36);
				}
			}
		} else {
			item = ItemStack.f_41583_;
		}
		return item;
	}
}
