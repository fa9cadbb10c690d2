// Stand-in for Minecraft's TypedActionResult (intermediary class_1271): whether a use was accepted.
package net.minecraft;

public class class_1271<T> {
    public final boolean accepted;
    public final T value;

    public class_1271(boolean accepted, T value) {
        this.accepted = accepted;
        this.value = value;
    }

    public static <T> class_1271<T> method_22431(T value) {
        return new class_1271<>(false, value);
    }
}
