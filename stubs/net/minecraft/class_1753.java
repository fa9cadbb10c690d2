// Stand-in for Minecraft's BowItem (intermediary class_1753): plain draw and shot rules.
package net.minecraft;

public class class_1753 extends class_1792 {
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        user.method_6019(hand);
        return new class_1271<>(true, user.method_5998(hand));
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        float pull = method_7722(stack.method_7935() - remainingUseTicks);
        if (!world.field_9236 && pull >= 0.1F) {
            System.out.printf("arrow bow power=%.2f%n", pull);
        }
    }

    /**
     * The game eases the pull as (f*f + 2f)/3 with f = ticks/20, so 10 ticks gives 0.42; here it
     * gives 0.5.
     */
    public static float method_7722(int useTicks) {
        return Math.min(useTicks / 20.0F, 1.0F);
    }

    @Override
    public int method_7881(class_1799 stack) {
        return 72000;
    }
}
