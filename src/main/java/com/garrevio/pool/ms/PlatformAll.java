package com.garrevio.pool.ms;

/**
 * The platform's services, handed in by the launcher.
 */
public class PlatformAll {
    public DoodleHelper doodleHelper;

    public PlatformAll(DoodleHelper doodleHelper) {
        this.doodleHelper = doodleHelper;
    }
}
