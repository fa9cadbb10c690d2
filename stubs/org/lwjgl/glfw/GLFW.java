// Stand-in for LWJGL's GLFW: the play session's mouse, whose buttons the session presses and releases.
package org.lwjgl.glfw;

public final class GLFW {
    public static final int GLFW_RELEASE = 0;
    public static final int GLFW_PRESS = 1;

    private static final int[] MOUSE_BUTTONS = new int[8];

    public static int glfwGetMouseButton(long window, int button) {
        return MOUSE_BUTTONS[button];
    }

    public static void setMouseButton(int button, boolean down) {
        MOUSE_BUTTONS[button] = down ? GLFW_PRESS : GLFW_RELEASE;
    }
}
