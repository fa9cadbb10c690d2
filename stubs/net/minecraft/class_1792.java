// Stand-in for Minecraft's Item (intermediary class_1792): an item that no use starts.
package net.minecraft;

public class class_1792 {
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return new class_1271<>(false, user.method_5998(hand));
    }

    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
    }

    public int method_7881(class_1799 stack) {
        return 0;
    }
}
