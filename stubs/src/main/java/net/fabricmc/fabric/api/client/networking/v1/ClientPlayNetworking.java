// Stand-in for Fabric API's client play networking: the client end of one in-process connection.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
	private static final Map<class_2960, PlayPayloadHandler<class_8710>> RECEIVERS = new HashMap<>();

	// The server's player for this client, set by the host when the player joins.
	public static class_3222 player;

	public interface PlayPayloadHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	public record Context() {
	}

	/**
	 * Overwrites a taken id; Fabric's returns false and keeps the first.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends class_8710> void registerGlobalReceiver(
			class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
		RECEIVERS.put(type.id(), (PlayPayloadHandler<class_8710>) handler);
	}

	/**
	 * Delivers at once to the server side; Fabric sends over the connection.
	 */
	public static void send(class_8710 payload) {
		ServerPlayNetworking.receive(player, PayloadTypeRegistry.playC2S().transfer(payload));
	}

	public static boolean canReceive(class_8710.class_9154<?> type) {
		return RECEIVERS.containsKey(type.id());
	}

	public static void receive(class_8710 payload) {
		PlayPayloadHandler<class_8710> handler = RECEIVERS.get(payload.method_56479().id());
		if (handler != null)
			handler.receive(payload, new Context());
	}
}
