// Stand-in for Minecraft's World (intermediary class_1937): which side it is on and its server.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_1937 {
    public final boolean field_9236;
    final MinecraftServer server;

    public class_1937(boolean isClient, MinecraftServer server) {
        this.field_9236 = isClient;
        this.server = server;
    }
}
