package io.github.gardadex.lib.fabric;

import io.github.gardadex.lib.ClientHooks;
import io.github.gardadex.lib.Net;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.minecraft.class_1299;
import net.minecraft.class_5617;
import net.minecraft.class_922;

/**
 * Fabric client entry point: routes keybinds + tick onto {@link ClientHooks}, then
 * applies every queued renderer layer as each living entity renderer is built.
 */
public final class GardadexLibFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Register client-side receivers for server-to-client channels.
        for (Net.Channel c : Net.channels()) {
            if (c.toClient()) {
                // Only the payload's tag reaches the channel's client handler.
                ClientPlayNetworking.registerGlobalReceiver(c.type(),
                        (payload, context) -> c.client().accept(payload.tag()));
            }
        }
        // Keybinds go through Fabric's helper; ClientHooks ticks at the end of each client tick.
        ClientHooks.bridge(k -> KeyBindingHelper.registerKeyBinding(k.mapping()));
        ClientTickEvents.END_CLIENT_TICK.register(client -> ClientHooks.tick());
        LivingEntityFeatureRendererRegistrationCallback.EVENT.register(GardadexLibFabricClient::layers);
    }

    private static void layers(class_1299<?> type,
                               class_922<?, ?> renderer,
                               LivingEntityFeatureRendererRegistrationCallback.RegistrationHelper helper,
                               class_5617.class_5618 context) {
        // Renderers for field_6097 never receive any queued layer.
        if (type == class_1299.field_6097) {
            return;
        }
        for (ClientHooks.LayerFactory f : ClientHooks.layers()) {
            // A factory returning null skips this renderer; every non-null layer is registered in
            // the order ClientHooks.layers() yields them.
            var layer = f.create(renderer);
            if (layer != null) {
                helper.register(layer);
            }
        }
    }
}
