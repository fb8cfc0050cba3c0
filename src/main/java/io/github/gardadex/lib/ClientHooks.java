package io.github.gardadex.lib;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.class_304;
import net.minecraft.class_3887;
import net.minecraft.class_922;

/**
 * Hooks only a client has: render-layer attachments and key bindings.
 */
public final class ClientHooks {
	private ClientHooks() {
	}

	// Render layers, read by whatever attaches them to living-entity renderers.
	private static final List<LayerFactory> LAYERS = new CopyOnWriteArrayList<>();

	/** Builds a layer for the given living-entity renderer. */
	public interface LayerFactory {
		class_3887<?, ?> create(class_922<?, ?> renderer);
	}

	/**
	 * Factories are kept in registration order, and the same factory added twice is kept twice.
	 */
	public static void livingLayer(LayerFactory factory) {
		LAYERS.add(factory);
	}

	/**
	 * This is the live list. Iterating it while a factory is being added reads a snapshot and
	 * never throws ConcurrentModificationException.
	 */
	public static List<LayerFactory> layers() {
		return LAYERS;
	}

	// Key bindings: a mod hands over the mapping and the action to run, and the tick is ours.
	private static final List<Key> KEYS = new CopyOnWriteArrayList<>();
	private static Bridge bridge;

	public record Key(class_304 mapping, Runnable onPress) {
	}

	public interface Bridge {
		void register(Key key);
	}

	/** Registers the mapping with the bridge, now if one is set or once it is. */
	public static synchronized void key(class_304 mapping, Runnable onPress) {
		Key k = new Key(mapping, onPress);
		KEYS.add(k);
		if (bridge != null)
			bridge.register(k);
	}

	public static List<Key> keys() {
		return KEYS;
	}

	/** Runs each key's action once for every queued press. */
	public static void tick() {
		// Iterates a snapshot, so a key added during this tick is first polled on the next one.
		for (Key k : KEYS)
			// Not an if: every queued press is consumed in this tick.
			while (k.mapping().method_1436()) {
				// A failing action is logged and costs only that press.
				try {
					k.onPress().run();
				} catch (RuntimeException e) {
					GardadexLib.LOG.error("A key action failed", e);
				}
			}
	}

	/**
	 * Each call replaces the bridge and registers every known key with the new one again.
	 */
	public static synchronized void bridge(Bridge b) {
		bridge = b;
		for (Key k : KEYS)
			b.register(k);
	}
}
