/*
 * Keeps one copy-on-write list of listeners per server event: mods add to these through the on*
 * methods, and the loader glue calls the matching Fire method, which walks that list in
 * registration order. The Fire methods combine results in different ways. Entity loads need every
 * listener to agree, ignore and item use stop at the first true, and damage is passed through each
 * listener in turn. Copy-on-write lists let a listener be added during a dispatch without
 * disturbing the loop in progress.
 */
package io.github.gardadex.lib;

import com.mojang.brigadier.CommandDispatcher;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7157;
import net.minecraft.server.MinecraftServer;

/**
 * Server and common events: listeners are registered here, and the loader glue fires them
 * through {@link Fire}.
 */
public final class ServerEvents {
	private ServerEvents() {
	}

	public interface Tick {
		void tick(MinecraftServer server);
	}

	public interface Started {
		void started(MinecraftServer server);
	}

	public interface Stopped {
		void stopped(MinecraftServer server);
	}

	public interface EntityLoad {
		boolean allow(class_1297 entity, class_3218 level);
	}

	public interface Death {
		void died(class_1309 entity, class_1282 source);
	}

	public interface Ignore {
		boolean ignore(class_1309 target, class_1282 source, float amount);
	}

	public interface Damage {
		float damage(class_1309 target, class_1282 source, float amount);
	}

	public interface UseItem {
		boolean use(class_3222 player, class_1268 hand, class_1799 stack);
	}

	public interface Register {
		void register(CommandDispatcher<class_2168> dispatcher, class_7157 context, class_2170.class_5364 selection);
	}

	/**
	 * Each list keeps registration order, which is the order Fire calls listeners in, and nothing
	 * shown here removes a listener once added.
	 */
	private static final List<Tick> TICK = new CopyOnWriteArrayList<>();
	private static final List<Started> STARTED = new CopyOnWriteArrayList<>();
	private static final List<Stopped> STOPPED = new CopyOnWriteArrayList<>();
	private static final List<EntityLoad> ENTITY_LOAD = new CopyOnWriteArrayList<>();
	private static final List<Death> DEATH = new CopyOnWriteArrayList<>();
	private static final List<Ignore> IGNORE = new CopyOnWriteArrayList<>();
	private static final List<Damage> DAMAGE = new CopyOnWriteArrayList<>();
	private static final List<UseItem> USE_ITEM = new CopyOnWriteArrayList<>();
	private static final List<Register> COMMANDS = new CopyOnWriteArrayList<>();

	public static void onTick(Tick l) {
		TICK.add(l);
	}

	public static void onStarted(Started l) {
		STARTED.add(l);
	}

	public static void onStopped(Stopped l) {
		STOPPED.add(l);
	}

	public static void onEntityLoad(EntityLoad l) {
		ENTITY_LOAD.add(l);
	}

	public static void onDeath(Death l) {
		DEATH.add(l);
	}

	public static void onIgnoreDamage(Ignore l) {
		IGNORE.add(l);
	}

	public static void onDamage(Damage l) {
		DAMAGE.add(l);
	}

	public static void onUseItem(UseItem l) {
		USE_ITEM.add(l);
	}

	public static void onRegisterCommands(Register l) {
		COMMANDS.add(l);
	}

	/**
	 * Called by the loader glue to run the registered listeners.
	 */
	public static final class Fire {
		private Fire() {
		}

		public static void tick(MinecraftServer server) {
			for (Tick l : TICK)
				// A failing listener is logged and does not stop the others.
				try {
					l.tick(server);
				} catch (RuntimeException e) {
					GardadexLib.LOG.error("A server tick listener failed", e);
				}
		}

		/**
		 * Unlike tick, a RuntimeException from a listener is not caught here, so it propagates and
		 * the listeners after it are not called; stopped, death and commands behave the same way.
		 */
		public static void started(MinecraftServer server) {
			for (Started l : STARTED)
				l.started(server);
		}

		public static void stopped(MinecraftServer server) {
			for (Stopped l : STOPPED)
				l.stopped(server);
		}

		/**
		 * Every listener is asked; the load is refused if any one of them refuses it.
		 */
		public static boolean entityLoad(class_1297 entity, class_3218 level) {
			// The result starts true, so with no listeners the load is allowed.
			boolean allow = true;
			// Uses &= instead of returning on the first false, so every listener still sees the
			// entity after one refuses: true, false, true gives false, and the third listener is
			// still called.
			for (EntityLoad l : ENTITY_LOAD)
				allow &= l.allow(entity, level);
			return allow;
		}

		public static void death(class_1309 entity, class_1282 source) {
			for (Death l : DEATH)
				l.died(entity, source);
		}

		public static boolean ignore(class_1309 target, class_1282 source, float amount) {
			// Returns at the first listener that says true, so later listeners are not asked; with
			// none registered the damage is not ignored.
			for (Ignore l : IGNORE)
				if (l.ignore(target, source, amount))
					return true;
			return false;
		}

		public static float damage(class_1309 target, class_1282 source, float amount) {
			float out = amount;
			// Each listener receives the amount the previous one returned: starting at 10, a
			// listener halving it and then one adding 2 yields 7. With no listeners the amount
			// comes back unchanged, and order of registration changes the result.
			for (Damage l : DAMAGE)
				out = l.damage(target, source, out);
			return out;
		}

		/** True once a listener has handled the use. */
		public static boolean useItem(class_3222 player, class_1268 hand, class_1799 stack) {
			// Listeners after the first one that handles the use are never called.
			for (UseItem l : USE_ITEM)
				// A failing listener is logged and the next one is asked.
				try {
					if (l.use(player, hand, stack))
						return true;
				} catch (RuntimeException e) {
					GardadexLib.LOG.error("An item use listener failed", e);
				}
			return false;
		}

		public static void commands(
				CommandDispatcher<class_2168> dispatcher,
				class_7157 context,
				class_2170.class_5364 selection) {
			for (Register l : COMMANDS)
				l.register(dispatcher, context, selection);
		}
	}
}
