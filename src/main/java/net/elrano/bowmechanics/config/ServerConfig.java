/*
 * Server-side switch for the bow overhaul. enabled() reports true when INSTANCE is null. While it
 * is true, the bow and crossbow mixins let a shot proceed only under BowServerGuard.
 */
package net.elrano.bowmechanics.config;

import net.elrano.slimesapi.config.Comment;
import net.elrano.slimesapi.config.SlimesConfig;

public class ServerConfig {

    @SlimesConfig
    public static ServerConfig INSTANCE;

    public static String getFile() { return ConfigLoader.getFile("bow-mechanics-server.json5"); }

    @Comment("Allow the bow overhaul on this server. Set false to force vanilla bow controls for every player. Default: true")
    public boolean enabled = true;

    public static boolean enabled() {
        return INSTANCE == null || INSTANCE.enabled;
    }
}
