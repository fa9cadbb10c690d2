package net.elrano.bowmechanics.mixin;

import net.elrano.bowmechanics.state.BowState;
import net.elrano.bowmechanics.util.RangedWeapons;
import net.minecraft.class_1268;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_746.class)
public class ClientPlayerEntityMixin {

    /**
     * Prevent the hand swing animation while holding a ranged weapon.
     *
     * method_6104 = ClientPlayerEntity.swingHand(Hand hand)
     */
    @Inject(
            method = "method_6104",
            at = @At("HEAD"),
            cancellable = true
    )
    private void preventBowSwing(class_1268 hand, CallbackInfo ci) {
        // Vanilla swings are untouched while the overhaul is off.
        if (!BowState.isActive()) return;

        class_746 player = (class_746) (Object) this;
        // Also cancels when the swinging hand is empty but RangedWeapons.isHolding reports a
        // ranged weapon.
        if (RangedWeapons.isRanged(player.method_5998(hand)) || RangedWeapons.isHolding(player)) {
            ci.cancel();
        }
    }

    /**
     * Keep the item in use while left-click charging.
     *
     * method_6007 = ClientPlayerEntity.tickMovement()
     */
    @Inject(method = "method_6007", at = @At("HEAD"))
    private void maintainBowCharge(CallbackInfo ci) {
        // Runs every movement tick, but only while left-click charging.
        if (!BowState.isActive() || !BowState.isLeftClickCharging) return;

        class_746 player = (class_746) (Object) this;

        // If a ranged weapon is held but no item is in use, start using it again.
        class_1268 hand = RangedWeapons.getHand(player);

        // A null hand means no ranged weapon is held. Use restarts only when nothing is in use, so
        // an ongoing draw is not reset.
        if (hand != null && !player.method_6115()) {
            player.method_6019(hand);
        }
    }

}
