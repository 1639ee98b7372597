// Stand-in for the host (Minecraft): a world, client or server side, with the entities added to it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.LevelData;

public class Level implements LevelAccessor {
	public final List<Entity> entities = new ArrayList<>();
	private final LevelData data = new LevelData();
	private final boolean clientSide;

	public Level(boolean clientSide) {
		this.clientSide = clientSide;
	}

	public LevelData m_6106_() {
		return data;
	}

	public boolean m_5776_() {
		return clientSide;
	}

	/** Adds an entity to the world; an item entity with an empty stack is discarded. */
	public boolean m_7967_(Entity entity) {
		if (entity instanceof ItemEntity item && item.getItem().m_41720_() == ItemStack.f_41583_.m_41720_())
			return false;
		return entities.add(entity);
	}
}
