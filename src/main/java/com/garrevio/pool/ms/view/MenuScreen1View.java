/*
 * Builds one menu page from the page's MapData and asset tables: the map layout, its title, planes
 * flying straight lines and ships on cubic Bezier curves, both repeating forever, and a grid of
 * level buttons. It also puts the page's tile pixmap in map_tile_pixmap under the map name, and
 * MenuScreen2 checks that entry to decide whether a cached page can be reused. Each level button
 * opens its level through MenuScreen2.openLevel.
 */
package com.garrevio.pool.ms.view;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ArrayMap;
import com.garrevio.pool.ms.PoolGame;
import com.garrevio.pool.ms.assets.Assets;
import com.garrevio.pool.ms.data.LevelData;
import com.garrevio.pool.ms.engine.BoardBuilder;
import com.garrevio.pool.ms.screen.MapData;
import com.garrevio.pool.ms.screen.MenuScreen2;

/**
 * A map page of the menu: the map's layout and title, a button for each of its levels, and its
 * planes and ships going round.
 */
public class MenuScreen1View extends Group {

    static final float PLANE_TIME = 6f;
    static final float SHIP_TIME = 10f;

    public MenuScreen1View(int page) {
        Assets assets = PoolGame.getGame().assets;
        MapData map = assets.mapData[page];
        setSize(1280, 720);
        setTouchable(Touchable.childrenOnly);
        addActor(BoardBuilder.createLayout(map.name));

        Label title = new Label(map.title, new Label.LabelStyle(PoolGame.getFont(), Color.WHITE));
        title.setFontScale(3);
        title.setAlignment(Align.center);
        title.setPosition(640, 680, Align.center);
        addActor(title);

        for (Vector2[] line : assets.planeLine[page]) {
            Image plane = new Image(PoolGame.getTexture("menu/plane.png"));
            plane.setOrigin(Align.center);
            // Each plane line holds a start and an end, and the plane is turned once to face from
            // start to end.
            plane.setRotation(new Vector2(line[1]).sub(line[0]).angleDeg());
            // An instant move back to the start comes before the timed glide, so each lap begins
            // again at line[0] instead of flying back.
            plane.addAction(Actions.forever(Actions.sequence(
                    Actions.moveToAligned(line[0].x, line[0].y, Align.center),
                    Actions.moveToAligned(line[1].x, line[1].y, Align.center, PLANE_TIME))));
            addActor(plane);
        }
        for (final Vector2[] line : assets.shipLine[page]) {
            final Image ship = new Image(PoolGame.getTexture("menu/ship.png"));
            // The action passes percent from 0 to 1 over SHIP_TIME, mapped onto the curve through
            // line[0..3]; at and tmp are reused so no vectors are allocated each frame.
            ship.addAction(Actions.forever(new TemporalAction(SHIP_TIME) {
                final Vector2 at = new Vector2();
                final Vector2 tmp = new Vector2();

                @Override
                protected void update(float percent) {
                    Bezier.cubic(at, percent, line[0], line[1], line[2], line[3], tmp);
                    ship.setPosition(at.x, at.y, Align.center);
                }
            }));
            addActor(ship);
        }

        // The level tile is a Pixmap of the map's, freed when the map is evicted.
        ArrayMap<String, Pixmap> pixmaps = new ArrayMap<String, Pixmap>();
        Pixmap tile = new Pixmap(64, 64, Pixmap.Format.RGBA8888);
        tile.setColor(Color.GOLD);
        tile.fillCircle(32, 32, 31);
        pixmaps.put("tile", tile);
        assets.map_tile_pixmap.put(map.name, pixmaps);
        // One texture is shared by all of this page's buttons.
        Texture tileTexture = new Texture(tile);

        // ten buttons a row, from the top left
        int last = Math.min(assets.front[page] + map.all, LevelData.instance.levelpath.size);
        for (int i = assets.front[page]; i < last; i++) {
            // Copied to a final so each listener keeps its own level.
            final int gameid = i;
            int n = i - assets.front[page];
            Group button = new Group();
            button.setName("level" + gameid);
            button.setSize(64, 64);
            // Columns sit 100 apart from x 190 and rows 100 down from y 560; e.g. n 13 lands in
            // column 3, row 1, at (490, 460).
            button.setPosition(190 + n % 10 * 100, 560 - n / 10 * 100);
            button.addActor(new Image(tileTexture));
            Label number = new Label(String.valueOf(gameid + 1), new Label.LabelStyle(PoolGame.getFont(), Color.BLACK));
            number.setFontScale(2);
            number.setAlignment(Align.center);
            number.setSize(64, 64);
            button.addActor(number);
            button.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    MenuScreen2.openLevel(gameid);
                }
            });
            addActor(button);
        }
    }
}
