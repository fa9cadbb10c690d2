// Stand-in for Minecraft's ClientPlayerInteractionManager (intermediary class_636): item use on the client, forwarded to the server's player as the game's packets are.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_636 {
    private final MinecraftServer server;
    private final class_3222 serverPlayer;

    public class_636(MinecraftServer server, class_3222 serverPlayer) {
        this.server = server;
        this.serverPlayer = serverPlayer;
    }

    public void interactItem(class_746 player) {
        use(player);
        server.execute(() -> use(serverPlayer));
    }

    public void stopUsingItem(class_746 player) {
        player.stopUsingItem();
        server.execute(serverPlayer::stopUsingItem);
    }

    private static void use(class_1657 player) {
        for (class_1268 hand : class_1268.values()) {
            if (player.method_5998(hand).method_7909().method_7836(player.method_37908(), player, hand).accepted) {
                return;
            }
        }
    }
}
