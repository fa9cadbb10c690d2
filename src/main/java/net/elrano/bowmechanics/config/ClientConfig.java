/*
 * Client-side options for the bow overhaul, each read through a static accessor that uses the
 * shared INSTANCE and returns that field's default whenever INSTANCE is null. The zoom and mouse
 * mixins call these accessors instead of the fields, so a missing instance never causes an error.
 */
package net.elrano.bowmechanics.config;

import net.elrano.slimesapi.config.Comment;
import net.elrano.slimesapi.config.SlimesConfig;
import net.minecraft.class_3532;

public class ClientConfig {

    @SlimesConfig
    public static ClientConfig INSTANCE;

    public static String getFile() { return ConfigLoader.getFile("bow-mechanics.json5"); }

    @Comment("Use the bow overhaul (left-click to draw, right-click to aim). Set false for vanilla bow controls. Default: true")
    public boolean enabled = true;

    @Comment("Set FOV Multiplier for aiming. Default: 0.9")
    public double fovMultiplier = 0.9;

    @Comment("How quickly the aim zoom eases in and out, per tick. 1.0 is instant, lower is slower. Default: 0.25")
    public double zoomSpeed = 0.25;

    /**
     * Any negative value, not only -1, makes aimSensitivity() return fovMultiplier instead.
     */
    @Comment("Mouse sensitivity multiplier while aiming. -1 matches the FOV multiplier automatically. Default: -1")
    public double aimSensitivityMultiplier = -1.0;

    @Comment("Show the draw-strength indicator while charging. Default: true")
    public boolean showChargeIndicator = true;

    @Comment("Play draw-strength feedback sounds while charging. Default: true")
    public boolean drawSounds = true;

    @Comment("Camera kick on release, scaled by draw strength. 0 disables it. Default: 1.0")
    public double recoilStrength = 1.0;

    public static boolean enabled() {
        return INSTANCE == null || INSTANCE.enabled;
    }

    public static double fovMultiplier() {
        return INSTANCE == null ? 0.9 : INSTANCE.fovMultiplier;
    }

    public static float zoomSpeed() {
        // The configured speed is bounded to 0.01 through 1.0, so 0 becomes 0.01 and 5 becomes
        // 1.0.
        return INSTANCE == null ? 0.25F : (float) class_3532.method_15350(INSTANCE.zoomSpeed, 0.01, 1.0);
    }

    public static double aimSensitivity() {
        if (INSTANCE == null) {
            // With no instance this returns 0.9, the same result the default -1 gives when it
            // falls through to the default fovMultiplier.
            return 0.9;
        }
        return INSTANCE.aimSensitivityMultiplier < 0.0 ? INSTANCE.fovMultiplier : INSTANCE.aimSensitivityMultiplier;
    }

    public static boolean showChargeIndicator() {
        return INSTANCE == null || INSTANCE.showChargeIndicator;
    }

    public static boolean drawSounds() {
        return INSTANCE == null || INSTANCE.drawSounds;
    }

    public static double recoilStrength() {
        return INSTANCE == null ? 1.0 : INSTANCE.recoilStrength;
    }
}
