package io.github.gardadex.lib.fabric;

import io.github.gardadex.lib.Net;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

/**
 * Fabric implementation of the {@link Net} plumbing: payload registration, server
 * receivers and sending, all routed through Fabric API.
 */
final class FabricNet implements Net.Bridge {

    @Override
    public void register(Net.Channel c) {
        // A channel runs one direction only; receivers for server-to-client channels are added by
        // the client entry point, not here.
        if (c.toClient()) {
            PayloadTypeRegistry.playS2C().register(c.type(), c.codec());
        } else {
            PayloadTypeRegistry.playC2S().register(c.type(), c.codec());
            // Only the payload's tag, with the sending player, reaches the channel's server handler.
            ServerPlayNetworking.registerGlobalReceiver(c.type(),
                    (payload, context) -> c.server().accept(context.player(), payload.tag()));
        }
    }

    @Override
    public boolean canSend(class_3222 player, class_8710.class_9154<?> type) {
        return ServerPlayNetworking.canSend(player, type);
    }

    @Override
    public void send(class_3222 player, class_8710 payload) {
        ServerPlayNetworking.send(player, payload);
    }

    @Override
    public void sendToServer(class_8710 payload) {
        ClientPlayNetworking.send(payload);
    }
}
