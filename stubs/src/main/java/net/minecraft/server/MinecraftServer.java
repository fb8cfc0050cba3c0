// Stand-in for Minecraft's server, the host: holds the overworld.
package net.minecraft.server;

import net.minecraft.class_3218;

public class MinecraftServer {
	private final class_3218 overworld;

	public MinecraftServer(class_3218 overworld) {
		this.overworld = overworld;
	}

	public class_3218 method_30002() {
		return overworld;
	}
}
