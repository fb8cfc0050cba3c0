// Stand-in for Fabric API's living renderer layer callback; the host hands each renderer's helper in.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1299;
import net.minecraft.class_3887;
import net.minecraft.class_5617;
import net.minecraft.class_922;

public interface LivingEntityFeatureRendererRegistrationCallback {
	Event<LivingEntityFeatureRendererRegistrationCallback> EVENT =
			new Event<>(ls -> (t, r, h, c) -> ls.forEach(l -> l.registerRenderers(t, r, h, c)));

	void registerRenderers(class_1299<?> entityType, class_922<?, ?> entityRenderer, RegistrationHelper helper,
			class_5617.class_5618 context);

	interface RegistrationHelper {
		void register(class_3887<?, ?> layer);
	}
}
