// Stand-in for PlayerAnimator's PlayerAnimationAccess: each player's animation stack.
package dev.kosmx.playerAnim.minecraftApi;

import java.util.Map;
import java.util.WeakHashMap;

import dev.kosmx.playerAnim.api.layered.AnimationStack;
import net.minecraft.class_746;

public final class PlayerAnimationAccess {
    private static final Map<class_746, AnimationStack> STACKS = new WeakHashMap<>();

    public static AnimationStack getPlayerAnimLayer(class_746 player) {
        // Made on demand; PlayerAnimator stores it on the player.
        return STACKS.computeIfAbsent(player, p -> new AnimationStack());
    }
}
