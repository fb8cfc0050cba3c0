package io.github.gardadex.lib.fabric;

import io.github.gardadex.lib.Net;
import io.github.gardadex.lib.ServerEvents;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

/**
 * Fabric entry point. Bridges {@link ServerEvents} onto Fabric API server events
 * and installs the Fabric {@link Net} bridge.
 */
public final class GardadexLibFabric implements ModInitializer {

    /**
     * Entities refused on load; they are discarded at the end of the next server tick.
     */
    private static final List<class_1297> REFUSED = new ArrayList<>();

    @Override
    public void onInitialize() {
        // Discard entities refused on load, then dispatch the shared tick.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (!REFUSED.isEmpty()) {
                // Entities for which method_31481 already returns true are skipped; clearing after
                // each non-empty pass means each refused entity is handled once.
                for (class_1297 e : REFUSED) if (!e.method_31481()) e.method_31472();
                REFUSED.clear();
            }
            ServerEvents.Fire.tick(server);
        });
        ServerLifecycleEvents.SERVER_STARTED.register(ServerEvents.Fire::started);
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            // Cleared on stop so entities refused in one server run never reach a tick of the
            // next.
            REFUSED.clear();
            ServerEvents.Fire.stopped(server);
        });
        CommandRegistrationCallback.EVENT.register(ServerEvents.Fire::commands);
        ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> {
            // A false result only queues the entity; nothing is done to it until the end of the
            // next server tick.
            if (!ServerEvents.Fire.entityLoad(entity, level)) REFUSED.add(entity);
        });
        ServerLivingEntityEvents.ALLOW_DAMAGE.register(
                (entity, source, amount) -> !ServerEvents.Fire.ignore(entity, source, amount));
        ServerLivingEntityEvents.AFTER_DEATH.register(ServerEvents.Fire::death);
        // Route Net channel registration and sending through Fabric API.
        Net.bridge(new FabricNet());
        UseItemCallback.EVENT.register((player, level, hand) -> {
            class_1799 stack = player.method_5998(hand);
            // Only class_3222 players reach useItem; a true result gives method_22427 with the
            // held stack, anything else method_22430.
            return player instanceof class_3222 p && ServerEvents.Fire.useItem(p, hand, stack)
                    ? class_1271.method_22427(stack)
                    : class_1271.method_22430(stack);
        });
    }
}
