/*
 * Runs every mod's main entrypoints and then its client ones through FabricLoader, builds a
 * one-chunk world and a server on it, and then fires the game's events by hand in a game's order.
 * Each of ExampleMod's listeners prints what it gets. The order matters: entity loads come before
 * two ticks so a refused entity can be discarded, and the client's player is set before item use
 * sends messages both ways.
 */
package example;

import com.mojang.brigadier.CommandDispatcher;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.*;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

/** The host's part: starts every mod on the class path, then fires the game's events in a game's order. */
public final class ExampleHost {
    public static void main(String[] args) {
        FabricLoader fabric = FabricLoader.getInstance();
        // Set before any entrypoint runs, since Loader.get() reports these as the game folder and
        // the client side.
        fabric.gameDir = Path.of("run");
        fabric.environmentType = EnvType.CLIENT;
        fabric.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        fabric.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);

        // A small world: one loaded chunk with a solid floor at y 63.
        class_3218 world = new class_3218();
        // The chunk is loaded first, because the library's spot search finds nothing outside
        // loaded chunks.
        world.loadChunk(0, 0);
        for (int x = 0; x < 16; x++)
            for (int z = 0; z < 16; z++)
                world.method_8501(new class_2338(x, 63, z), class_2680.SOLID);
        MinecraftServer server = new MinecraftServer(world);

        CommandRegistrationCallback.EVENT.invoker()
                .register(new CommandDispatcher<>(), new class_7157(), new class_2170.class_5364());
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        class_1309 zombie = new class_1309();
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(zombie, world);
        // ExampleMod allows only class_1309 entities, so this plain class_1297 is refused and kept
        // for its tick listener.
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(new class_1297(), world);
        // Refused entities are discarded at a following tick, which the tick listener's printed
        // removed state reflects.
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);

        class_3222 player = new class_3222();
        // Set before item use, because the client's reply to the server's message is sent as this
        // player.
        ClientPlayNetworking.player = player;
        class_1282 source = new class_1282("player");
        // ALLOW_DAMAGE is true only when no listener refuses; the hit's 20 then passes through the
        // damage listeners, and ExampleMod's listener halves it to 10.
        if (ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(zombie, source, 20))
            zombie.method_6074(source, 20);
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(zombie, source);
        player.method_6122(class_1268.field_5808, new class_1799("diamond"));
        var used = UseItemCallback.EVENT.invoker().interact(player, world, class_1268.field_5808);
        System.out.println("use result: " + used);

        // Two queued presses on the first registered key run its action twice.
        KeyBindingHelper.REGISTERED.get(0).timesPressed = 2;
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(new class_310());
        // Layers from ClientHooks.livingLayer go to every living renderer except the player's, so
        // the zombie line lists one layer and the player line none.
        for (class_1299<?> type : List.of(class_1299.field_6051, class_1299.field_6097)) {
            class_922<?, ?> renderer = new class_922<>();
            LivingEntityFeatureRendererRegistrationCallback.EVENT.invoker()
                    .registerRenderers(type, renderer, renderer::method_4046, new class_5617.class_5618());
            String name = type == class_1299.field_6097 ? "player" : "zombie";
            System.out.println(name + " renderer layers: " + renderer.layers);
        }
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(server);
    }
}
