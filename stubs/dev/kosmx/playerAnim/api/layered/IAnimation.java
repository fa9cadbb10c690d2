// Stand-in for PlayerAnimator's IAnimation: an animation that is playing or not.
package dev.kosmx.playerAnim.api.layered;

public interface IAnimation {
    boolean isActive();
}
