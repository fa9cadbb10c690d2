package net.elrano.bowmechanics.mixin;

import net.elrano.bowmechanics.state.BowState;
import net.minecraft.class_1309;
import net.minecraft.class_1753;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * While a bow is in use during left-click charging, report the item use time
 * as the active item's max use time minus the remaining use time.
 *
 * method_6014 is LivingEntity.getItemUseTimeLeft.
 */
@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

    @Shadow
    protected abstract int method_6014();

    @Inject(
            method = "method_6048",
            at = @At("HEAD"),
            cancellable = true
    )
    private void overrideBowUseTime(CallbackInfoReturnable<Integer> cir) {
        class_1309 entity = (class_1309) (Object) this;

        // All three must hold; otherwise the vanilla use time is returned.
        if (!entity.method_6115() || !(entity.method_6030().method_7909() instanceof class_1753)
                || !BowState.isLeftClickCharging) {
            return;
        }

        // The max comes from method_7935, which ItemStackMixin reports as 72000 while charging.
        int useTimeLeft = method_6014();
        int maxUseTime = entity.method_6030().method_7935();
        // For example, a max of 72000 with 71980 left gives 20 ticks drawn.
        cir.setReturnValue(maxUseTime - useTimeLeft);
    }
}
