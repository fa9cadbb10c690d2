// Stand-in for PlayerAnimator's KeyframeAnimationPlayer: plays its animation from the moment it is made.
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

public class KeyframeAnimationPlayer implements IAnimation {
    private final KeyframeAnimation animation;

    public KeyframeAnimationPlayer(KeyframeAnimation animation, int tick) {
        this.animation = animation;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public String toString() {
        return animation.toString();
    }
}
