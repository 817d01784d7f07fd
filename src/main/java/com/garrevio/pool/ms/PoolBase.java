package com.garrevio.pool.ms;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

/**
 * Holds what every screen shares: the level and board files picked last.
 */
public abstract class PoolBase extends Game {

    private static PoolBase base;

    // level file opened by the next GameScreen2
    public FileHandle levelFile;
    // board file named by the level file last loaded
    public FileHandle boardFile;

    public PoolBase() {
        base = this;
    }

    public static PoolBase getBase() {
        return base;
    }

    /**
     * A new viewport for each stage, 1280 x 720 at least, extended to fill the window.
     */
    public static ExtendViewport getShipeiExtendViewport() {
        return new ExtendViewport(1280, 720);
    }
}
