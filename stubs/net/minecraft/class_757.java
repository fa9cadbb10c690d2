// Stand-in for Minecraft's GameRenderer (intermediary class_757): the FOV is the FOV option.
package net.minecraft;

public class class_757 {
    private final class_310 client;

    public class_757(class_310 client) {
        this.client = client;
    }

    public double method_3196(class_4184 camera, float tickDelta, boolean changingFov) {
        return client.field_1690.fov.method_41753();
    }
}
