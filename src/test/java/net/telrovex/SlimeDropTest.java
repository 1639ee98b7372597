/*
 * Checks the mod's slime-drop behaviour: most tests give a player items, post a LivingHurtEvent on
 * the Forge bus, and inspect which stack left the player's slots and which item entity appeared in
 * the level. Mods load once for the class, so rules and listeners are shared, while each test gets
 * a fresh world with its own rule values. Slots use the stub inventory's numbering: main 0-35,
 * armor 36-39, off hand 40. Three tests call the procedures directly instead of posting an event.
 */
package net.telrovex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;
import java.util.List;
import java.util.stream.IntStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.ModLoader;
import net.telrovex.init.TelrovexModGameRules;
import net.telrovex.procedures.SlimeDropProcedure;
import net.telrovex.procedures.SlimeInventorySetProcedure;

class SlimeDropTest {
	/**
	 * Drops are checked with assertSame, so they must carry these exact Item instances; the stub
	 * Item has no equals.
	 */
	private static final Item SWORD = new Item("diamond_sword"), SHIELD = new Item("shield"), BREAD = new Item("bread");
	private Level level;
	private Player player;
	private Inventory inventory;
	private Slime slime;

	@BeforeAll
	static void loadMods() throws Exception {
		// Each GameRules copies the registered rules when it is made, so loading must come before
		// any Level is built.
		ModLoader.loadMods();
	}

	@BeforeEach
	void makeWorld() {
		level = new Level(false);
		player = new Player(level, 0, 64, 0);
		inventory = player.m_150109_();
		slime = new Slime(level, 2, 64, 3);
		// 100 makes every qualifying hit drop; the registered default is 25.
		level.m_6106_().m_5470_().set("percentageSlimeDrops", "100");
	}

