/*
 * Starts the mod as ExampleHost does, loader fields first and then the main and client
 * entrypoints, and checks each job of the Fabric bridge by firing Fabric's events and making Net
 * calls directly. The world, server, player and RECEIVED are static and shared by all tests. Every
 * listener registered on ServerEvents or on a Fabric event stays for the rest of the run, so each
 * test's listeners match only their own objects, and tests that read RECEIVED clear it first. Two
 * channels and a key are added before the entrypoints run, to show the bridge takes over what was
 * registered earlier.
 */
package io.github.gardadex.lib.fabric;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.CommandDispatcher;

import io.github.gardadex.lib.ClientHooks;
import io.github.gardadex.lib.GardadexLib;
import io.github.gardadex.lib.Loader;
import io.github.gardadex.lib.Net;
import io.github.gardadex.lib.ServerEvents;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;

import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.*;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mod started as the host starts it, and each job driven by the events the host fires. */
class FabricJobsTest {
    static final class_3218 WORLD = new class_3218();
    static final MinecraftServer SERVER = new MinecraftServer(WORLD);
    static final class_3222 PLAYER = new class_3222();
    static final class_2960 EARLY_UP = GardadexLib.id("early_up");
    static final class_2960 EARLY_DOWN = GardadexLib.id("early_down");
    static final class_304 EARLY_KEY = new class_304();
    /**
     * Collects what the two early channels deliver, in arrival order.
     */
    static final List<Object> RECEIVED = new ArrayList<>();

    @BeforeAll
    static void start() {
        // Added before the mod starts, as another mod's entrypoint may.
        Net.toServer(EARLY_UP, (player, tag) -> RECEIVED.addAll(List.of(player, tag)));
        Net.toClient(EARLY_DOWN, RECEIVED::add);
        // Registered before the client entrypoint too, so a later check shows it still reaches
        // KeyBindingHelper.
        ClientHooks.key(EARLY_KEY, () -> { });
        var fabric = net.fabricmc.loader.api.FabricLoader.getInstance();
        // loaderFacts expects this folder and a config folder beneath it.
        fabric.gameDir = Path.of("game");
        fabric.environmentType = EnvType.CLIENT;
        // Set before start, so messages sent to the server arrive as PLAYER's.
        ClientPlayNetworking.player = PLAYER;
        fabric.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        fabric.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }

    static class_2487 tag(String value) {
        class_2487 tag = new class_2487();
        tag.method_10582("k", value);
        return tag;
    }

    static void tick() {
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(SERVER);
    }

    @Test
    void modStartHandsEarlierChannelsToTheFabricBridge() {
        RECEIVED.clear();
        class_2487 tag = tag("up");
        Net.sendToServer(EARLY_UP, tag);
        // Delivery is immediate within one process, so RECEIVED already holds the player and the
        // tag, in the order addAll put them in.
        assertEquals(List.of(PLAYER, tag), RECEIVED);
    }

    @Test
    void clientStartRegistersReceiversAndKeys() {
        // True because the client entrypoint registered this early channel's receiver; a channel
        // added after start gives false.
        assertTrue(Net.canSend(PLAYER, EARLY_DOWN));
        assertTrue(KeyBindingHelper.REGISTERED.contains(EARLY_KEY));
    }

    @Test
    void loaderFacts() {
        Loader loader = Loader.get();
        assertEquals("fabric", loader.name());
        assertEquals(Path.of("game"), loader.gameDir());
        assertEquals(Path.of("game", "config"), loader.configDir());
        assertTrue(loader.isClient());
        assertEquals(Optional.of("1.0.0"), loader.modVersion(GardadexLib.MOD_ID));
        assertFalse(loader.isLoaded("absent"));
    }

    @Test
    void serverStartedAndStopped() {
        List<MinecraftServer> seen = new ArrayList<>();
        ServerEvents.onStarted(seen::add);
        ServerEvents.onStopped(seen::add);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(SERVER);
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(SERVER);
        // Each listener sees the server once: started, then stopped.
        assertEquals(List.of(SERVER, SERVER), seen);
    }

    @Test
    void aThrowingTickListenerDoesNotStopTheRest() {
        AtomicInteger ticks = new AtomicInteger();
        ServerEvents.onTick(server -> {
            throw new IllegalStateException("tick failed");
        });
        ServerEvents.onTick(server -> ticks.incrementAndGet());
        tick();
        // The second listener still ran, though the first threw in the same tick.
        assertEquals(1, ticks.get());
    }

    @Test
    void refusedEntitiesAreDiscardedAtTheNextTickOfTheSameRun() {
        class_1297 refused = new class_1297();
        class_1297 kept = new class_1297();
        class_1297 beforeStop = new class_1297();
        // Allows only kept; every other entity loaded from now on is refused, in later tests too.
        ServerEvents.onEntityLoad((entity, level) -> entity == kept);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(refused, WORLD);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(kept, WORLD);
        // Refusal does not discard at load; the discard waits for the tick.
        assertFalse(refused.method_31481());
        tick();
        assertTrue(refused.method_31481());
        assertFalse(kept.method_31481());

        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(beforeStop, WORLD);
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(SERVER);
        tick();
        // Stopping the server drops the refusals still waiting, so a tick after the stop leaves
        // beforeStop in place.
        assertFalse(beforeStop.method_31481());
    }

