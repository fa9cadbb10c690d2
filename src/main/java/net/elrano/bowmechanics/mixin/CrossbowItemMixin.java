package net.elrano.bowmechanics.mixin;

import net.elrano.bowmechanics.config.ServerConfig;
import net.elrano.bowmechanics.network.BowServerGuard;
import net.elrano.bowmechanics.network.ServerDrawTracker;
import net.elrano.bowmechanics.state.BowState;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1764.class)
public class CrossbowItemMixin {

    /**
     * Gate the crossbow's charged right-click fire, mirroring {@link BowItemMixin}.
     *
     * method_7836 is CrossbowItem's "use". On the client the charged shot is
     * only allowed while the firing guard is set; on the server it is only
     * allowed while the BowServerGuard flag is set.
     */
    @Inject(
            method = "method_7836",
            at = @At("HEAD"),
            cancellable = true
    )
    private void gateChargedFire(
            class_1937 world,
            class_1657 user,
            class_1268 hand,
            CallbackInfoReturnable<class_1271<class_1799>> cir
    ) {
        // The stack is read from the hand before deciding, since only a charged stack is gated.
        class_1799 stack = user.method_5998(hand);
        // Uncharged use is loading; it passes through so loading and the draw timer at RETURN
        // still work.
        if (!class_1764.method_7781(stack)) {
            // Only a charged crossbow fires on use.
            return;
        }
        if (world.field_9236) {
            // Mirrors the bow gate: a charged shot on the client needs shouldFireArrow while the
            // overhaul is active.
            if (BowState.isActive() && !BowState.shouldFireArrow) {
                // Setting the return value ends use() here, so the shot is skipped and the stack
                // returned.
                cir.setReturnValue(class_1271.method_22431(stack));
            }
        } else if (ServerConfig.enabled() && !BowServerGuard.isFiring()) {
            cir.setReturnValue(class_1271.method_22431(stack));
        }
    }

    /**
     * Start the server-side draw timer when a server player begins loading a
     * crossbow with the same hand, like {@link BowItemMixin}.
     */
    @Inject(
            method = "method_7836",
            at = @At("RETURN")
    )
    private void trackDrawStart(
            class_1937 world,
            class_1657 user,
            class_1268 hand,
            CallbackInfoReturnable<class_1271<class_1799>> cir
    ) {
        // No timer is started on the client or when the server has the overhaul disabled.
        if (world.field_9236 || !ServerConfig.enabled()) {
            return;
        }
        if (user instanceof class_3222 serverPlayer) {
            // The timer starts only when the player is now using the crossbow with this same hand.
            if (serverPlayer.method_6115() && serverPlayer.method_6058() == hand) {
                ServerDrawTracker.onDrawStarted(serverPlayer);
            }
        }
    }
}
