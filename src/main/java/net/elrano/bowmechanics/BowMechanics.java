/*
 * Common entry point that runs once when the mod loads: it logs startup, loads the configuration,
 * sets up datapack-driven configuration with a true flag, and registers the server-side
 * networking, in that order.
 */
package net.elrano.bowmechanics;

import net.elrano.bowmechanics.config.ConfigLoader;
import net.elrano.bowmechanics.network.NetworkHandler;
import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BowMechanics implements ModInitializer {
    public static final String MOD_ID = "bow-mechanics";
    public static final String MOD_NAME = "Bow Mechanics";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("[{}] Initializing Bow Mechanics Overhaul", MOD_NAME);
        ConfigLoader.init();
        ConfigLoader.initDatapack(true);
        NetworkHandler.initServer();
    }
}
