// Stand-in for Minecraft's CrossbowItem (intermediary class_1764): plain charge and shot rules.
package net.minecraft;

public class class_1764 extends class_1792 {
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (method_7781(stack)) {
            if (!world.field_9236) {
                System.out.println("arrow crossbow");
            }
            stack.charged = false;
        } else {
            user.method_6019(hand);
        }
        return new class_1271<>(true, stack);
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        if (!method_7781(stack) && stack.method_7935() - remainingUseTicks >= method_7775(stack)) {
            stack.charged = true;
            if (!world.field_9236) {
                System.out.println("charged");
            }
        }
    }

    /**
     * The game takes five ticks off per Quick Charge level; here it is always 25.
     */
    public static int method_7775(class_1799 stack) {
        return 25;
    }

    public static boolean method_7781(class_1799 stack) {
        return stack.charged;
    }

    @Override
    public int method_7881(class_1799 stack) {
        return method_7775(stack) + 3;
    }
}
