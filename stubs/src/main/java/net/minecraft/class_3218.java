// Stand-in for Minecraft's server world: the blocks the host sets, which chunks are loaded, and saved data.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class class_3218 {
	private final Map<class_2338, class_2680> blocks = new HashMap<>();
	private final Set<List<Integer>> loadedChunks = new HashSet<>();
	private final class_26 savedData = new class_26();

	public void loadChunk(int chunkX, int chunkZ) {
		loadedChunks.add(List.of(chunkX, chunkZ));
	}

	public boolean method_8477(class_2338 pos) {
		return loadedChunks.contains(List.of(pos.method_10263() >> 4, pos.method_10260() >> 4));
	}

	public void method_8501(class_2338 pos, class_2680 state) {
		blocks.put(pos, state);
	}

	public class_2680 method_8320(class_2338 pos) {
		return blocks.getOrDefault(pos, class_2680.AIR);
	}

	public class_3610 method_8316(class_2338 pos) {
		return new class_3610(method_8320(pos));
	}

	/**
	 * Ignores the heightmap type, unlike Minecraft: it scans every block set in the column and
	 * returns one above the highest non-air one.
	 */
	public int method_8624(class_2902.class_2903 type, int x, int z) {
		int top = -64;
		for (Map.Entry<class_2338, class_2680> e : blocks.entrySet())
			if (e.getKey().method_10263() == x && e.getKey().method_10260() == z && e.getValue() != class_2680.AIR)
				top = Math.max(top, e.getKey().method_10264() + 1);
		return top;
	}

	public class_26 method_17983() {
		return savedData;
	}
}
