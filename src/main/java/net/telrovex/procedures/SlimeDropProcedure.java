/*
 * Makes a slime that hurts a player knock one of that player's items loose. Each LivingHurtEvent
 * passes the hurt entity and the source's m_7639_ entity to execute. execute rolls the
 * percentageSlimeDrops rule, picks a stack, writes over its slot, and spawns the stack at the
 * slime. With doSlimeDropsMainHandOnly on, only the main hand is taken. Otherwise the choice falls
 * through main hand, off hand, a randomly chosen armor slot and, when no armor is worn, a random
 * inventory slot from SlimeInventorySetProcedure. On each path the stack is read into item before
 * its slot is written, and the spawn uses item.
 */
package net.telrovex.procedures;

import javax.annotation.Nullable;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.telrovex.init.TelrovexModGameRules;

@Mod.EventBusSubscriber
public class SlimeDropProcedure {
	/**
	 * Forge calls this for every LivingHurtEvent. A null m_7639_ source is passed on unchanged and
	 * stopped by the guard in execute.
	 */
	@SubscribeEvent
	public static void onEntityAttacked(LivingHurtEvent event) {
		if (event != null && event.getEntity() != null) {
			execute(event, event.getEntity().f_19853_, event.getEntity(), event.getSource().m_7639_());
		}
	}

