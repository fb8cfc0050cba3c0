// Stand-in for Minecraft's saved-data manager: keeps states by name.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_26 {
	private final Map<String, class_18> states = new HashMap<>();

	@SuppressWarnings("unchecked")
	public <T extends class_18> T method_17924(class_18.class_8645<T> type, String name) {
		// Never loads from disk, unlike Minecraft; it only creates.
		return (T) states.computeIfAbsent(name, n -> type.create().get());
	}
}
