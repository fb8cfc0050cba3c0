package io.github.gardadex.lib;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Message channels carrying a compound tag, each identified by its id.
 *
 * <p>What is loader-specific (registering a channel, checking whether a player can receive it,
 * and sending) goes through a {@link Bridge}. Channels may be added before the bridge is set;
 * they are handed to it when it arrives.
 */
public final class Net {
	private Net() {
	}

	/** The one payload type every channel carries. */
	public record Message(class_8710.class_9154<Message> type, class_2487 tag) implements class_8710 {
		@Override
		public class_8710.class_9154<Message> method_56479() {
			return type;
		}
	}

	public interface Bridge {
		void register(Channel channel);

		boolean canSend(class_3222 player, class_8710.class_9154<?> type);

		void send(class_3222 player, class_8710 message);

		void sendToServer(class_8710 message);
	}

	public record Channel(
			class_2960 id,
			class_8710.class_9154<Message> type,
			class_9139<class_9129, Message> codec,
			boolean toClient,
			Consumer<class_2487> client,
			BiConsumer<class_3222, class_2487> server) {
	}

	private static final List<Channel> CHANNELS = new CopyOnWriteArrayList<>();
	private static final Map<class_2960, Channel> BY_ID = new ConcurrentHashMap<>();
	private static Bridge bridge;
	/**
	 * Set only by bridge(). add() registers new channels only after bridge() has been called,
	 * never after bridgeLater() alone.
	 */
	private static boolean eager;

	/** A channel that runs its reader on the client. */
	public static void toClient(class_2960 id, Consumer<class_2487> clientHandler) {
		// A client-bound channel has no server handler; toServer is the reverse.
		add(channel(id, true, clientHandler, null));
	}

	/** A channel that runs its reader on the server, for a message a client sent. */
	public static void toServer(class_2960 id, BiConsumer<class_3222, class_2487> serverHandler) {
		add(channel(id, false, null, serverHandler));
	}

	/** Whether the channel exists, a bridge is set, and the bridge says the player can receive it. */
	public static boolean canSend(class_3222 player, class_2960 id) {
		Channel c = BY_ID.get(id);
		return c != null && bridge != null && bridge.canSend(player, c.type());
	}

	/**
	 * Silently drops the message when the id is unknown or the player cannot receive it.
	 */
	public static void send(class_3222 player, class_2960 id, class_2487 tag) {
		Channel c = BY_ID.get(id);
		if (c != null && canSend(player, id))
			bridge.send(player, new Message(c.type(), tag));
	}

	/** From the client, to the server. */
	public static void sendToServer(class_2960 id, class_2487 tag) {
		Channel c = BY_ID.get(id);
		if (c != null && bridge != null)
			bridge.sendToServer(new Message(c.type(), tag));
	}

	public static List<Channel> channels() {
		return CHANNELS;
	}

	/** Sets a bridge that registers every channel, those already added and those added later. */
	public static synchronized void bridge(Bridge b) {
		bridge = b;
		eager = true;
		for (Channel c : CHANNELS)
			b.register(c);
	}

	/** Sets a bridge used only for sending; channels are registered with it elsewhere. */
	public static synchronized void bridgeLater(Bridge b) {
		bridge = b;
	}

	/**
	 * Synchronized with bridge(), so a channel added while the bridge is being set is registered
	 * once. A duplicate id throws before the channel reaches CHANNELS, and the first holder keeps
	 * the id.
	 */
	private static synchronized void add(Channel c) {
		if (BY_ID.putIfAbsent(c.id(), c) != null)
			throw new IllegalStateException("Channel " + c.id() + " is taken");
		CHANNELS.add(c);
		if (bridge != null && eager)
			bridge.register(c);
	}

	private static Channel channel(
			class_2960 id,
			boolean toClient,
			Consumer<class_2487> client,
			BiConsumer<class_3222, class_2487> server) {
		// The payload type is built from the channel id, so both carry the same id.
		class_8710.class_9154<Message> type = new class_8710.class_9154<>(id);
		class_9139<class_9129, Message> codec = class_9139.method_56437(
				(buf, m) -> buf.method_10794(m.tag()),
				buf -> {
					class_2487 t = buf.method_10798();
					// A missing tag decodes as an empty compound, so handlers never receive null.
					return new Message(type, t == null ? new class_2487() : t);
				});
		return new Channel(id, type, codec, toClient, client, server);
	}
}
