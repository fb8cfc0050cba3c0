/*
 * Registers one listener on each ServerEvents hook, a channel each way through Net, a key and a
 * living renderer layer, and each prints what it receives. One item use runs a chain: the use
 * listener shows titles and sends TO_CLIENT, and the client handler answers on TO_SERVER. The
 * entity load listener and the tick listener share the static refused.
 */
package example;

import io.github.gardadex.lib.ClientHooks;
import io.github.gardadex.lib.GardadexLib;
import io.github.gardadex.lib.Loader;
import io.github.gardadex.lib.Net;
import io.github.gardadex.lib.ServerEvents;
import io.github.gardadex.lib.Spots;
import io.github.gardadex.lib.Stores;
import io.github.gardadex.lib.Titles;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.*;

/** A small mod that uses the library as another mod would; its listeners print what they get. */
public final class ExampleMod implements ModInitializer, ClientModInitializer {
    static final class_2960 TO_SERVER = class_2960.method_60655("example", "to_server");
    static final class_2960 TO_CLIENT = class_2960.method_60655("example", "to_client");
    /**
     * The last entity the load listener refused; read at every tick, and null before any refusal.
     */
    static class_1297 refused;

    /**
     * A bare saved-data type, only for the instance Stores keeps under the name visits.
     */
    static final class Visits extends class_18 {
    }

    /**
     * One string entry under the key text; both channels carry tags built here.
     */
    static class_2487 tag(String text) {
        class_2487 tag = new class_2487();
        tag.method_10582("text", text);
        return tag;
    }

    @Override
    public void onInitialize() {
        ServerEvents.onRegisterCommands((dispatcher, context, env) -> System.out.println("commands registered"));
        ServerEvents.onStarted(server -> {
            Loader loader = Loader.get();
            System.out.println("loader " + loader.name() + ", dirs " + loader.gameDir() + " " + loader.configDir()
                    + ", client " + loader.isClient() + ", pirutlib " + loader.modVersion(GardadexLib.MOD_ID).orElse("-")
                    + ", example loaded " + loader.isLoaded("example"));
            System.out.println("id " + GardadexLib.id("example") + ", spot "
                    + Spots.near(server.method_30002(), new class_2338(8, 64, 8), 2, 6, new class_5819(42)));
            // Stores keeps one instance per name on the server, so the second get returns this one
            // and the line prints true.
            Visits visits = Stores.get(server, "visits", Visits::new, (tag, lookup) -> null);
            System.out.println("same saved data: " + (visits == Stores.get(server, "visits", Visits::new, null)));
        });
        ServerEvents.onEntityLoad((entity, level) -> {
            boolean living = entity instanceof class_1309;
            if (!living)
                refused = entity;
            System.out.println("entity load: " + entity.getClass().getSimpleName() + ", allowed " + living);
            // Returning false refuses the entity, and the library discards it at the next server
            // tick.
            return living;
        });
        ServerEvents.onTick(server -> System.out.println("tick: refused entity removed " + refused.method_31481()));
        ServerEvents.onIgnoreDamage((target, source, amount) -> {
            System.out.println("hit by " + source + " for " + amount + ": not ignored");
            // False means the hit is not ignored, so the damage event allows it.
            return false;
        });
        ServerEvents.onDamage((target, source, amount) -> {
            System.out.println("damage " + amount + " halved");
            // Amounts chain through the damage listeners in registration order; the host's hit of
            // 20 comes out here as 10.
            return amount / 2;
        });
        ServerEvents.onDeath((entity, source) ->
                System.out.println("death by " + source + ", health " + entity.method_6032()));
        ServerEvents.onUseItem((player, hand, stack) -> {
            Titles.show(player, class_2561.method_43470("Used"), class_2561.method_43470(stack.item()));
            Titles.actionBar(player, class_2561.method_43470("used " + stack.item()));
            // field_13987.sent lists the packets the two Titles calls queued: timings, subtitle
            // and title, then the action bar.
            System.out.println("use " + stack + ", packets kept: " + player.field_13987.sent);
            Net.send(player, TO_CLIENT, tag("hello client"));
            // True marks the stack handled, so a use by a class_3222 succeeds.
            return true;
        });
        ServerEvents.onStopped(server -> System.out.println("server stopped"));
        Net.toServer(TO_SERVER, (player, tag) -> System.out.println("server got " + tag + " from " + player));
        Net.toClient(TO_CLIENT, tag -> {
            System.out.println("client got " + tag);
            // Replying from the client handler completes the round trip that one item use starts.
            Net.sendToServer(TO_SERVER, tag("hello server"));
        });
    }

    @Override
    public void onInitializeClient() {
        ClientHooks.key(new class_304(), () -> System.out.println("key pressed"));
        // Called for each living renderer except the player's, to make the layer added to it.
        ClientHooks.livingLayer(renderer -> new class_3887<>());
    }
}
