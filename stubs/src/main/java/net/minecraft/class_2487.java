// Stand-in for Minecraft's compound tag: string values by key.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 {
	private final Map<String, String> values = new LinkedHashMap<>();

	public void method_10582(String key, String value) {
		values.put(key, value);
	}

	public String method_10558(String key) {
		return values.getOrDefault(key, "");
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
