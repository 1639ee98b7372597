// Stand-in for the host: loads the mod as Forge does, makes a world with a player and a slime, and lets the slime hit the player.
import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.ModLoader;

public class SlimeHitExample {
	/** The player's slots by name, in the item handler's order: main 0-35, armor 36-39, off hand 40. */
	private static final List<String> SLOTS = new ArrayList<>();

	static {
		for (int slot = 0; slot < 36; slot++)
			SLOTS.add(String.valueOf(slot));
		SLOTS.addAll(List.of("feet", "legs", "chest", "head", "offhand"));
	}

	public static void main(String[] args) throws Exception {
		ModLoader.loadMods();
		Level level = new Level(false);
		Player player = new Player(level, 0, 64, 0);
		Slime slime = new Slime(level, 2, 64, 3);
		Inventory inventory = player.m_150109_();
		int hits = 1;
		try {
			for (String arg : args) {
				String[] pair = arg.split("=", 2);
				if (pair.length < 2)
					throw new IllegalArgumentException(arg);
				String name = pair[0], value = pair[1];
				if (name.equals("hits")) {
					hits = Integer.parseInt(value);
				} else if (name.equals("selected")) {
					inventory.selected = Integer.parseInt(value);
					if (inventory.selected < 0 || inventory.selected > 8)
						throw new IllegalArgumentException(arg);
				} else if (name.equals("mainhand") || SLOTS.contains(name)) {
					int slot = name.equals("mainhand") ? inventory.selected : SLOTS.indexOf(name);
					String[] item = value.split(":", 2);
					inventory.setStackInSlot(slot, new ItemStack(new Item(item[0]), item.length < 2 ? 1 : Integer.parseInt(item[1])));
				} else {
					level.m_6106_().m_5470_().set(name, value);
				}
			}
		} catch (IllegalArgumentException e) {
			System.out.println("usage: SlimeHitExample [RULE=VALUE] [mainhand|offhand|head|chest|legs|feet|0..35=ITEM[:COUNT]] [selected=0..8] [hits=N]");
			System.exit(2);
		}
		for (int hit = 1; hit <= hits; hit++) {
			int before = level.entities.size();
			// Posts the event directly; in the game Forge posts it while applying damage, and here
			// no damage is dealt.
			MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(player, new DamageSource(slime)));
			if (level.entities.size() == before)
				System.out.println("hit " + hit + ": nothing dropped");
			for (Entity entity : level.entities.subList(before, level.entities.size()))
				if (entity instanceof ItemEntity drop)
					System.out.println("hit " + hit + ": dropped " + drop.getItem().getCount() + " " + drop.getItem().m_41720_() + " at " + drop.m_20185_() + " " + drop.m_20186_() + " " + drop.m_20189_() + ", pickup delay " + drop.getPickupDelay());
		}
		List<String> keeps = new ArrayList<>();
		for (int slot = 0; slot < inventory.getSlots(); slot++) {
			ItemStack stack = inventory.getStackInSlot(slot);
			if (stack.m_41720_() != Item.AIR)
				keeps.add(SLOTS.get(slot) + "=" + stack.getCount() + " " + stack.m_41720_());
		}
		System.out.println("player keeps: " + (keeps.isEmpty() ? "nothing" : String.join(", ", keeps)));
	}
}
