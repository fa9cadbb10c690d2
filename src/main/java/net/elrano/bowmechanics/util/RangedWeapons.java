/*
 * Sorts item stacks into class_1753 or class_1764 items and finds which hand of an entity holds
 * one. getStack returns class_1799.field_8037 instead of null, and getDrawProgress turns use ticks
 * into a fraction.
 */
package net.elrano.bowmechanics.util;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_3532;

// Tiny util to get held ranged weapons.
public final class RangedWeapons {
    private RangedWeapons() {
    }

    public static boolean isRanged(class_1799 stack) {
        return stack.method_7909() instanceof class_1753 || stack.method_7909() instanceof class_1764;
    }

    public static boolean isCrossbow(class_1799 stack) {
        return stack.method_7909() instanceof class_1764;
    }

    // is an entity holding a ranged weapon?
    public static boolean isHolding(class_1309 entity) {
        return getHand(entity) != null;
    }

    public static class_1268 getHand(class_1309 entity) {
        // The method_6047 stack is checked first, so when both hands qualify field_5808 is
        // returned.
        if (isRanged(entity.method_6047())) {
            return class_1268.field_5808;
        }

        if (isRanged(entity.method_6079())) {
            return class_1268.field_5810;
        }

        return null;
    }

    public static class_1799 getStack(class_1309 entity) {
        class_1268 hand = getHand(entity);
        return hand == null ? class_1799.field_8037 : entity.method_5998(hand);
    }

    // Draw progress from 0f to 1f
    public static float getDrawProgress(class_1799 stack, int useTicks) {
        if (isCrossbow(stack)) {
            int pullTime = class_1764.method_7775(stack);
            // A non-positive pull time counts as fully drawn and avoids dividing by zero. For
            // example, 10 of 20 ticks gives 0.5, and 30 clamps to 1.
            return pullTime <= 0 ? 1f : class_3532.method_15363((float) useTicks / pullTime, 0f, 1f);
        }

        // Every other stack goes to class_1753.method_7722, with no clamping applied here.
        return class_1753.method_7722(useTicks);
    }
}
