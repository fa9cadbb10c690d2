// Stand-in for PlayerAnimator's PlayerAnimationRegistry: the animations the session's resource packs supplied.
package dev.kosmx.playerAnim.minecraftApi;

import java.util.HashMap;
import java.util.Map;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import net.minecraft.class_2960;

public final class PlayerAnimationRegistry {
    private static final Map<class_2960, KeyframeAnimation> ANIMATIONS = new HashMap<>();

    public static KeyframeAnimation getAnimation(class_2960 id) {
        return ANIMATIONS.get(id);
    }

    /**
     * The registry fills only through this call here; PlayerAnimator fills it from resource packs
     * as they load.
     */
    public static void supply(class_2960 id) {
        ANIMATIONS.put(id, new KeyframeAnimation(id.toString()));
    }
}
