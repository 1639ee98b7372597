// Stand-in for the host (Minecraft): an item, known by its name.
package net.minecraft.world.item;

public class Item {
	public static final Item AIR = new Item("air");
	private final String name;

	public Item(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
