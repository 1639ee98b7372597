// Stand-in for the host (Minecraft): a slime.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Slime extends LivingEntity {
	public Slime(Level level, double x, double y, double z) {
		super(level, x, y, z);
	}
}
