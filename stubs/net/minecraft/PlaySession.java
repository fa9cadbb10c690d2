// Stand-in for the game itself: the client and its integrated server, ticked and played from session commands.
package net.minecraft;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;

import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.MinecraftServer;

import org.lwjgl.glfw.GLFW;

public final class PlaySession {
    private static final class_1792 BOW = new class_1753();
    private static final class_1792 CROSSBOW = new class_1764();
    private static final class_1792 STICK = new class_1792();

    private final class_310 client = new class_310();
    private final MinecraftServer server = new MinecraftServer();
    private final class_1937 clientWorld = new class_1937(true, null);
    private class_746 player = new class_746(clientWorld);
    private final class_3222 serverPlayer = new class_3222(new class_1937(false, server));
    private final class_636 interactionManager = new class_636(server, serverPlayer);
    private final class_3244 serverHandler = new class_3244(serverPlayer);
    private final class_634 clientHandler = new class_634();
    private final class_312 mouse = new class_312(client);
    private final class_757 gameRenderer = new class_757(client);
    private double fov;
    private List<String> hud = List.of();

    private final PacketSender toClient = (channel, buf) -> {
        System.out.println("packet " + channel + " to client");
        ClientPlayNetworking.PlayChannelHandler receiver = ClientPlayNetworking.RECEIVERS.get(channel);
        if (receiver != null) {
            receiver.receive(client, clientHandler, buf, ClientPlayNetworking.toServer);
        }
    };

    private final PacketSender toServer = (channel, buf) -> {
        System.out.println("packet " + channel + " to server");
        ServerPlayNetworking.PlayChannelHandler receiver = ServerPlayNetworking.RECEIVERS.get(channel);
        if (receiver != null) {
            receiver.receive(server, serverPlayer, serverHandler, buf, this.toClient);
        }
    };

    public PlaySession() {
        ClientPlayNetworking.toServer = toServer;
        join();
    }

    public void run(BufferedReader in) throws IOException {
        for (String line; (line = in.readLine()) != null; ) {
            int comment = line.indexOf('#');
            String command = (comment < 0 ? line : line.substring(0, comment)).trim();
            if (!command.isEmpty()) {
                command(command);
            }
        }
    }

    public void command(String command) {
        String[] words = command.split("\\s+");
        switch (words[0]) {
            case "hold" -> {
                class_1268 hand = hand(words[1]);
                player.setStackInHand(hand, stack(words[2]));
                serverPlayer.setStackInHand(hand, stack(words[2]));
            }
            case "press", "release" -> {
                boolean down = words[0].equals("press");
                class_304 binding = words[1].equals("left") ? client.field_1690.field_1886 : client.field_1690.field_1904;
                GLFW.setMouseButton(binding.boundKey.method_1444(), down);
                binding.method_23481(down);
                if (down) {
                    binding.press();
                }
            }
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    tick();
                }
            }
            case "move" -> mouse.move(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
            case "swing" -> player.method_6104(hand(words[1]));
            case "f1" -> client.field_1690.field_1842 = !client.field_1690.field_1842;
            case "join" -> join();
            case "leave" -> leave();
            case "reload" -> ServerLifecycleEvents.END_DATA_PACK_RELOAD.listeners().forEach(l -> l.endDataPackReload(server, null, true));
            case "animation" -> {
                String[] id = words[1].split(":", 2);
                PlayerAnimationRegistry.supply(new class_2960(id[0], id[1]));
            }
            case "status" -> System.out.printf("status tick=%d using=%s useTicks=%d zoom=%.3f fov=%.2f pitch=%.2f hud=%s anim=%s%n",
                    server.method_3780(), !player.method_6115() ? "none" : player.method_6058() == class_1268.field_5808 ? "main" : "off",
                    player.method_6048(), fov / client.field_1690.fov.method_41753(), fov, player.method_36455(),
                    hud.isEmpty() ? "none" : String.join(";", hud), PlayerAnimationAccess.getPlayerAnimLayer(player));
            default -> throw new IllegalArgumentException("unknown session command: " + command);
        }
    }

    private void tick() {
        client.runTasks();
        if (client.field_1724 != null) {
            class_315 options = client.field_1690;
            // The game drains attack presses without attacking while an item is in use; here every
            // queued press attacks, in use or not.
            while (options.field_1886.method_1436()) {
                client.method_1536();
            }
            if (player.method_6115()) {
                if (!options.field_1904.method_1434()) {
                    interactionManager.stopUsingItem(player);
                }
            } else if (options.field_1904.method_1434()) {
                // The game starts a use on each queued press of the use key and repeats every four
                // ticks while it is held; here any tick with the key down and nothing in use
                // starts one.
                interactionManager.interactItem(player);
            }
            player.method_6007();
        }
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(l -> l.onEndTick(client));

        // The game ticks its integrated server on a thread of its own; here it ticks in the same
        // thread, after the client.
        server.tick();
        if (client.field_1724 != null) {
            serverPlayer.method_6007();
            // The game brings a crossbow's charged state to the client in item updates; here the
            // server stack's flag is copied straight across.
            for (class_1268 hand : class_1268.values()) {
                player.method_5998(hand).charged = serverPlayer.method_5998(hand).charged;
            }
        }

        mouse.method_1606();
        fov = gameRenderer.method_3196(new class_4184(), 1.0F, true);
        class_332 context = new class_332();
        HudRenderCallback.EVENT.listeners().forEach(l -> l.onHudRender(context, 1.0F));
        hud = context.fills;
    }

    private void join() {
        if (client.field_1724 == null) {
            // The game makes a new client player on each join, holding what it held before.
            class_746 joined = new class_746(clientWorld);
            for (class_1268 hand : class_1268.values()) {
                joined.setStackInHand(hand, player.method_5998(hand));
            }
            client.field_1724 = player = joined;
            client.field_1687 = clientWorld;
            client.field_1761 = interactionManager;
            ServerPlayConnectionEvents.JOIN.listeners().forEach(l -> l.onPlayReady(serverHandler, toClient, server));
        }
    }

    private void leave() {
        if (client.field_1724 != null) {
            ClientPlayConnectionEvents.DISCONNECT.listeners().forEach(l -> l.onPlayDisconnect(clientHandler, client));
            ServerPlayConnectionEvents.DISCONNECT.listeners().forEach(l -> l.onPlayDisconnect(serverHandler, server));
            client.field_1724 = null;
            client.field_1687 = null;
            client.field_1761 = null;
        }
    }

    private static class_1268 hand(String name) {
        return name.equals("main") ? class_1268.field_5808 : class_1268.field_5810;
    }

    private static class_1799 stack(String name) {
        class_1799 stack = switch (name) {
            case "bow" -> new class_1799(BOW);
            case "crossbow", "charged_crossbow" -> new class_1799(CROSSBOW);
            case "stick" -> new class_1799(STICK);
            default -> class_1799.field_8037;
        };
        stack.charged = name.equals("charged_crossbow");
        return stack;
    }
}
