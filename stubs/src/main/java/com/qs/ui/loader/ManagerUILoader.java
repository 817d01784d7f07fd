/*
 * Loads a UI layout from the parameter's folder plus the name plus ".json". The file is parsed
 * twice: getDependencies lists every node's image as a Texture dependency, and loadSync builds the
 * ManagerUIEditor. loadAsync does nothing.
 */
package com.qs.ui.loader;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.qs.ui.ManagerUIEditor;

/**
 * Stand-in for the UI editor's loader: reads folder + name + ".json" and loads the layout's
 * pictures as its dependencies, so unloading the layout unloads them too.
 */
public class ManagerUILoader extends AsynchronousAssetLoader<ManagerUIEditor, ManagerUILoader.ManagerUIParameter> {

    public ManagerUILoader(FileHandleResolver resolver) {
        super(resolver);
    }

    private JsonValue read(String fileName, ManagerUIParameter parameter) {
        return new JsonReader().parse(resolve(parameter.folder + fileName + ".json"));
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, ManagerUIParameter parameter) {
        Array<AssetDescriptor> images = new Array<AssetDescriptor>();
        addImages(read(fileName, parameter), images);
        return images;
    }

    private void addImages(JsonValue node, Array<AssetDescriptor> images) {
        String image = node.getString("image", null);
        if (image != null) {
            images.add(new AssetDescriptor<Texture>(image, Texture.class));
        }
        JsonValue children = node.get("children");
        if (children != null) {
            for (JsonValue child : children) {
                addImages(child, images);
            }
        }
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, ManagerUIParameter parameter) {
    }

    @Override
    public ManagerUIEditor loadSync(AssetManager manager, String fileName, FileHandle file, ManagerUIParameter parameter) {
        return new ManagerUIEditor(read(fileName, parameter), manager);
    }

    public static class ManagerUIParameter extends AssetLoaderParameters<ManagerUIEditor> {
        public final String folder;

        public ManagerUIParameter(String folder) {
            this.folder = folder;
        }
    }
}
