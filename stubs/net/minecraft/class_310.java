// Stand-in for Minecraft's MinecraftClient (intermediary class_310): the client's player, options and task queue.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

public class class_310 {
    private static class_310 instance;

    public class_746 field_1724;
    public class_1937 field_1687;
    public class_636 field_1761;
    public final class_315 field_1690 = new class_315();
    private final class_1041 window = new class_1041();
    private final class_1144 soundManager = new class_1144();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public boolean method_1536() {
        System.out.println("attack");
        field_1724.method_6104(class_1268.field_5808);
        return true;
    }

    /**
     * The game runs a task at once when called on its own thread; here every task waits for
     * runTasks.
     */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }
}
