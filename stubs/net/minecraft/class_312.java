// Stand-in for Minecraft's Mouse (intermediary class_312): turns the player by the cursor move times the sensitivity.
package net.minecraft;

public class class_312 {
    private final class_310 client;
    private double deltaX;
    private double deltaY;

    public class_312(class_310 client) {
        this.client = client;
    }

    public void move(double dx, double dy) {
        deltaX += dx;
        deltaY += dy;
    }

    public void method_1606() {
        double sensitivity = client.field_1690.mouseSensitivity.method_41753();
        if (deltaX == 0 && deltaY == 0 || client.field_1724 == null) {
            return;
        }
        // The game scales the move by (0.6s + 0.2)³ × 8 and then 0.15; here by s alone.
        double yaw = deltaX * sensitivity;
        double pitch = deltaY * sensitivity;
        deltaX = 0;
        deltaY = 0;
        client.field_1724.method_36457(class_3532.method_15363(client.field_1724.method_36455() + (float) pitch, -90.0F, 90.0F));
        System.out.printf("turn yaw=%.2f pitch=%.2f%n", yaw, pitch);
    }
}
