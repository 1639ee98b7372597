/*
 * Declares the mod telrovex to the loader, which constructs this empty class.
 */
package net.telrovex;

import net.minecraftforge.fml.common.Mod;

@Mod("telrovex")
public class TelrovexMod {
}
