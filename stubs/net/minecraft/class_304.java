// Stand-in for Minecraft's KeyBinding (intermediary class_304): a binding to a mouse button, its state and queued presses.
package net.minecraft;

public class class_304 {
    public final class_3675.class_306 boundKey;
    private boolean pressed;
    private int timesPressed;

    public class_304(int mouseButton) {
        this.boundKey = new class_3675.class_306(class_3675.class_307.field_1672, mouseButton);
    }

    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }

    public boolean method_1434() {
        return pressed;
    }

    public void press() {
        timesPressed++;
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }
}
