// Stand-in for Fabric API's server play networking: the server end of one in-process connection.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class ServerPlayNetworking {
	private static final Map<class_2960, PlayPayloadHandler<class_8710>> RECEIVERS = new HashMap<>();

	public interface PlayPayloadHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	public record Context(class_3222 player) {
	}

	/**
	 * Overwrites a taken id; Fabric's returns false instead.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends class_8710> void registerGlobalReceiver(
			class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
		RECEIVERS.put(type.id(), (PlayPayloadHandler<class_8710>) handler);
	}

	/**
	 * Ignores player and asks the single client; Fabric checks that player's connection.
	 */
	public static boolean canSend(class_3222 player, class_8710.class_9154<?> type) {
		return ClientPlayNetworking.canReceive(type);
	}

	public static void send(class_3222 player, class_8710 payload) {
		ClientPlayNetworking.receive(PayloadTypeRegistry.playS2C().transfer(payload));
	}

	public static void receive(class_3222 player, class_8710 payload) {
		PlayPayloadHandler<class_8710> handler = RECEIVERS.get(payload.method_56479().id());
		if (handler != null)
			handler.receive(payload, new Context(player));
	}
}
