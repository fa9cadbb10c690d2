package net.elrano.bowmechanics.client;

import net.elrano.bowmechanics.config.ClientConfig;
import net.elrano.bowmechanics.util.RangedWeapons;
import net.minecraft.class_1109;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_746;

/**
 * Local feedback for releasing a ranged weapon: a brief camera recoil kick on release and
 * a handful of pitch-stepped draw clicks climbing to a brighter chime when the weapon is
 * fully drawn.
 *
 * {@link ClientConfig#recoilStrength()} scales the recoil; the other values are fixed constants.
 */
public final class AimFeedback {
    /** Camera kick at full draw, scaled by {@link ClientConfig#recoilStrength()}. */
    private static final float MAX_KICK_DEGREES = 2.0F;
    /** Portion of the kick that is recovered afterwards. */
    private static final float RECOVERY_FRACTION = 0.7F;
    /** Number of steps the draw progress is split into for sounds (0.25, 0.5, 0.75, 1.0). */
    private static final int DRAW_SOUND_STEPS = 4;

    /** Upward kick still to apply, in degrees (negative = pitch up). */
    private static float pendingKick = 0.0F;
    /** Downward recovery still to apply, in degrees. */
    private static float pendingRecovery = 0.0F;
    /** Last reached draw step, so each step plays its sound only once. */
    private static int lastDrawSoundStep = -1;

    private AimFeedback() {}

    /**
     * Queues a kick in proportion to the draw. At strength 1.0 and full draw, the camera kicks 2.0
     * degrees up and then recovers 1.4, a net rise of 0.6. A strength of zero or less turns recoil
     * off.
     */
    public static void applyRecoil(float drawProgress) {
        double strength = ClientConfig.recoilStrength();
        if (strength <= 0.0) { return; }

        float kick = (float) (MAX_KICK_DEGREES * strength * class_3532.method_15363(drawProgress, 0.0F, 1.0F));
        // Stacked releases add up.
        pendingKick -= kick;
        pendingRecovery += kick * RECOVERY_FRACTION;
    }

    /** Advances the kick/recovery animation. Call once per client tick. */
    public static void tickCamera(class_746 player) {
        float pitchDelta;
        // The kick drains completely before recovery starts, so the two never move the camera in
        // the same tick.
        if (pendingKick != 0.0F) {
            // The kick is applied quickly.
            pitchDelta = takeStep(pendingKick, 0.6F);
            pendingKick -= pitchDelta;
        } else if (pendingRecovery != 0.0F) {
            // The recovery eases back more slowly.
            pitchDelta = takeStep(pendingRecovery, 0.25F);
            pendingRecovery -= pitchDelta;
        } else {
            return;
        }
        player.method_36457(class_3532.method_15363(player.method_36455() + pitchDelta, -90.0F, 90.0F));
    }

    /** Plays the staged draw sounds while charging: three rising steps, then a brighter note
     *  on reaching full draw. Call once per client tick while the weapon is being drawn. */
    public static void tickDrawSounds(class_310 client, class_1799 weapon, int useTicks) {
        if (!ClientConfig.drawSounds()) { return; }

        float progress = RangedWeapons.getDrawProgress(weapon, useTicks);
        // Steps run from 0 to 4: progress 0.6 gives step 2 and full draw gives step 4. Steps only
        // rise until resetDrawSounds, so holding at one level plays nothing more.
        int step = (int) (progress * DRAW_SOUND_STEPS);
        if (step <= lastDrawSoundStep) { return; }
        lastDrawSoundStep = step;

        if (progress >= 1.0F) {
            play(client, class_3417.field_14626, 1.4F, 0.5F);
        } else if (step > 0) {
            // Pitch and volume climb with progress: at 0.5 the pitch is 1.15 and the volume 0.3.
            play(client, class_3417.field_14860, 0.9F + 0.5F * progress, 0.2F + 0.2F * progress);
        }
    }

    public static void resetDrawSounds() {
        lastDrawSoundStep = -1;
    }

    /**
     * Unlike resetDrawSounds, this also drops any queued camera motion.
     */
    public static void reset() {
        pendingKick = 0.0F;
        pendingRecovery = 0.0F;
        lastDrawSoundStep = -1;
    }

    /**
     * Each tick takes this fraction of what remains: at 0.6, a -2.0 kick moves -1.2 and leaves
     * -0.8.
     */
    private static float takeStep(float remaining, float fraction) {
        // Finish the remainder once it is below 0.01 degrees instead of approaching it forever.
        return Math.abs(remaining) < 0.01F ? remaining : remaining * fraction;
    }

    private static void play(class_310 client, class_3414 sound, float pitch, float volume) {
        client.method_1483().method_4873(class_1109.method_4757(sound, pitch, volume));
    }
}
