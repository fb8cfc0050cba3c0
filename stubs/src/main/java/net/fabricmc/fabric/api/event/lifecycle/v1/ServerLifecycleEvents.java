// Stand-in for Fabric API's server lifecycle events.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleEvents {
	public static final Event<ServerStarted> SERVER_STARTED =
			new Event<>(ls -> s -> ls.forEach(l -> l.onServerStarted(s)));
	public static final Event<ServerStopped> SERVER_STOPPED =
			new Event<>(ls -> s -> ls.forEach(l -> l.onServerStopped(s)));

	public interface ServerStarted {
		void onServerStarted(MinecraftServer server);
	}

	public interface ServerStopped {
		void onServerStopped(MinecraftServer server);
	}
}
