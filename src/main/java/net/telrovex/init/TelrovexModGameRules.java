/*
 * Defines two world game rules that SlimeDropProcedure reads on each hit: a percent chance and a
 * flag that limits drops to the main hand.
 */
package net.telrovex.init;

import net.minecraft.world.level.GameRules;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TelrovexModGameRules {
	/**
	 * Default 25 is compared against Math.random() * 100 in SlimeDropProcedure.
	 */
	public static final GameRules.Key<GameRules.IntegerValue> PERCENTAGESLIMEDROPS = GameRules.m_46189_("percentageSlimeDrops", GameRules.Category.MOBS,
			GameRules.IntegerValue.m_46312_(25));
	public static final GameRules.Key<GameRules.BooleanValue> DOSLIMEDROPSMAINHANDONLY = GameRules.m_46189_("doSlimeDropsMainHandOnly", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(false));
}
