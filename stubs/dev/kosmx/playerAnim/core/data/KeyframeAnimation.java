// Stand-in for PlayerAnimator's KeyframeAnimation: an animation a resource pack supplied, known by its id.
package dev.kosmx.playerAnim.core.data;

public final class KeyframeAnimation {
    private final String id;

    public KeyframeAnimation(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
