/*
 * Looks up a named saved-data object in the overworld's data storage. It builds the object with
 * create when none exists yet, or with load when saved data is found.
 */
package io.github.gardadex.lib;

import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_4284;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

/**
 * World-scoped saved data, kept in the overworld's data storage.
 */
public final class Stores {
	private Stores() {
	}

	public static <T extends class_18> T get(
			MinecraftServer server,
			String name,
			Supplier<T> create,
			BiFunction<class_2487, class_7225.class_7874, T> load) {
		return server.method_30002().method_17983().method_17924(
				new class_18.class_8645<>(create, load, class_4284.field_19212),
				name);
	}
}
