/*
 * Checks the server's rules and connection handling on one game started in this JVM. start points
 * FabricLoader at a class-wide temporary directory before Launcher.start, so configs are read and
 * written there. Every test shares the resulting session, BowState and loaded configs. play runs
 * commands with System.out captured and returns what was printed. forgeRelease sends a bow-release
 * packet with any tick count, bypassing the client's draw tracking.
 */
package net.elrano.bowmechanics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.elrano.bowmechanics.config.ClientConfig;
import net.elrano.bowmechanics.config.ServerConfig;
import net.elrano.bowmechanics.network.NetworkHandler;
import net.elrano.bowmechanics.state.BowState;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.Launcher;
import net.minecraft.PlaySession;
import net.minecraft.class_1268;
import net.minecraft.class_2540;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The server's rules and the session's connection, on a game started in this JVM (the agent comes with the tests). */
class ServerChecksTest {
    @TempDir
    static Path gameDir;
    static PlaySession session;

    @BeforeAll
    static void start() throws Exception {
        FabricLoader.gameDir = gameDir;
        session = Launcher.start();
    }

    private static String play(String... commands) {
        PrintStream original = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            for (String command : commands) {
                session.command(command);
            }
        } finally {
            // Restored in finally, so output goes back to the console even if a command throws.
            System.setOut(original);
        }
        return out.toString();
    }

    private static void forgeRelease(int ticks) {
        class_2540 buf = PacketByteBufs.create();
        // The enum constant class_1268.field_5808 goes first, then the claimed draw ticks.
        buf.method_10817(class_1268.field_5808);
        buf.writeInt(ticks);
        ClientPlayNetworking.send(NetworkHandler.BOW_RELEASE_PACKET, buf);
    }

    @Test
    void reloadReadsTheServerConfigAgain() throws Exception {
        Path file = gameDir.resolve("config/bow-mechanics-server.json5");
        Files.writeString(file, "{\"enabled\": false}");
        play("reload");
        assertFalse(ServerConfig.enabled());
        Files.writeString(file, "{\"enabled\": true}");
        play("reload");
        assertTrue(ServerConfig.enabled());
    }

    @Test
    void releasesNeedARecordedDrawAndAreCappedByTheServersTicks() {
        // A right-click use records a draw start on the server without shooting.
        assertFalse(play("hold main bow", "press right", "tick", "release right", "tick 3").contains("arrow"));
        forgeRelease(1000);
        // 1000 claimed ticks yield only power 0.20, limited by the ticks the server counted for
        // the one-tick draw.
        assertTrue(play("tick").contains("arrow bow power=0.20"));
        forgeRelease(1000);
        // The shot used up the recorded draw, so a second forged release fires nothing.
        assertFalse(play("tick").contains("arrow"));

        // A draw recorded before leaving and rejoining is gone afterwards.
        play("press right", "tick", "release right", "leave", "join");
        forgeRelease(1000);
        assertFalse(play("tick 3").contains("arrow"));
    }

    @Test
    void leavingResetsTheInputAndTheServerFlag() {
        play("hold main bow", "press left", "tick 5");
        assertTrue(BowState.isLeftClickCharging);
        // Cleared here to show that leaving sets it back to true.
        BowState.serverEnabled = false;
        play("leave");
        assertFalse(BowState.isLeftClickCharging);
        assertTrue(BowState.serverEnabled);
        // Keys are released and the player rejoins because the other tests share this session.
        play("release left", "release right", "join", "tick 5");
    }

    @Test
    void clientConfigFallbacks() {
        ClientConfig loaded = ClientConfig.INSTANCE;
        ClientConfig.INSTANCE = new ClientConfig();
        ClientConfig.INSTANCE.fovMultiplier = 0.7;
        ClientConfig.INSTANCE.aimSensitivityMultiplier = -0.5;
        ClientConfig.INSTANCE.zoomSpeed = 5;
        // A negative aim multiplier falls back to the FOV multiplier, 0.7.
        assertEquals(0.7, ClientConfig.aimSensitivity());
        // Zoom speed comes back as 1.0 for 5 and as 0.01 for 0.
        assertEquals(1.0F, ClientConfig.zoomSpeed());
        ClientConfig.INSTANCE.zoomSpeed = 0;
        assertEquals(0.01F, ClientConfig.zoomSpeed());
        // The file's config goes back so later tests see it.
        ClientConfig.INSTANCE = loaded;
    }
}