    @Test
    void death() {
        List<Object> seen = new ArrayList<>();
        ServerEvents.onDeath((entity, source) -> seen.addAll(List.of(entity, source)));
        class_1309 zombie = new class_1309();
        class_1282 source = new class_1282("generic");
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(zombie, source);
        assertEquals(List.of(zombie, source), seen);
    }

    @Test
    void anIgnoredHitIsNotAllowed() {
        class_1282 fall = new class_1282("fall");
        ServerEvents.onIgnoreDamage((target, source, amount) -> source == fall);
        var allow = ServerLivingEntityEvents.ALLOW_DAMAGE.invoker();
        // A listener that ignores the hit makes ALLOW_DAMAGE false; the arrow hit, which no
        // listener here ignores, is allowed.
        assertFalse(allow.allowDamage(new class_1309(), fall, 4));
        assertTrue(allow.allowDamage(new class_1309(), new class_1282("arrow"), 4));
    }

    @Test
    void itemUseSucceedsOnlyForAServerPlayerWhoseStackIsHandled() {
        class_1799 apple = new class_1799("apple");
        ServerEvents.onUseItem((player, hand, stack) -> stack == apple);
        class_1657 notServerPlayer = new class_1657();
        notServerPlayer.method_6122(class_1268.field_5808, apple);
        PLAYER.method_6122(class_1268.field_5808, apple);
        var use = UseItemCallback.EVENT.invoker();
        // PLAYER is a class_3222 holding the handled apple, so the result wraps that stack.
        assertEquals(class_1271.method_22427(apple), use.interact(PLAYER, WORLD, class_1268.field_5808));
        // field_5811 is the result the item-use invoker passes over: here because the player is
        // not a class_3222, and below because the stack is not handled.
        assertEquals(class_1269.field_5811, use.interact(notServerPlayer, WORLD, class_1268.field_5808).method_5467());
        PLAYER.method_6122(class_1268.field_5808, new class_1799("stone"));
        assertEquals(class_1269.field_5811, use.interact(PLAYER, WORLD, class_1268.field_5808).method_5467());
    }

    @Test
    void commands() {
        List<Object> seen = new ArrayList<>();
        ServerEvents.onRegisterCommands((d, c, e) -> seen.addAll(List.of(d, c, e)));
        var dispatcher = new CommandDispatcher<class_2168>();
        var context = new class_7157();
        var environment = new class_2170.class_5364();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, context, environment);
        // The same three objects reach the ServerEvents listener unchanged.
        assertEquals(List.of(dispatcher, context, environment), seen);
    }

    @Test
    void messageToServer() {
        List<Object> seen = new ArrayList<>();
        class_2960 id = GardadexLib.id("up");
        Net.toServer(id, (player, tag) -> seen.addAll(List.of(player, tag.method_10558("k"))));
        // Within one process the message arrives at once, as PLAYER's, with k still v.
        Net.sendToServer(id, tag("v"));
        assertEquals(List.of(PLAYER, "v"), seen);
    }

    @Test
    void messageToClientIsDeliveredOrDropped() {
        RECEIVED.clear();
        Net.send(PLAYER, EARLY_DOWN, tag("v"));
        Net.send(PLAYER, EARLY_DOWN, null);
        class_2960 late = GardadexLib.id("late");
        Net.toClient(late, RECEIVED::add);
        assertFalse(Net.canSend(PLAYER, late));
        Net.send(PLAYER, late, tag("x"));
        Net.send(PLAYER, GardadexLib.id("unknown"), tag("x"));
        // The tag arrives as {k=v} and the null tag as an empty one, while the late channel,
        // unknown to the client, and the unregistered id both drop, so RECEIVED holds two entries.
        assertEquals("[{k=v}, {}]", RECEIVED.toString());
        // A second receiver for a channel already registered is refused with an exception.
        assertThrows(IllegalStateException.class, () -> Net.toClient(EARLY_DOWN, tag -> { }));
    }

    @Test
    void eachQueuedKeyPressRunsTheActionOnce() {
        AtomicInteger presses = new AtomicInteger();
        class_304 key = new class_304();
        ClientHooks.key(key, presses::incrementAndGet);
        assertTrue(KeyBindingHelper.REGISTERED.contains(key));
        key.timesPressed = 2;
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(new class_310());
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(new class_310());
        // The total stays 2 across two ticks: each queued press runs the action once, and no press
        // is counted twice.
        assertEquals(2, presses.get());
    }

    @Test
    void layersGoToEveryLivingRendererButThePlayers() {
        class_3887<?, ?> layer = new class_3887<>();
        ClientHooks.livingLayer(renderer -> layer);
        // A factory that returns null adds nothing.
        ClientHooks.livingLayer(renderer -> null);
        assertEquals(List.of(layer), render(class_1299.field_6051).layers);
        // The zombie-type renderer gets the one layer; the player-type renderer gets none.
        assertEquals(List.of(), render(class_1299.field_6097).layers);
    }

    /**
     * Fires the registration event for a fresh renderer with its own method_4046 as the helper, so
     * every layer the listeners register lands in its layers list.
     */
    static class_922<?, ?> render(class_1299<?> type) {
        class_922<?, ?> renderer = new class_922<>();
        LivingEntityFeatureRendererRegistrationCallback.EVENT.invoker()
                .registerRenderers(type, renderer, renderer::method_4046, new class_5617.class_5618());
        return renderer;
    }
}
