// Stand-in for Fabric Loader, the host: reads every fabric.mod.json on the class path.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.metadata.ModMetadata;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	// Set by the host.
	public Path gameDir = Path.of("");
	public EnvType environmentType = EnvType.SERVER;

	private final ClassLoader classes = FabricLoader.class.getClassLoader();
	private final List<JsonObject> mods = new ArrayList<>();

	private FabricLoader() {
		try {
			for (URL url : Collections.list(classes.getResources("fabric.mod.json")))
				try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					mods.add(JsonParser.parseReader(r).getAsJsonObject());
				}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public Path getGameDir() {
		return gameDir;
	}

	public Path getConfigDir() {
		return gameDir.resolve("config");
	}

	public EnvType getEnvironmentType() {
		return environmentType;
	}

	public Optional<ModContainer> getModContainer(String id) {
		return mods.stream()
				.filter(m -> m.get("id").getAsString().equals(id))
				.findFirst()
				.map(m -> new ModContainer(new ModMetadata(new Version(m.get("version").getAsString()))));
	}

	/**
	 * Unlike Fabric Loader, each entrypoint entry here must be a plain class name, built with its
	 * no-argument constructor; object entries naming a language adapter, and method or field
	 * references, are not supported.
	 */
	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		List<T> out = new ArrayList<>();
		for (JsonObject m : mods) {
			JsonObject entrypoints = m.getAsJsonObject("entrypoints");
			if (entrypoints != null && entrypoints.has(key))
				for (JsonElement name : entrypoints.getAsJsonArray(key))
					try {
						out.add(type.cast(Class.forName(name.getAsString(), true, classes)
								.getDeclaredConstructor().newInstance()));
					} catch (ReflectiveOperationException e) {
						throw new IllegalStateException("Cannot create entrypoint " + name, e);
					}
		}
		return out;
	}
}
