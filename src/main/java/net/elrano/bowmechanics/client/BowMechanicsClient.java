/*
 * Client entry point that wires up config, animations, networking and the HUD, then runs an input
 * loop at the end of every client tick. While a ranged weapon is held, a left-click becomes a draw
 * by forcing the use binding pressed, and a right-click only zooms. Releasing the left button
 * sends the hand and use time to the server and starts a short fire cooldown. Press and release
 * edges depend on the was-pressed fields being saved at the end of each tick, and state is torn
 * down whenever the weapon or player goes away.
 */
package net.elrano.bowmechanics.client;

import net.elrano.bowmechanics.config.ClientConfig;
import net.elrano.bowmechanics.config.ConfigLoader;
import net.elrano.bowmechanics.integration.PlayerAnimatorIntegration;
import net.elrano.bowmechanics.network.NetworkHandler;
import net.elrano.bowmechanics.state.BowState;
import net.elrano.bowmechanics.util.RangedWeapons;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1268;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public class BowMechanicsClient implements ClientModInitializer {
    /**
     * Physical button states from the previous tick, compared with the current ones to find press
     * and release edges.
     */
    private static boolean wasLeftClickPressed = false;
    private static boolean wasRightClickPressed = false;
    /**
     * Ticks left after a release during which no new draw may start; releaseDraw sets it to 3 and
     * it counts down one per tick.
     */
    private static int fireDelayTicks = 0;

    @Override
    public void onInitializeClient() {
        ConfigLoader.initClient();
        PlayerAnimatorIntegration.init();
        NetworkHandler.initClient();
        BowHudRenderer.init();
        ClientTickEvents.END_CLIENT_TICK.register(BowMechanicsClient::onClientTick);
    }

    private static void onClientTick(class_310 client) {
        BowState.clientEnabled = ClientConfig.enabled();

        // Without a player, world or interaction manager there is nothing to drive, so state is
        // cleared but zoom still eases toward its target.
        if (client.field_1724 == null || client.field_1687 == null || client.field_1761 == null) {
            clearState();
            tickZoom();
            return;
        }

        if (BowState.isActive() && RangedWeapons.isHolding(client.field_1724)) {
            tickRangedWeapon(client);
        } else {
            clearState();
        }

        tickZoom();
        AimFeedback.tickCamera(client.field_1724);
    }

    private static void tickRangedWeapon(class_310 client) {
        class_1799 weapon = RangedWeapons.getStack(client.field_1724);
        class_1268 hand = RangedWeapons.getHand(client.field_1724);

        boolean isCrossbow = RangedWeapons.isCrossbow(weapon);
        // Crossbows never get custom animations, so any pull animation still running when a
        // crossbow is held is stopped.
        if (isCrossbow && PlayerAnimatorIntegration.isPulling()) {
            PlayerAnimatorIntegration.stopAnimations();
        }

        // The physical state is read because this method overwrites both bindings' pressed flags
        // below, so the bindings no longer reflect the real buttons.
        boolean rightClickPressed = isPhysicallyPressed(client.field_1690.field_1904, client);
        boolean leftClickPressed = isPhysicallyPressed(client.field_1690.field_1886, client);
        boolean isUsingWeapon = client.field_1724.method_6115();

        if (rightClickPressed && !wasRightClickPressed) {
            BowState.isZooming = true;
            if (!BowState.isLeftClickCharging) {
                if (hasCustomAnimations(weapon)) {
                    PlayerAnimatorIntegration.startPullAnimation();
                }
            }
        }
        if (!rightClickPressed && wasRightClickPressed) {
            BowState.isZooming = false;
            if (!BowState.isLeftClickCharging && PlayerAnimatorIntegration.isAvailable()) {
                PlayerAnimatorIntegration.stopAnimations();
            }
        }

        if (leftClickPressed && !wasLeftClickPressed) {
            if (!BowState.isLeftClickCharging && fireDelayTicks == 0) {
                startCharging(weapon);
            }
        }

        // Holding the use binding down makes the game start drawing the weapon; this repeats each
        // tick until the item is in use and is skipped during the cooldown.
        if (BowState.isLeftClickCharging && fireDelayTicks == 0 && !isUsingWeapon) {
            client.field_1690.field_1904.method_23481(true);
        }

        // Draw sounds only play once the weapon is actually in use.
        if (BowState.isLeftClickCharging && isUsingWeapon) {
            AimFeedback.tickDrawSounds(client, weapon, client.field_1724.method_6048());
        }

        // Release sets shouldFireArrow true and the delay to 3 after this block has already run,
        // so the flag survives exactly one tick before being cleared here. If left is still held
        // when the delay reaches 0, a new draw starts at once and forces use directly, since the
        // check above already ran this tick.
        if (fireDelayTicks > 0) {
            fireDelayTicks--;
            BowState.shouldFireArrow = false;

            if (fireDelayTicks == 0 && leftClickPressed) {
                startCharging(weapon);
                client.field_1690.field_1904.method_23481(true);
            }
        }

        if (!leftClickPressed && wasLeftClickPressed) {
            if (BowState.isLeftClickCharging) {
                BowState.isLeftClickCharging = false;
                releaseDraw(client, hand, weapon, isUsingWeapon);
            }
        }

        // Right-click alone only zooms: its use binding is held up unless a left-click draw needs
        // it.
        if (rightClickPressed && !BowState.isLeftClickCharging) {
            client.field_1690.field_1904.method_23481(false);
        }

        // Forcing the attack binding up keeps left-click from also performing a normal attack.
        if (leftClickPressed) {
            client.field_1690.field_1886.method_23481(false);
        }

        wasLeftClickPressed = leftClickPressed;
        wasRightClickPressed = rightClickPressed;
    }

    private static void startCharging(class_1799 weapon) {
        BowState.isLeftClickCharging = true;
        BowState.shouldFireArrow = false;
        AimFeedback.resetDrawSounds();

        if (hasCustomAnimations(weapon)) {
            PlayerAnimatorIntegration.startPullAnimation();
        }
    }

    private static void releaseDraw(class_310 client, class_1268 hand, class_1799 weapon, boolean isUsingWeapon) {
        boolean isCrossbow = RangedWeapons.isCrossbow(weapon);
        boolean isCrossbowLoaded = isCrossbow && class_1764.method_7781(weapon);

        // A release that never got the weapon into use, with no loaded crossbow, only lets go of
        // the forced use binding, with no packet, animation or recoil.
        if (!isUsingWeapon && !isCrossbowLoaded) {
            client.field_1690.field_1904.method_23481(false);
            AimFeedback.resetDrawSounds();
            return;
        }

        int itemUseTime = client.field_1724.method_6048();
        // A loaded crossbow counts as full draw regardless of use time.
        float drawProgress = isCrossbowLoaded ? 1.0F : RangedWeapons.getDrawProgress(weapon, itemUseTime);

        if (hasCustomAnimations(weapon)) {
            PlayerAnimatorIntegration.playReleaseAnimation();
        }

        BowState.shouldFireArrow = true;

        // The receiver has to read the hand before the use-time int, matching this write order.
        class_2540 buf = PacketByteBufs.create();
        buf.method_10817(hand);
        buf.writeInt(itemUseTime);
        ClientPlayNetworking.send(NetworkHandler.BOW_RELEASE_PACKET, buf);

        client.field_1690.field_1904.method_23481(false);
        fireDelayTicks = 3;
        AimFeedback.resetDrawSounds();

        // Recoil only when the release actually fires a projectile.
        boolean willFire = isCrossbow ? (isCrossbowLoaded || drawProgress >= 1.0F) : (drawProgress > 0.1F);
        // Example: a bow released at progress 0.05 gets no kick while one at 0.5 does, and an
        // unloaded crossbow needs full draw.
        if (willFire) {
            AimFeedback.applyRecoil(drawProgress);
        }
    }

    private static void tickZoom() {
        BowState.prevZoomProgress = BowState.zoomProgress;

        float target = BowState.isZooming ? 1.0f : 0.0f;
        // Each tick moves zoom by a zoomSpeed fraction of the remaining distance; with speed 0.5
        // starting from 0 it goes 0.5, 0.75, 0.875 and so on.
        BowState.zoomProgress = class_3532.method_16439(ClientConfig.zoomSpeed(), BowState.zoomProgress, target);

        if (Math.abs(target - BowState.zoomProgress) < 0.001f) {
            BowState.zoomProgress = target;
        }
    }

    private static void clearState() {
        // Teardown runs only when a draw or zoom was active. The edge flags are always cleared, so
        // a button still held counts as a fresh press later. A draw's forced use binding goes back
        // to the button's real state.
        if (BowState.isLeftClickCharging || BowState.isZooming) {
            if (BowState.isLeftClickCharging) {
                class_310 client = class_310.method_1551();
                client.field_1690.field_1904.method_23481(isPhysicallyPressed(client.field_1690.field_1904, client));
            }
            BowState.resetInput();
            fireDelayTicks = 0;
            AimFeedback.reset();

            if (PlayerAnimatorIntegration.isAvailable()) {
                PlayerAnimatorIntegration.stopAnimations();
            }
        }
        wasLeftClickPressed = false;
        wasRightClickPressed = false;
    }

    /**
     * Custom pull and release animations apply only to non-crossbow weapons, and only when the
     * animation integration reports itself available.
     */
    private static boolean hasCustomAnimations(class_1799 stack) {
        return PlayerAnimatorIntegration.isAvailable()
                && !RangedWeapons.isCrossbow(stack);
    }

    private static boolean isPhysicallyPressed(class_304 binding, class_310 client) {
        class_3675.class_306 boundKey = KeyBindingHelper.getBoundKeyOf(binding);
        long windowHandle = client.method_22683().method_4490();

        // Mouse-bound keys are polled with the GLFW mouse-button query, and keyboard keys go
        // through the key-state check.
        if (boundKey.method_1442() == class_3675.class_307.field_1672) {
            return GLFW.glfwGetMouseButton(windowHandle, boundKey.method_1444()) == GLFW.GLFW_PRESS;
        }
        return class_3675.method_15987(windowHandle, boundKey.method_1444());
    }
}
