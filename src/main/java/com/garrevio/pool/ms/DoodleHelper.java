package com.garrevio.pool.ms;

/**
 * The platform's ad service.
 */
public interface DoodleHelper {
    void showBanner(boolean show);
}
