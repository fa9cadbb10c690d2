package net.elrano.bowmechanics.network;

/**
 * Records whether the server is currently firing a ranged weapon on
 * behalf of a player. Set around the item-use calls in
 * {@link NetworkHandler}.
 */
public final class BowServerGuard {
    /**
     * Per-thread flag that starts false, so only the thread that called beginFiring sees firing as
     * true.
     */
    private static final ThreadLocal<Boolean> FIRING = ThreadLocal.withInitial(() -> false);

    private BowServerGuard() {}

    public static void beginFiring() {
        FIRING.set(true);
    }

    public static void endFiring() {
        FIRING.set(false);
    }

    public static boolean isFiring() {
        return FIRING.get();
    }
}