	/**
	 * Entry point for callers that have no event. The event argument is never read in the body, so
	 * both overloads behave the same.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		execute(null, world, entity, sourceentity);
	}

	/**
	 * Only a Player hurt by a Slime goes further. Any other pair, or a null source entity, returns
	 * without changing anything.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		// item keeps ItemStack.f_41583_ unless a branch finds a slot to take.
		ItemStack item = ItemStack.f_41583_;
		double rand = 0;
		if (entity instanceof Player && sourceentity instanceof Slime) {
			// Math.random() * 100 lies in [0, 100), so the default value 25 passes about a quarter
			// of hits. A value of 0 passes almost never, and 100 or more passes every hit.
			if (Math.random() * 100 <= world.m_6106_().m_5470_().m_46215_(TelrovexModGameRules.PERCENTAGESLIMEDROPS)) {
				// With the rule on, only the main hand is checked. If its m_41720_ equals that of
				// f_41583_, nothing is taken and nothing spawns.
				if (world.m_6106_().m_5470_().m_46207_(TelrovexModGameRules.DOSLIMEDROPSMAINHANDONLY)) {
					if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() != ItemStack.f_41583_.m_41720_()) {
						// The held stack is read into item before the hand is written, so the
						// spawn below carries what was held.
						item = (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41777_();
						if (entity instanceof LivingEntity _livingEntity) {
							ItemStack _setstack = item.m_41777_();
							_setstack.m_41764_(0);
							// The main hand is written through InteractionHand.MAIN_HAND with
							// _setstack, after m_41764_(0) is applied to it. item itself is not
							// written here.
							_livingEntity.m_21008_(InteractionHand.MAIN_HAND, _setstack);
						}
						// For a player, the inventory's m_6596_ is called after the slot write, as
						// it is after every slot write in this method.
						if (entity instanceof LivingEntity _livingEntity)
							if (_livingEntity instanceof Player _playerObj)
								_playerObj.m_150109_().m_6596_();
						if (world instanceof Level _level) {
							// The item entity is made only when m_5776_() is false. It is placed
							// at the slime's m_20185_, m_20186_ + 0.5 and m_20189_, with
							// m_32010_(10) applied.
							if (!_level.m_5776_()) {
								ItemEntity entityToSpawn = new ItemEntity(_level, (sourceentity.m_20185_()), (sourceentity.m_20186_() + 0.5), (sourceentity.m_20189_()), item);
								entityToSpawn.m_32010_(10);
								_level.m_7967_(entityToSpawn);
							}
						}
					}
				} else {
					// Without the rule, the main hand is tried first. This branch has no spawn of
					// its own; it relies on the shared spawn after the whole chain.
					if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() != ItemStack.f_41583_.m_41720_()) {
						item = (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41777_();
						if (entity instanceof LivingEntity _livingEntity) {
							ItemStack _setstack = item.m_41777_();
							_setstack.m_41764_(0);
							_livingEntity.m_21008_(InteractionHand.MAIN_HAND, _setstack);
						}
						if (entity instanceof LivingEntity _livingEntity)
							if (_livingEntity instanceof Player _playerObj)
								_playerObj.m_150109_().m_6596_();
					} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() != ItemStack.f_41583_.m_41720_()) {
						// Reached only when the main hand's m_41720_ matches f_41583_'s. The off
						// hand is then taken the same way, written through
						// InteractionHand.OFF_HAND.
						item = (entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41777_();
						if (entity instanceof LivingEntity _livingEntity) {
							ItemStack _setstack = item.m_41777_();
							_setstack.m_41764_(0);
							_livingEntity.m_21008_(InteractionHand.OFF_HAND, _setstack);
						}
						if (entity instanceof LivingEntity _livingEntity)
							if (_livingEntity instanceof Player _playerObj)
								_playerObj.m_150109_().m_6596_();
					} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() == ItemStack.f_41583_.m_41720_()
							&& (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.CHEST) : ItemStack.f_41583_).m_41720_() == ItemStack.f_41583_.m_41720_()
							&& (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.LEGS) : ItemStack.f_41583_).m_41720_() == ItemStack.f_41583_.m_41720_()
							&& (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.FEET) : ItemStack.f_41583_).m_41720_() == ItemStack.f_41583_.m_41720_()) {
						// no armor worn: take a random stack from the inventory instead
						item = SlimeInventorySetProcedure.execute(world, entity);
					} else {
						// At least one armor slot holds something here, since the all-empty case
						// went to the inventory branch. rand lies in [0, 1), so each test covers a
						// quarter band, and a band whose slot is empty falls through to the next
						// test. For example, rand 0.1 with no helmet but a chestplate fails the
						// head test, passes rand <= 0.5 and takes the chest.
						rand = Math.random();
						if (rand <= 0.25 && (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() != ItemStack.f_41583_.m_41720_()) {
							item = (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41777_();
							{
								Entity _ent = entity;
								if (_ent instanceof Player _player) {
									// For players the armor list is written directly: index 3 in
									// the head branches, 2 for chest, 1 for legs and 0 for feet,
									// followed by m_6596_. Other living entities go through
									// m_8061_ with the matching EquipmentSlot.
									_player.m_150109_().f_35975_.set(3, (ItemStack.f_41583_));
									_player.m_150109_().m_6596_();
								} else if (_ent instanceof LivingEntity _living)
									_living.m_8061_(EquipmentSlot.HEAD, (ItemStack.f_41583_));
							}
						} else if (rand <= 0.5 && (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.CHEST) : ItemStack.f_41583_).m_41720_() != ItemStack.f_41583_.m_41720_()) {
							item = (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.CHEST) : ItemStack.f_41583_).m_41777_();
							{
								Entity _ent = entity;
								if (_ent instanceof Player _player) {
									_player.m_150109_().f_35975_.set(2, (ItemStack.f_41583_));
									_player.m_150109_().m_6596_();
								} else if (_ent instanceof LivingEntity _living)
									_living.m_8061_(EquipmentSlot.CHEST, (ItemStack.f_41583_));
							}
						} else if (rand <= 0.75 && (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.LEGS) : ItemStack.f_41583_).m_41720_() != ItemStack.f_41583_.m_41720_()) {
							item = (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.LEGS) : ItemStack.f_41583_).m_41777_();
							{
								Entity _ent = entity;
								if (_ent instanceof Player _player) {
									_player.m_150109_().f_35975_.set(1, (ItemStack.f_41583_));
									_player.m_150109_().m_6596_();
								} else if (_ent instanceof LivingEntity _living)
									_living.m_8061_(EquipmentSlot.LEGS, (ItemStack.f_41583_));
							}
						} else if (rand <= 1 && (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.FEET) : ItemStack.f_41583_).m_41720_() != ItemStack.f_41583_.m_41720_()) {
							// rand <= 1 always holds, so worn feet armor is taken whenever no
							// earlier band picked a slot.
							item = (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.FEET) : ItemStack.f_41583_).m_41777_();
							{
								Entity _ent = entity;
								if (_ent instanceof Player _player) {
									_player.m_150109_().f_35975_.set(0, (ItemStack.f_41583_));
									_player.m_150109_().m_6596_();
								} else if (_ent instanceof LivingEntity _living)
									_living.m_8061_(EquipmentSlot.FEET, (ItemStack.f_41583_));
							}
						} else {
							// Reached only with the feet slot empty and no earlier pick. A fresh
							// roll splits head, chest and legs into thirds, and legs are taken
							// whenever present because rand <= 1 always holds.
							rand = Math.random();
							if (rand <= 0.33 && (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() != ItemStack.f_41583_.m_41720_()) {
								item = (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41777_();
								{
									Entity _ent = entity;
									if (_ent instanceof Player _player) {
										_player.m_150109_().f_35975_.set(3, (ItemStack.f_41583_));
										_player.m_150109_().m_6596_();
									} else if (_ent instanceof LivingEntity _living)
										_living.m_8061_(EquipmentSlot.HEAD, (ItemStack.f_41583_));
								}
							} else if (rand <= 0.67 && (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.CHEST) : ItemStack.f_41583_).m_41720_() != ItemStack.f_41583_.m_41720_()) {
								item = (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.CHEST) : ItemStack.f_41583_).m_41777_();
								{
									Entity _ent = entity;
									if (_ent instanceof Player _player) {
										_player.m_150109_().f_35975_.set(2, (ItemStack.f_41583_));
										_player.m_150109_().m_6596_();
									} else if (_ent instanceof LivingEntity _living)
										_living.m_8061_(EquipmentSlot.CHEST, (ItemStack.f_41583_));
								}
							} else if (rand <= 1 && (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.LEGS) : ItemStack.f_41583_).m_41720_() != ItemStack.f_41583_.m_41720_()) {
								item = (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.LEGS) : ItemStack.f_41583_).m_41777_();
								{
									Entity _ent = entity;
									if (_ent instanceof Player _player) {
										_player.m_150109_().f_35975_.set(1, (ItemStack.f_41583_));
										_player.m_150109_().m_6596_();
									} else if (_ent instanceof LivingEntity _living)
										_living.m_8061_(EquipmentSlot.LEGS, (ItemStack.f_41583_));
								}
							} else {
								// Legs and feet are both empty here. A new roll splits head and
								// chest into halves, and the chest is taken whenever present.
								rand = Math.random();
								if (rand <= 0.5 && (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() != ItemStack.f_41583_.m_41720_()) {
									item = (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41777_();
									{
										Entity _ent = entity;
										if (_ent instanceof Player _player) {
											_player.m_150109_().f_35975_.set(3, (ItemStack.f_41583_));
											_player.m_150109_().m_6596_();
										} else if (_ent instanceof LivingEntity _living)
											_living.m_8061_(EquipmentSlot.HEAD, (ItemStack.f_41583_));
									}
								} else if (rand <= 1 && (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.CHEST) : ItemStack.f_41583_).m_41720_() != ItemStack.f_41583_.m_41720_()) {
									item = (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.CHEST) : ItemStack.f_41583_).m_41777_();
									{
										Entity _ent = entity;
										if (_ent instanceof Player _player) {
											_player.m_150109_().f_35975_.set(2, (ItemStack.f_41583_));
											_player.m_150109_().m_6596_();
										} else if (_ent instanceof LivingEntity _living)
											_living.m_8061_(EquipmentSlot.CHEST, (ItemStack.f_41583_));
									}
								} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() != ItemStack.f_41583_.m_41720_()) {
									// Reached with chest, legs and feet all empty, so the head
									// holds the only worn piece and is taken regardless of the
									// roll.
									item = (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41777_();
									{
										Entity _ent = entity;
										if (_ent instanceof Player _player) {
											_player.m_150109_().f_35975_.set(3, (ItemStack.f_41583_));
											_player.m_150109_().m_6596_();
										} else if (_ent instanceof LivingEntity _living)
											_living.m_8061_(EquipmentSlot.HEAD, (ItemStack.f_41583_));
									}
								}
							}
						}
					}
					// Every pick of this chain is spawned here, using the stack read before its slot
					// was cleared.
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							// When SlimeInventorySetProcedure found nothing, item is still
							// ItemStack.f_41583_ at this point.
							ItemEntity entityToSpawn = new ItemEntity(_level, (sourceentity.m_20185_()), (sourceentity.m_20186_() + 0.5), (sourceentity.m_20189_()), item);
							entityToSpawn.m_32010_(10);
							_level.m_7967_(entityToSpawn);
						}
					}
				}
			}
		}
	}
}
