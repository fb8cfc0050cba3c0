/*
 * Calls the library directly, without Fabric's events: id namespacing, the spot checks and search
 * on a hand-built chunk, saved data created once, the title packet order, and the rules
 * ServerEvents.Fire keeps for ignore and damage listeners. ServerEvents listeners are static and
 * outlive each test, so every listener here acts only on its own source or target and leaves other
 * tests' calls unchanged.
 */
package io.github.gardadex.lib;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** The library's calls that other mods make directly, and the rules its events rest on. */
class LibraryTest {
	@Test
	void namespacedId() {
		assertEquals("pirutlib:sync", GardadexLib.id("sync").toString());
	}

	/** A solid floor at y 63 over chunk 0, 0, with water standing at y 64 where x is below westOfWater. */
	static class_3218 world(int westOfWater, class_2680 fluid) {
		class_3218 level = new class_3218();
		level.loadChunk(0, 0);
		for (int x = 0; x < 16; x++)
			for (int z = 0; z < 16; z++) {
				level.method_8501(new class_2338(x, 63, z), class_2680.SOLID);
				if (x < westOfWater)
					level.method_8501(new class_2338(x, 64, z), fluid);
			}
		return level;
	}

	@Test
	void standableNeedsAFloorRoomAndTheRightFluid() {
		class_2338 feet = new class_2338(4, 64, 4);
		// On the dry floor the feet spot passes and the method_10084 position does not; water at
		// the feet fails unless the last argument is true, and lava fails either way.
		assertTrue(Spots.standable(world(0, class_2680.WATER), feet, false));
		assertFalse(Spots.standable(world(0, class_2680.WATER), feet.method_10084(), false));
		assertFalse(Spots.standable(world(16, class_2680.WATER), feet, false));
		assertTrue(Spots.standable(world(16, class_2680.WATER), feet, true));
		assertFalse(Spots.standable(world(16, class_2680.LAVA), feet, true));
	}

	@Test
	void nearPrefersDrySpotsThenWetOnesInLoadedChunks() {
		class_2338 centre = new class_2338(8, 64, 8);
		for (int seed = 0; seed < 20; seed++)
			assertTrue(Spots.near(world(8, class_2680.WATER), centre, 2, 6, new class_5819(seed)).method_10263() >= 8);
		class_3218 wet = world(16, class_2680.WATER);
		class_2338 spot = Spots.near(wet, centre, 2, 6, new class_5819(1));
		assertTrue(Spots.standable(wet, spot, true));
		// Around (100, 64, 100) no position lies inside chunk 0, 0, the only loaded one (x and z 0
		// to 15), so nothing is found.
		assertNull(Spots.near(world(0, class_2680.WATER), new class_2338(100, 64, 100), 2, 6, new class_5819(1)));
	}

	static final class Counter extends class_18 {
	}

	@Test
	void savedDataIsCreatedOnceInTheOverworld() {
		MinecraftServer server = new MinecraftServer(new class_3218());
		AtomicInteger created = new AtomicInteger();
		Supplier<Counter> create = () -> {
			created.incrementAndGet();
			return new Counter();
		};
		Counter first = Stores.get(server, "counter", create, (tag, lookup) -> new Counter());
		assertSame(first, Stores.get(server, "counter", create, (tag, lookup) -> new Counter()));
		// The second get finds the first instance, so the supplier ran once.
		assertEquals(1, created.get());
	}

	@Test
	void titlesSendTimingsSubtitleThenTitle() {
		class_3222 player = new class_3222();
		class_2561 title = class_2561.method_43470("Title");
		class_2561 subtitle = class_2561.method_43470("Subtitle");
		Titles.show(player, title, subtitle);
		Titles.show(player, title, null, 1, 2, 3);
		Titles.actionBar(player, subtitle);
		// Timings 10, 70, 20 when none are given, subtitle before title, no subtitle packet for
		// null, then the action bar packet with true.
		assertEquals(List.of(new class_5905(10, 70, 20), new class_5903(subtitle), new class_5904(title),
				new class_5905(1, 2, 3), new class_5904(title), new class_7439(subtitle, true)),
				player.field_13987.sent);
	}

	@Test
	void theFirstIgnoringListenerWinsAndLaterOnesAreNotAsked() {
		class_1282 source = new class_1282("lava");
		List<String> asked = new ArrayList<>();
		ServerEvents.onIgnoreDamage((target, s, amount) -> s == source && asked.add("first"));
		ServerEvents.onIgnoreDamage((target, s, amount) -> s == source && asked.add("second"));
		assertTrue(ServerEvents.Fire.ignore(new class_1309(), source, 1));
		// The first listener returned true, so the second was never asked.
		assertEquals(List.of("first"), asked);
	}

	@Test
	void damageAmountsChainInRegistrationOrder() {
		class_1309 target = new class_1309();
		ServerEvents.onDamage((t, source, amount) -> t == target ? amount / 2 : amount);
		ServerEvents.onDamage((t, source, amount) -> t == target ? amount + 2 : amount);
		// 10 halved is 5, plus 2 is 7; the other order would give 6.
		assertEquals(7, ServerEvents.Fire.damage(target, new class_1282("generic"), 10));
	}
}
