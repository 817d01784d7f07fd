package com.garrevio.pool.ms.engine;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.qs.assets.MyAssets;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.loader.ManagerUILoader;

import java.io.File;

/**
 * Builds the back picture and the board's layers from their layouts under ccs/.
 */
public class BoardBuilder {

    // type of the board last built; 2 has a lower layer
    public static int boardType;

    // the layout "back" + i, holding "back"
    public static Group createBack(int i) {
        return createLayout("back" + i);
    }

    /**
     * The layout named by the board file's name, holding "boardhole", "board" and "boardfront",
     * each laid over the board as the screens lay the game group.
     */
    public static Group createGroup2(String path) {
        boardType = GameStateData.instance.boardData.type;
        Group group = createLayout(new File(path).getName());
        for (String name : new String[] { "boardhole", "board", "boardfront" }) {
            Actor layer = group.findActor(name);
            if (layer != null) {
                layer.setOrigin(Align.center);
                layer.setScale(Math.min(0.34118468F, 0.3421118F));
                layer.setPosition(640.0F, 360.0F, Align.center);
            }
        }
        return group;
    }

    /**
     * A new actor tree of the layout ccs/name.json, loaded first if need be.
     */
    public static Group createLayout(String name) {
        if (!MyAssets.getManager().isLoaded(name)) {
            MyAssets.getManager().load(name, ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter("ccs/"));
            MyAssets.getManager().finishLoadingAsset(name);
        }
        return MyAssets.getManager().get(name, ManagerUIEditor.class).createGroup();
    }
}
