package net.elrano.bowmechanics.network;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Tracks the server tick at which each player started drawing a ranged
 * weapon. Only started draws are recorded; on release the server measures
 * the elapsed draw time from its own tick counter so a spoofed client value
 * cannot exceed it.
 */
public final class ServerDrawTracker {
    private static final Map<UUID, Integer> DRAW_START_TICK = new ConcurrentHashMap<>();

    private ServerDrawTracker() {}

    public static void onDrawStarted(class_3222 player) {
        MinecraftServer server = player.method_5682();
        if (server == null) {
            return;
        }
        // Keeps the first recorded tick, so repeated calls during one draw do not move the start
        // later.
        DRAW_START_TICK.putIfAbsent(player.method_5667(), server.method_3780());
    }

    /**
     * Consumes the draw tick for {@code player} and returns how many
     * server ticks elapsed since draw started, or {@code -1} if no draw
     * start was recorded or the server is unavailable.
     */
    public static int consumeElapsed(class_3222 player) {
        // Removed before the server check, so each start is consumed at most once, even when -1 is
        // returned.
        Integer start = DRAW_START_TICK.remove(player.method_5667());
        MinecraftServer server = player.method_5682();
        if (start == null || server == null) {
            return -1;
        }
        // Never negative. For example, a start at tick 100 and a release at tick 130 give 30.
        return Math.max(0, server.method_3780() - start);
    }

    public static void clear(UUID uuid) {
        DRAW_START_TICK.remove(uuid);
    }
}
