// Stand-in for Minecraft's ItemStack (intermediary class_1799): an item and a crossbow's charged flag.
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(new class_1792());

    private final class_1792 item;
    public boolean charged;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public class_1792 method_7909() {
        return item;
    }

    public boolean method_7960() {
        return this == field_8037;
    }

    public int method_7935() {
        return item.method_7881(this);
    }
}
