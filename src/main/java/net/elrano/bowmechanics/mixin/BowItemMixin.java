package net.elrano.bowmechanics.mixin;

import net.elrano.bowmechanics.config.ServerConfig;
import net.elrano.bowmechanics.network.BowServerGuard;
import net.elrano.bowmechanics.network.ServerDrawTracker;
import net.elrano.bowmechanics.state.BowState;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1753;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1753.class)
public class BowItemMixin {

    /**
     * Gate every attempt to fire the bow with the mod's firing guard.
     *
     * Client: while the overhaul is active, cancel firing unless
     * BowState.shouldFireArrow is set.
     *
     * Server: while the overhaul is enabled in ServerConfig, a fire only
     * proceeds while the BowServerGuard flag is set.
     *
     * method_7840 is BowItem's "onStoppedUsing".
     */
    @Inject(
            method = "method_7840",
            at = @At("HEAD"),
            cancellable = true
    )
    private void preventRightClickFire(
            class_1799 stack,
            class_1937 world,
            class_1309 user,
            int remainingUseTicks,
            CallbackInfo ci
    ) {
        // Client branch. It always returns, so the ServerConfig check below never runs on this
        // side.
        if (world.field_9236) {
            // Cancelling at HEAD skips the whole vanilla release, including the arrow. Only the
            // mod's own fire path, which sets shouldFireArrow, gets through.
            if (BowState.isActive() && !BowState.shouldFireArrow) {
                ci.cancel();
            }
            return;
        }
        // The server check is independent of the client's BowState. While enabled, a release
        // outside BowServerGuard is cancelled even if the client sent it.
        if (ServerConfig.enabled() && !BowServerGuard.isFiring()) {
            ci.cancel();
        }
    }

    /**
     * Start the server-side draw timer when a server player begins drawing
     * the bow with the same hand.
     *
     * method_7836 is BowItem's "use".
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
        // No timer is started on the client, or when the server has the overhaul disabled.
        if (world.field_9236 || !ServerConfig.enabled()) {
            return;
        }
        if (user instanceof class_3222 serverPlayer) {
            // The timer starts only if use actually began with this hand, so a refused use does
            // not start it.
            if (serverPlayer.method_6115() && serverPlayer.method_6058() == hand) {
                ServerDrawTracker.onDrawStarted(serverPlayer);
            }
        }
    }
}
