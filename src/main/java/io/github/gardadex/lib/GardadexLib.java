package io.github.gardadex.lib;

import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shared entry point of the library: its mod id, logger and namespaced ids.
 */
public final class GardadexLib {
	public static final String MOD_ID = "pirutlib";

	public static final Logger LOG = LoggerFactory.getLogger("Gardadex Lib");

	private GardadexLib() {
	}

	/** An id in this library's namespace. */
	public static class_2960 id(String path) {
		// id("sync") gives namespace pirutlib and path sync.
		return class_2960.method_60655(MOD_ID, path);
	}
}
