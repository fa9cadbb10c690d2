/*
 * Wires up both sides of the mod's networking for two packet ids. On the server, a release packet
 * carries a hand and a client-reported charge, and the work is deferred to the server thread,
 * where handleRelease clamps that charge to the draw time ServerDrawTracker measured before
 * invoking the held item between BowServerGuard begin and end calls. On join the server sends its
 * enabled flag, and on disconnect it clears the player's draw record. The client stores the flag
 * in BowState and restores defaults when it disconnects.
 */
package net.elrano.bowmechanics.network;

import net.elrano.bowmechanics.BowMechanics;
import net.elrano.bowmechanics.config.ServerConfig;
import net.elrano.bowmechanics.state.BowState;
import net.elrano.bowmechanics.util.RangedWeapons;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3532;

public final class NetworkHandler {
	public static final class_2960 BOW_RELEASE_PACKET = new class_2960(BowMechanics.MOD_ID, "bow_release");
	public static final class_2960 CONFIG_SYNC_PACKET = new class_2960(BowMechanics.MOD_ID, "config_sync");

	private NetworkHandler() {}

	public static void initServer() {
		// The payload is an enum hand followed by an int, and must be read in the order it was
		// written. Only decoding happens here, and all game work is handed to server.execute.
		ServerPlayNetworking.registerGlobalReceiver(BOW_RELEASE_PACKET, (server, player, handler, buf, responseSender) -> {
			class_1268 hand = buf.method_10818(class_1268.class);
			int clientChargeTicks = buf.readInt();

			server.execute(() -> handleRelease(player, hand, clientChargeTicks));
		});

		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			// Players without a receiver for the sync id are sent nothing.
			if (!ServerPlayNetworking.canSend(handler.field_14140, CONFIG_SYNC_PACKET)) {
				return;
			}
			class_2540 buf = PacketByteBufs.create();
			buf.writeBoolean(ServerConfig.enabled());
			sender.sendPacket(CONFIG_SYNC_PACKET, buf);
		});

		// Drops any unconsumed draw start so it cannot carry into the player's next session.
		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> ServerDrawTracker.clear(handler.field_14140.method_5667()));
	}

	public static void initClient() {
		ClientPlayNetworking.registerGlobalReceiver(CONFIG_SYNC_PACKET, (client, handler, buf, responseSender) -> {
			boolean serverEnabled = buf.readBoolean();
			client.execute(() -> BowState.serverEnabled = serverEnabled);
		});

		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
			// Returns to enabled, so a later server that sends no sync does not inherit the
			// previous server's flag.
			BowState.serverEnabled = true;
			BowState.resetInput();
		});
	}

	private static void handleRelease(class_3222 player, class_1268 hand, int clientChargeTicks) {
		if (!ServerConfig.enabled()) {
			return;
		}

		class_1799 stack = player.method_5998(hand);
		if (!RangedWeapons.isRanged(stack)) {
			return;
		}

		// The recorded start is removed here, so a repeated release with no new draw start gets -1
		// and is ignored.
		int serverElapsed = ServerDrawTracker.consumeElapsed(player);
		if (serverElapsed < 0) {
			return;
		}

		// The client-reported charge can never exceed what the server measured
		int chargeTicks = class_3532.method_15340(clientChargeTicks, 0, serverElapsed);
		// If the client claims 30 ticks and the server measured 12, chargeTicks is 12, while a
		// negative claim clamps to 0.
		int remainingTicks = stack.method_7935() - chargeTicks;

		class_1937 world = player.method_37908();
		// The finally block clears the thread-local flag even if an item call throws, so later
		// work on the server thread does not see it set.
		BowServerGuard.beginFiring();
		try {
			if (stack.method_7909() instanceof class_1764 crossbow) {
				crossbow.method_7840(stack, world, player, remainingTicks);
				// method_7836 runs only when method_7781 reports true after method_7840 has run.
				if (class_1764.method_7781(stack)) {
					crossbow.method_7836(world, player, hand);
				}
			} else if (stack.method_7909() instanceof class_1753 bow) {
				bow.method_7840(stack, world, player, remainingTicks);
			}
		} finally {
			BowServerGuard.endFiring();
		}

		player.method_6021();
	}
}
