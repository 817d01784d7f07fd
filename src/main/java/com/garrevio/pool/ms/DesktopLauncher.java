package com.garrevio.pool.ms;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.qs.ad.BannerAdService;

/**
 * Desktop start. Runs with assets/ as its working directory, since level files name their board
 * by a path relative to it.
 */
public class DesktopLauncher {
    public static void main(String[] arg) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Pool");
        config.setWindowedMode(1280, 720);
        config.setForegroundFPS(60);
        new Lwjgl3Application(new PoolGame(new PlatformAll(new BannerAdService())), config);
    }
}
