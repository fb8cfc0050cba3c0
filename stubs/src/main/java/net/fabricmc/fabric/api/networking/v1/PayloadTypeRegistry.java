// Stand-in for Fabric API's payload type registry: keeps each id's codec, one registry a direction.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry {
	private static final PayloadTypeRegistry C2S = new PayloadTypeRegistry();
	private static final PayloadTypeRegistry S2C = new PayloadTypeRegistry();

	private final Map<class_2960, class_9139<class_9129, ?>> codecs = new HashMap<>();

	public static PayloadTypeRegistry playC2S() {
		return C2S;
	}

	public static PayloadTypeRegistry playS2C() {
		return S2C;
	}

	/**
	 * Overwrites a repeated id here; Fabric's registry throws for an id already registered.
	 */
	public <T extends class_8710> void register(class_8710.class_9154<T> type, class_9139<class_9129, T> codec) {
		codecs.put(type.id(), codec);
	}

	@SuppressWarnings("unchecked")
	public class_8710 transfer(class_8710 payload) {
		var codec = (class_9139<class_9129, class_8710>) codecs.get(payload.method_56479().id());
		class_9129 buf = new class_9129();
		codec.encode(buf, payload);
		return codec.decode(buf);
	}
}
