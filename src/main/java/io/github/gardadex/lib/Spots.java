package io.github.gardadex.lib;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3486;
import net.minecraft.class_5819;

/**
 * Standable-spot search around a position.
 *
 * <p>Loaded chunks only, candidate-bounded: it never asks the world to generate.
 */
public final class Spots {
	private Spots() {
	}

	/** A sturdy top face below and two blocks free of collision; without fluid unless {@code wet}. */
	public static boolean standable(class_3218 level, class_2338 p, boolean wet) {
		class_2338 below = p.method_10074();
		if (!level.method_8320(below).method_26206(level, below, class_2350.field_11036))
			return false;
		if (!level.method_8320(p).method_26220(level, p).method_1110()
				|| !level.method_8320(p.method_10084()).method_26220(level, p.method_10084()).method_1110())
			return false;
		if (wet) {
			// No lava at the feet, and no fluid two blocks up.
			return !level.method_8316(p).method_15767(class_3486.field_15518)
					&& level.method_8316(p.method_10086(2)).method_15769();
		}
		// Dry means no fluid in either block the body occupies.
		return level.method_8316(p).method_15769() && level.method_8316(p.method_10084()).method_15769();
	}

	/** A dry spot if one can be found, a wet one otherwise, else null. */
	public static class_2338 near(class_3218 level, class_2338 near, int min, int max, class_5819 random) {
		// The wet search runs only after all 24 dry candidates fail, so up to 48 columns are
		// tried.
		class_2338 dry = search(level, near, min, max, random, false);
		return dry != null ? dry : search(level, near, min, max, random, true);
	}

	private static class_2338 search(
			class_3218 level,
			class_2338 near,
			int min,
			int max,
			class_5819 random,
			boolean wet) {
		// The candidate count and vertical range bound the work regardless of min and max.
		for (int i = 0; i < 24; i++) {
			double angle = random.method_43058() * Math.PI * 2.0;
			// The distance runs from min to min + max(1, max - min). With min 4 and max 10 that is
			// 4 to 10. With min = max = 5 it is 5 to 6.
			double dist = min + random.method_43058() * Math.max(1, max - min);
			int x = near.method_10263() + (int) Math.round(Math.cos(angle) * dist);
			int z = near.method_10260() + (int) Math.round(Math.sin(angle) * dist);
			// Unloaded candidates are skipped, never generated.
			if (!level.method_8477(new class_2338(x, near.method_10264(), z)))
				continue;
			int top = level.method_8624(class_2902.class_2903.field_13203, x, z);
			// A start more than 8 below the top keeps its own height, so underground spots are
			// searched there. For example, near y 40 with top 70 starts at 40, while near y 65
			// starts at 70.
			int startY = near.method_10264() < top - 8 ? near.method_10264() : top;
			// Bounded vertically: up to 10 blocks above and below the start height.
			for (int dy = 0; dy <= 10; dy++)
				for (int sign : new int[] { 1, -1 }) {
					class_2338 p = new class_2338(x, startY + dy * sign, z);
					if (standable(level, p, wet))
						return p;
				}
		}
		return null;
	}
}
