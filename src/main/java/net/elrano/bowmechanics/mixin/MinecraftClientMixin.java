/*
 * Makes the hooked client method return false without running while the overhaul is active and the
 * local player holds a ranged weapon, which keeps a left-click draw from punching.
 */
package net.elrano.bowmechanics.mixin;

import net.elrano.bowmechanics.state.BowState;
import net.elrano.bowmechanics.util.RangedWeapons;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_310.class)
public class MinecraftClientMixin {

    @Inject(
            method = "method_1536",
            at = @At("HEAD"),
            cancellable = true
    )
    private void preventBowPunching(CallbackInfoReturnable<Boolean> cir) {
        class_310 client = (class_310) (Object) this;
        // The player is null-checked before it is handed to RangedWeapons.isHolding.
        if (BowState.isActive() && client.field_1724 != null && RangedWeapons.isHolding(client.field_1724)) {
            cir.setReturnValue(false);
        }
    }
}
