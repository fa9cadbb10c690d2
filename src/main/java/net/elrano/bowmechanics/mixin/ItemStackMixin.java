package net.elrano.bowmechanics.mixin;

import net.elrano.bowmechanics.state.BowState;
import net.minecraft.class_1753;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * While left-click charging, report a bow's max use time as 72000 so the bow
 * can be kept in use.
 *
 * method_7935 is ItemStack.getMaxUseTime.
 */
@Mixin(class_1799.class)
public class ItemStackMixin {

    @Inject(
            method = "method_7935",
            at = @At("HEAD"),
            cancellable = true
    )
    private void ensureBowHasUseTime(CallbackInfoReturnable<Integer> cir) {
        class_1799 stack = (class_1799) (Object) this;
        // The flag is static and global, so while it is set this applies to every bow stack, not
        // only the held one.
        if (stack.method_7909() instanceof class_1753 && BowState.isLeftClickCharging) {
            // A fixed value, whatever the stack's own use time.
            cir.setReturnValue(72000);
        }
    }
}
