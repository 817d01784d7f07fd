/*
 * Starts the game: create makes the shared batch, loads the level list and assets, then opens the
 * tutorial or the menu by the stored sticktuto value. The static getters hand out shared objects,
 * each made on first call: a skeleton renderer, a font and textures. getGame casts the instance
 * that PoolBase's constructor records, so it gives null before the game is built.
 */
package com.garrevio.pool.ms;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.garrevio.pool.ms.assets.Assets;
import com.garrevio.pool.ms.data.LevelData;
import com.garrevio.pool.ms.screen.GameScreenTutorial;
import com.garrevio.pool.ms.screen.MenuScreen2;
import com.qs.assets.MyAssets;

public class PoolGame extends PoolBase {

    private static SkeletonRenderer skeletonRenderer;
    private static BitmapFont font;

    public Batch batch;
    // index of the level being played, into LevelData.instance.levelpath
    public int gameid;
    public PlatformAll platformAll;
    public Assets assets;

    public PoolGame(PlatformAll platformAll) {
        this.platformAll = platformAll;
    }

    public static PoolGame getGame() {
        // The cast holds because the launcher builds a PoolGame, and PoolBase's constructor stores
        // it as the base.
        return (PoolGame) getBase();
    }

    public static SkeletonRenderer getSkeletonRenderer() {
        if (skeletonRenderer == null) {
            // Made on first call and kept in a static field, so every screen draws through one
            // renderer.
            skeletonRenderer = new SkeletonRenderer();
        }
        return skeletonRenderer;
    }

    /**
     * The one font of every label.
     */
    public static BitmapFont getFont() {
        if (font == null) {
            font = new BitmapFont();
        }
        return font;
    }

    /**
     * A picture through the one AssetManager, loaded on first use and kept.
     */
    public static Texture getTexture(String path) {
        if (!MyAssets.getManager().isLoaded(path)) {
            MyAssets.getManager().load(path, Texture.class);
            // Blocks until this one texture is loaded, so the get below can return it at once.
            MyAssets.getManager().finishLoadingAsset(path);
        }
        return MyAssets.getManager().get(path, Texture.class);
    }

    @Override
    public void create() {
        // Made here, not in the constructor, since libGDX has its graphics context only once
        // create runs.
        batch = new SpriteBatch();
        // Must be built before the branch below reads sticktuto; it reads the preferences and
        // Levels/levels.txt.
        LevelData.instance = new LevelData();
        assets = new Assets();
        // The tutorial comes first until a level has been entered once.
        if (LevelData.instance.sticktuto == 1) {
            setScreen(new GameScreenTutorial());
        } else {
            setScreen(new MenuScreen2(false));
        }
    }
}
