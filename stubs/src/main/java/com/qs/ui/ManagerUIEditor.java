package com.qs.ui;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Stand-in for the UI editor's layouts: a loaded layout file, a tree of nodes (name, x, y, width,
 * height, visible, image, children). A node with an image is an Image of that picture that takes no
 * touch, any other a Group that passes touches on to its children.
 */
public class ManagerUIEditor {
    private final JsonValue layout;
    private final AssetManager manager;

    public ManagerUIEditor(JsonValue layout, AssetManager manager) {
        this.layout = layout;
        this.manager = manager;
    }

    /**
     * A new actor tree of the layout on each call; nodes are found with findActor(name).
     */
    public Group createGroup() {
        return (Group) build(layout);
    }

    private Actor build(JsonValue node) {
        Actor actor;
        String image = node.getString("image", null);
        if (image != null) {
            actor = new Image(manager.get(image, Texture.class));
            actor.setTouchable(Touchable.disabled);
        } else {
            Group group = new Group();
            group.setTouchable(Touchable.childrenOnly);
            JsonValue children = node.get("children");
            if (children != null) {
                for (JsonValue child : children) {
                    group.addActor(build(child));
                }
            }
            actor = group;
        }
        actor.setName(node.getString("name", null));
        actor.setBounds(node.getFloat("x", 0), node.getFloat("y", 0),
                node.getFloat("width", actor.getWidth()), node.getFloat("height", actor.getHeight()));
        actor.setVisible(node.getBoolean("visible", true));
        return actor;
    }
}
