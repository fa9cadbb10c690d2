// Stand-in for Minecraft's ClientPlayerEntity (intermediary class_746), which declares its own swing and movement tick.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746(class_1937 world) {
        super(world);
    }

    @Override
    public void method_6104(class_1268 hand) {
        super.method_6104(hand);
    }

    @Override
    public void method_6007() {
        super.method_6007();
    }
}
