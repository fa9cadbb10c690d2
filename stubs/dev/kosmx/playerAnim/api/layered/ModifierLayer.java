// Stand-in for PlayerAnimator's ModifierLayer: holds the animation set on it and prints each change.
package dev.kosmx.playerAnim.api.layered;

public class ModifierLayer<T extends IAnimation> implements IAnimation {
    private T animation;

    public void setAnimation(T animation) {
        this.animation = animation;
        System.out.println("animation " + (animation == null ? "none" : animation));
    }

    public T getAnimation() {
        return animation;
    }

    @Override
    public boolean isActive() {
        return animation != null && animation.isActive();
    }

    @Override
    public String toString() {
        return String.valueOf(animation);
    }
}
