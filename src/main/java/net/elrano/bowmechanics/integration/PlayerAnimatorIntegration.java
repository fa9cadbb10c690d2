/*
 * Plays an optional pull or release animation on the local player through PlayerAnimator, using
 * one static modifier layer tied to the entity it was added to. init() must run first, because
 * every other method returns at once until it finds the library class. Only startPullAnimation()
 * builds the layer, and the other methods act on it only if it exists. Library exceptions are
 * swallowed, so a failure just leaves the animation unplayed.
 */
package net.elrano.bowmechanics.integration;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * Optional player-animation layer, used only when PlayerAnimator is loaded
 * (see {@link #isAvailable()}).
 */
public class PlayerAnimatorIntegration {

    /**
     * Both ids are in the spell_engine namespace, and if the registry holds no clip under an id,
     * nothing plays.
     */
    private static final class_2960 PULL_ANIMATION =
            new class_2960("spell_engine", "archery_pull");

    private static final class_2960 RELEASE_ANIMATION =
            new class_2960("spell_engine", "archery_release");

    private static boolean isPlayerAnimatorLoaded = false;
    /**
     * The layer is created on the first pull for each player entity, and reused for later pull,
     * release and stop calls.
     */
    private static ModifierLayer<IAnimation> modifierLayer = null;
    private static class_746 layerPlayer = null;

    public static void init() {
        try {
            // Looking the class up by name turns an absent library into a caught
            // ClassNotFoundException.
            Class.forName("dev.kosmx.playerAnim.api.layered.ModifierLayer");
            isPlayerAnimatorLoaded = true;
        } catch (ClassNotFoundException e) {
            isPlayerAnimatorLoaded = false;
        }
    }

    public static boolean isAvailable() {
        return isPlayerAnimatorLoaded;
    }

    public static void startPullAnimation() {
        if (!isPlayerAnimatorLoaded) return;

        class_746 player = class_310.method_1551().field_1724;
        if (player == null) return;

        try {
            // This is a reference comparison, so any new entity object gets a new layer, and the
            // previous layer is no longer held here.
            if (modifierLayer == null || layerPlayer != player) {
                var animationContainer = PlayerAnimationAccess.getPlayerAnimLayer(player);

                modifierLayer = new ModifierLayer<>();
                // A respawn or rejoin brings a new player entity, which gets a layer of its own.
                animationContainer.addAnimLayer(1000, modifierLayer);
                layerPlayer = player;
            }

            KeyframeAnimation pullAnim = PlayerAnimationRegistry.getAnimation(PULL_ANIMATION);
            // If no clip is registered, the layer keeps whatever animation it already had.
            if (pullAnim != null) {
                modifierLayer.setAnimation(new KeyframeAnimationPlayer(pullAnim, 0));
            }
        } catch (Exception e) {
        }
    }

    public static void playReleaseAnimation() {
        if (!isPlayerAnimatorLoaded) return;

        class_746 player = class_310.method_1551().field_1724;
        if (player == null) return;

        try {
            // Before the first pull there is no layer, so a release at that point plays nothing.
            if (modifierLayer != null) {
                KeyframeAnimation releaseAnim = PlayerAnimationRegistry.getAnimation(RELEASE_ANIMATION);
                if (releaseAnim != null) {
                    modifierLayer.setAnimation(new KeyframeAnimationPlayer(releaseAnim, 0));
                }
            }
        } catch (Exception e) {
        }
    }

    public static void stopAnimations() {
        if (!isPlayerAnimatorLoaded) return;

        try {
            if (modifierLayer != null) {
                // Clearing the animation leaves the layer attached, so the next pull reuses it.
                modifierLayer.setAnimation(null);
            }
        } catch (Exception e) {
        }
    }

    public static boolean isPulling() {
        if (!isPlayerAnimatorLoaded || modifierLayer == null) {
            return false;
        }

        try {
            IAnimation currentAnim = modifierLayer.getAnimation();
            // Any active animation counts, so a release clip that is still playing also reads as
            // pulling.
            return currentAnim != null && currentAnim.isActive();
        } catch (Exception e) {
            return false;
        }
    }
}
