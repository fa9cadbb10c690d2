package net.elrano.bowmechanics.state;

import net.minecraft.class_3532;

public final class BowState {

    private BowState() {}

    // current input state (client input only)
    public static boolean isLeftClickCharging = false;
    public static boolean shouldFireArrow = false;
    public static boolean isZooming = false;

    // zoom interpolation helpers (client render only)
    public static float zoomProgress = 0.0F;
    public static float prevZoomProgress = 0.0F;

    /** Client-local enable switch. */
    public static boolean clientEnabled = true;

    /** Server-advertised master switch. Defaults true until the server's config arrives. */
    public static boolean serverEnabled = true;

    /**
     * Both switches must be on; either one being false disables the mechanics.
     */
    public static boolean isActive() {
        return clientEnabled && serverEnabled;
    }

    public static float getZoomProgress(float tickDelta) {
        return class_3532.method_16439(tickDelta, prevZoomProgress, zoomProgress);
    }

    /**
     * Only the input flags are cleared; zoom progress and both enable switches keep their values.
     */
    public static void resetInput() {
        isLeftClickCharging = false;
        shouldFireArrow = false;
        isZooming = false;
    }
}
