// Stand-in for PlayerAnimator's AnimationStack: a player's layers by priority.
package dev.kosmx.playerAnim.api.layered;

import java.util.Map;
import java.util.TreeMap;

public class AnimationStack {
    private final Map<Integer, IAnimation> layers = new TreeMap<>();

    public void addAnimLayer(int priority, IAnimation layer) {
        layers.put(priority, layer);
    }

    /** What the player shows: the animation of its highest active layer. */
    @Override
    public String toString() {
        return layers.values().stream().filter(IAnimation::isActive).reduce((below, above) -> above).map(Object::toString).orElse("none");
    }
}
