package com.qs.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.loader.ManagerUILoader;

/**
 * Stand-in for the shared asset library: the one AssetManager, which also loads UI layouts.
 */
public class MyAssets {
    private static AssetManager manager;

    public static AssetManager getManager() {
        if (manager == null) {
            manager = new AssetManager();
            manager.setLoader(ManagerUIEditor.class, new ManagerUILoader(new InternalFileHandleResolver()));
        }
        return manager;
    }
}
