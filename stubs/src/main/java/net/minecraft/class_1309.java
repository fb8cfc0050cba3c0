// Stand-in for Minecraft's living entity: its health and the stacks in its hands.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_1309 extends class_1297 {
	private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);
	private float health = 20;

	public float method_6032() {
		return health;
	}

	/**
	 * Unlike Minecraft, health drops by the whole amount, unclamped.
	 */
	public void method_6074(class_1282 source, float amount) {
		health -= amount;
	}

	public class_1799 method_5998(class_1268 hand) {
		return hands.getOrDefault(hand, class_1799.field_8037);
	}

	public void method_6122(class_1268 hand, class_1799 stack) {
		hands.put(hand, stack);
	}
}
