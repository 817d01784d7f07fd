package com.garrevio.pool.ms;

/**
 * Debug switches; both stay off in a release build.
 */
public class PoolSetting {
    // drops the board layers by 30 units
    public static boolean debug4 = false;
    // green screen in place of the front board for games 11 and 29
    public static boolean debug5 = false;
}
