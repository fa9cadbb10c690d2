/*
 * Draws a 12 by 3 pixel charge bar just under the crosshair, and init registers render as a HUD
 * callback. Each frame the bar appears only when a player exists, the HUD is not hidden, the mod
 * and the indicator are enabled, and a left-click draw is active with the item actually in use.
 */
package net.elrano.bowmechanics.client;

import net.elrano.bowmechanics.config.ClientConfig;
import net.elrano.bowmechanics.state.BowState;
import net.elrano.bowmechanics.util.RangedWeapons;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Renders the charge indicator beneath the crosshair while a left-click draw is in progress.
 */
public final class BowHudRenderer {
    private static final int BAR_WIDTH = 12;
    private static final int BAR_HEIGHT = 3;
    /** Pixels below screen center (the crosshair row). */
    private static final int BAR_OFFSET_Y = 12;
    private static final int BACKDROP_COLOR = 0x90000000;
    /** Light grey while drawing, green at full draw. */
    private static final int PARTIAL_COLOR = 0xFFE0E0E0;
    private static final int FULL_COLOR = 0xFF7DE87D;

    private BowHudRenderer() {}

    public static void init() {
        HudRenderCallback.EVENT.register(BowHudRenderer::render);
    }

    private static void render(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1690.field_1842) {
            return;
        }

        if (!BowState.isActive() || !ClientConfig.showChargeIndicator()) { return; }

        if (!BowState.isLeftClickCharging || !client.field_1724.method_6115()) {
            return;
        }

        class_1799 weapon = RangedWeapons.getStack(client.field_1724);
        if (weapon.method_7960()) {
            return;
        }

        float progress = RangedWeapons.getDrawProgress(weapon, client.field_1724.method_6048());
        int x = (context.method_51421() - BAR_WIDTH) / 2;
        int y = context.method_51443() / 2 + BAR_OFFSET_Y;

        // The backdrop reaches one pixel past the bar on each side, forming a frame around the
        // fill.
        context.method_25294(x - 1, y - 1, x + BAR_WIDTH + 1, y + BAR_HEIGHT + 1, BACKDROP_COLOR);
        // Fill width is the bar width times draw progress, rounded: progress 0.5 fills 6 pixels,
        // while progress below about 0.04 rounds to 0 and only the backdrop is drawn.
        int filled = Math.round(BAR_WIDTH * progress);
        if (filled > 0) {
            context.method_25294(x, y, x + filled, y + BAR_HEIGHT, progress >= 1.0F ? FULL_COLOR : PARTIAL_COLOR);
        }
    }
}
