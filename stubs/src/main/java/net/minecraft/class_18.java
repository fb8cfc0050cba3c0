// Stand-in for Minecraft's saved data, and the type that says how to create or load it.
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Supplier;

public abstract class class_18 {
	public record class_8645<T extends class_18>(
			Supplier<T> create,
			BiFunction<class_2487, class_7225.class_7874, T> load,
			class_4284 fixType) {
	}
}
