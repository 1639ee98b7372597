// Stand-in for the host (Forge): a kind of capability that an entity may have.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
