// Stand-in for the host (Minecraft): the game rules, registered by name, with one world's values.
package net.minecraft.world.level;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public class GameRules {
	private static final Map<String, Key<?>> RULES = new LinkedHashMap<>();
	private final Map<Key<?>, Value> values = new LinkedHashMap<>();

	public GameRules() {
		RULES.values().forEach(key -> values.put(key, key.type.create.get()));
	}

	/**
	 * The category is ignored and a repeated name silently replaces the earlier key, where
	 * Minecraft throws on duplicate registration.
	 */
	public static <T extends Value> Key<T> m_46189_(String name, Category category, Type<T> type) {
		Key<T> key = new Key<>(type);
		RULES.put(name, key);
		return key;
	}

	public int m_46215_(Key<IntegerValue> key) {
		return ((IntegerValue) values.get(key)).value;
	}

	public boolean m_46207_(Key<BooleanValue> key) {
		return ((BooleanValue) values.get(key)).value;
	}

	/** Sets a rule by its name from text, as /gamerule does; an unknown name or a bad value is refused. */
	public void set(String name, String text) {
		if (!RULES.containsKey(name))
			throw new IllegalArgumentException("unknown game rule: " + name);
		values.get(RULES.get(name)).set(text);
	}

	/**
	 * Only two of Minecraft's rule categories exist here.
	 */
	public enum Category {
		MOBS, PLAYER
	}

	public static final class Key<T extends Value> {
		private final Type<T> type;

		private Key(Type<T> type) {
			this.type = type;
		}
	}

	public static final class Type<T extends Value> {
		private final Supplier<T> create;

		private Type(Supplier<T> create) {
			this.create = create;
		}
	}

	public abstract static class Value {
		abstract void set(String text);
	}

	public static class IntegerValue extends Value {
		private int value;

		private IntegerValue(int value) {
			this.value = value;
		}

		public static Type<IntegerValue> m_46312_(int value) {
			return new Type<>(() -> new IntegerValue(value));
		}

		void set(String text) {
			value = Integer.parseInt(text);
		}
	}

	public static class BooleanValue extends Value {
		private boolean value;

		private BooleanValue(boolean value) {
			this.value = value;
		}

		public static Type<BooleanValue> m_46250_(boolean value) {
			return new Type<>(() -> new BooleanValue(value));
		}

		void set(String text) {
			if (!text.equals("true") && !text.equals("false"))
				throw new IllegalArgumentException("not true or false: " + text);
			value = text.equals("true");
		}
	}
}
