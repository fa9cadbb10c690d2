// Stand-in for Minecraft's GameOptions (intermediary class_315): the two mouse bindings, F1, sensitivity and FOV.
package net.minecraft;

public class class_315 {
    public final class_304 field_1904 = new class_304(1);
    public final class_304 field_1886 = new class_304(0);
    public boolean field_1842;
    public final class_7172<Double> mouseSensitivity = new class_7172<>(0.5);
    public final class_7172<Integer> fov = new class_7172<>(70);
}
