package io.github.gardadex.lib;

import java.nio.file.Path;
import java.util.Optional;
import java.util.ServiceLoader;

/**
 * What the loaders each answer differently - the seam between this jar and each loader's own API.
 */
public interface Loader {
	/** Human-readable, for a line that has to say which loader. */
	String name();

	/** The directory config files belong in. */
	Path configDir();

	/** The running game's directory. */
	Path gameDir();

	boolean isClient();

	/** The raw version string of a loaded mod, empty if it is not loaded. */
	Optional<String> modVersion(String modId);

	/**
	 * A mod counts as loaded exactly when it reports a version.
	 */
	default boolean isLoaded(String modId) {
		return modVersion(modId).isPresent();
	}

	static Loader get() {
		return Holder.INSTANCE;
	}

	/**
	 * Init-on-demand: the implementation is looked up through {@code ServiceLoader} the first
	 * time {@link #get()} is called.
	 */
	final class Holder {
		/**
		 * The first provider found wins. With none, the first get() throws
		 * ExceptionInInitializerError wrapping this exception, and every later call throws
		 * NoClassDefFoundError.
		 */
		static final Loader INSTANCE = ServiceLoader
				.load(Loader.class, Loader.class.getClassLoader())
				.findFirst()
				.orElseThrow(() -> new IllegalStateException(
						"Gardadex Lib has no loader glue for this loader"));

		private Holder() {
		}
	}
}
