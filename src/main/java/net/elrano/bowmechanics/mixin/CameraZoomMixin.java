/*
 * Multiplies the computed field of view by a factor that moves from 1.0 toward
 * ClientConfig.fovMultiplier() as BowState's zoom progress rises. The value is left unchanged
 * while the overhaul is inactive or the zoom is zero.
 */
package net.elrano.bowmechanics.mixin;

import net.elrano.bowmechanics.config.ClientConfig;
import net.elrano.bowmechanics.state.BowState;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_757.class)
public class CameraZoomMixin {

    /**
     * Scale the field of view toward the configured aim multiplier as the
     * aim zoom eases in.
     */
    @Inject(
            method = "method_3196",
            at = @At("RETURN"),
            cancellable = true
    )
    private void zoomWhenAiming(class_4184 camera, float tickDelta, boolean changingFov, CallbackInfoReturnable<Double> cir) {
        if (!BowState.isActive()) return;

        float zoom = BowState.getZoomProgress(tickDelta);
        if (zoom <= 0.0f) return;

        // At zoom 0.5 with multiplier 0.9 the factor is 0.95, and at zoom 1.0 it is 0.9.
        cir.setReturnValue(cir.getReturnValue() * class_3532.method_16436(zoom, 1.0, ClientConfig.fovMultiplier()));
    }
}
