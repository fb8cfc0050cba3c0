// Stand-in for Minecraft's block state: air, a solid block, water or lava.
package net.minecraft;

public enum class_2680 {
	AIR, SOLID, WATER, LAVA;

	public boolean method_26206(class_3218 level, class_2338 pos, class_2350 side) {
		return this == SOLID;
	}

	public class_265 method_26220(class_3218 level, class_2338 pos) {
		return new class_265(this != SOLID);
	}
}
