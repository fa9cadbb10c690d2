// Stand-in for Minecraft's MinecraftServer: a tick counter and the tasks queued for its thread.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

public class MinecraftServer {
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private int ticks;

    public int method_3780() {
        return ticks;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void tick() {
        ticks++;
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }
}
