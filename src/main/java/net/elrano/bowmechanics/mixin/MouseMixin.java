/*
 * While aiming, rescales the mouse sensitivity value that mouse handling reads, by a factor eased
 * from 1.0 toward ClientConfig.aimSensitivity() by the zoom progress.
 */
package net.elrano.bowmechanics.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import net.elrano.bowmechanics.config.ClientConfig;
import net.elrano.bowmechanics.state.BowState;
import net.minecraft.class_312;
import net.minecraft.class_3532;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_312.class)
public class MouseMixin {

    /**
     * Scale the mouse sensitivity option read while aiming, eased in by the
     * aim zoom progress toward the configured aim sensitivity.
     */
    @ModifyExpressionValue(
            method = "method_1606",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_7172;method_41753()Ljava/lang/Object;", ordinal = 0)
    )
    private Object scaleSensitivityWhileAiming(Object sensitivity) {
        // Progress is sampled with a partial tick of 1.0, not the frame's own. A value that is not
        // a Double passes through unchanged.
        float zoom = BowState.getZoomProgress(1.0f);
        if (BowState.isActive() && zoom > 0.0f && sensitivity instanceof Double value) {
            return value * class_3532.method_16436(zoom, 1.0, ClientConfig.aimSensitivity());
        }
        return sensitivity;
    }
}
