// Stand-in for Minecraft's LivingEntity (intermediary class_1309): two hands and the item in use, dropped when the hand no longer holds it.
package net.minecraft;

public class class_1309 extends class_1297 {
    private class_1799 mainHand = class_1799.field_8037;
    private class_1799 offHand = class_1799.field_8037;
    private class_1799 activeItem = class_1799.field_8037;
    private class_1268 activeHand;
    private int useTimeLeft;

    public class_1309(class_1937 world) {
        super(world);
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    public class_1799 method_6079() {
        return offHand;
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? mainHand : offHand;
    }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) {
            mainHand = stack;
        } else {
            offHand = stack;
        }
    }

    public boolean method_6115() {
        return !activeItem.method_7960();
    }

    public class_1268 method_6058() {
        return activeHand;
    }

    public class_1799 method_6030() {
        return activeItem;
    }

    public int method_6048() {
        return method_6115() ? activeItem.method_7935() - useTimeLeft : 0;
    }

    public int method_6014() {
        return useTimeLeft;
    }

    public void method_6019(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (!stack.method_7960() && !method_6115()) {
            activeItem = stack;
            activeHand = hand;
            useTimeLeft = stack.method_7935();
        }
    }

    public void method_6021() {
        activeItem = class_1799.field_8037;
        useTimeLeft = 0;
    }

    public void stopUsingItem() {
        if (method_6115()) {
            activeItem.method_7909().method_7840(activeItem, method_37908(), this, useTimeLeft);
        }
        method_6021();
    }

    public void method_6104(class_1268 hand) {
        System.out.println(hand == class_1268.field_5808 ? "swing main" : "swing off");
    }

    /**
     * The game ends a use when the countdown reaches zero for items not used on release; here the
     * count only drops, even below zero.
     */
    public void method_6007() {
        if (method_6115() && method_5998(activeHand) != activeItem) {
            method_6021();
        }
        if (method_6115()) {
            useTimeLeft--;
        }
    }
}