	private void hit(Entity attacker, LivingEntity victim) {
		MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(victim, new DamageSource(attacker)));
	}

	/** Asserts that the world holds one dropped stack, of this item and count, at the slime with pickup delay 10. */
	private void assertDropped(Item item, int count) {
		// Player and slime are never added to the level, so its entities are only the drops.
		assertEquals(1, level.entities.size());
		ItemEntity drop = (ItemEntity) level.entities.get(0);
		assertSame(item, drop.getItem().m_41720_());
		assertEquals(count, drop.getItem().getCount());
		// With the slime at (2, 64, 3), the drop is expected at (2.0, 64.5, 3.0): same x and z,
		// half a block up.
		assertEquals(List.of(2.0, 64.5, 3.0, 10), List.of(drop.m_20185_(), drop.m_20186_(), drop.m_20189_(), drop.getPickupDelay()));
	}

	private boolean holds(int slot) {
		// A slot reads as AIR whether it holds the empty stack or a stack shrunk to count zero.
		return inventory.getStackInSlot(slot).m_41720_() != Item.AIR;
	}

	@Test
	void loadingRegistersTheRulesWithTheirDefaults() {
		GameRules rules = new Level(false).m_6106_().m_5470_();
		assertEquals(25, rules.m_46215_(TelrovexModGameRules.PERCENTAGESLIMEDROPS));
		assertFalse(rules.m_46207_(TelrovexModGameRules.DOSLIMEDROPSMAINHANDONLY));
		rules.set("doSlimeDropsMainHandOnly", "true");
		assertTrue(rules.m_46207_(TelrovexModGameRules.DOSLIMEDROPSMAINHANDONLY));
	}

	@Test
	void slimeHitTakesTheMainHandStack() {
		// The main hand is inventory slot selected, which starts at 0.
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(SWORD, 1));
		hit(slime, player);
		assertFalse(holds(0));
		assertDropped(SWORD, 1);
	}

	@Test
	void emptyMainHandGivesUpTheOffHand() {
		player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(SHIELD, 1));
		hit(slime, player);
		assertFalse(holds(40));
		assertDropped(SHIELD, 1);
	}

	@Test
	void emptyHandsGiveUpOneWornPieceAtATime() {
		Item helmet = new Item("iron_helmet"), boots = new Item("iron_boots");
		player.m_8061_(EquipmentSlot.HEAD, new ItemStack(helmet, 1));
		player.m_8061_(EquipmentSlot.FEET, new ItemStack(boots, 1));
		hit(slime, player);
		// Exactly one of head (39) and feet (36) is still held; either piece may go first.
		assertTrue(holds(39) != holds(36));
		Item worn = holds(39) ? helmet : boots;
		assertDropped(worn == helmet ? boots : helmet, 1);
		level.entities.clear();
		hit(slime, player);
		assertFalse(holds(39) || holds(36));
		assertDropped(worn, 1);
	}

	@Test
	void emptyHandsAndNoArmorGiveUpOneInventoryStack() {
		// Slot n gets n breads, so the dropped count names the emptied slot: a drop of 3 means
		// slot 3 alone is empty. Slot 0, the main hand, stays empty.
		for (int slot = 1; slot <= 5; slot++)
			inventory.setStackInSlot(slot, new ItemStack(BREAD, slot));
		hit(slime, player);
		int taken = ((ItemEntity) level.entities.get(0)).getItem().getCount();
		assertEquals(List.of(taken), IntStream.rangeClosed(1, 5).filter(slot -> !holds(slot)).boxed().toList());
		assertDropped(BREAD, taken);
	}

	@Test
	void aStackInSlotZeroLeavesItsSlot() {
		// Moves the main hand to slot 1, so slot 0 counts as plain inventory.
		inventory.selected = 1;
		inventory.setStackInSlot(0, new ItemStack(BREAD, 5));
		hit(slime, player);
		assertFalse(holds(0));
		assertDropped(BREAD, 5);
	}

	@Test
	void nothingToTakeEndsAtOnce() {
		// Fails instead of hanging if the search for something to take never ends.
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> {
			hit(slime, player);
			// The slime's getCapability is always empty, so the shared empty stack is expected
			// back.
			assertSame(ItemStack.f_41583_, SlimeInventorySetProcedure.execute(level, slime));
		});
		assertTrue(level.entities.isEmpty());
	}

	@Test
	void mainHandOnlyRuleTakesNothingElse() {
		level.m_6106_().m_5470_().set("doSlimeDropsMainHandOnly", "true");
		player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(SHIELD, 1));
		hit(slime, player);
		assertTrue(level.entities.isEmpty());
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(SWORD, 1));
		hit(slime, player);
		assertDropped(SWORD, 1);
		assertFalse(holds(0));
		assertTrue(holds(40));
	}

	@Test
	void zeroPercentNeverDrops() {
		level.m_6106_().m_5470_().set("percentageSlimeDrops", "0");
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(SWORD, 1));
		for (int i = 0; i < 1000; i++)
			hit(slime, player);
		assertTrue(level.entities.isEmpty());
		assertTrue(holds(0));
	}

	@Test
	void hitsThatDoNotQualifyChangeNothing() {
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(SWORD, 1));
		slime.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(SHIELD, 1));
		// An attacker that is not a slime, no attacker at all, and a slime as victim.
		hit(new Player(level, 1, 64, 1), player);
		hit(null, player);
		hit(new Slime(level, 1, 64, 1), slime);
		assertTrue(level.entities.isEmpty());
		assertTrue(holds(0));
		assertSame(SHIELD, slime.m_21205_().m_41720_());
	}

	@Test
	void executeWithoutAnEventDoesWhatAHitDoes() {
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(SWORD, 1));
		SlimeDropProcedure.execute(level, player, slime);
		assertFalse(holds(0));
		assertDropped(SWORD, 1);
	}

	@Test
	void inventoryProcedureReturnsTheStackItTook() {
		inventory.setStackInSlot(7, new ItemStack(BREAD, 3));
		ItemStack taken = SlimeInventorySetProcedure.execute(level, player);
		assertSame(BREAD, taken.m_41720_());
		assertEquals(3, taken.getCount());
		assertFalse(holds(7));
	}
}
