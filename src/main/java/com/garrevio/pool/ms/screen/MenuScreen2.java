/*
 * Runs the level-select menu. show builds the stage, opens the page holding the current gameid and
 * adds two arrow buttons that step one page at a time. showPage loads that page's map, reuses or
 * rebuilds its view and swaps it in behind the arrows. openLevel stores gameid and its level file,
 * then switches to GameScreen2.
 */
package com.garrevio.pool.ms.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.garrevio.pool.ms.PoolBase;
import com.garrevio.pool.ms.PoolGame;
import com.garrevio.pool.ms.assets.Assets;
import com.garrevio.pool.ms.data.LevelData;
import com.garrevio.pool.ms.view.MenuScreen1View;
import com.qs.assets.MyAssets;
import com.qs.stage.ShipeiStage;

/**
 * The menu: one map page at a time, with buttons to the next and the previous page.
 */
public class MenuScreen2 extends ScreenAdapter {

    public ShipeiStage stage;
    // set when the tutorial leaves for the level that levelFile names
    private boolean openLevel;
    /**
     * Stays -1 until the first showPage; the arrows are added only after that call, so they always
     * step from a real page.
     */
    private int page = -1;
    private MenuScreen1View pageView;

    public MenuScreen2(boolean openLevel) {
        this.openLevel = openLevel;
    }

    /**
     * Opens a level: sets gameid and levelFile and shows GameScreen2.
     */
    public static void openLevel(int gameid) {
        PoolGame.getGame().gameid = gameid;
        PoolBase.getBase().levelFile = Gdx.files.internal("Levels/" + LevelData.instance.levelpath.get(gameid));
        PoolGame.getGame().setScreen(new GameScreen2());
    }

    @Override
    public void show() {
        stage = new ShipeiStage(PoolBase.getShipeiExtendViewport(), PoolGame.getGame().batch);
        Assets assets = PoolGame.getGame().assets;

        // the page holding gameid first
        int first = 0;
        // Keeps the last page whose front is at or below gameid, which holds when fronts rise with
        // p; e.g. fronts 0, 20, 40 with gameid 25 leave first at 1.
        for (int p = 0; p < assets.allpage; p++) {
            if (assets.front[p] <= PoolGame.getGame().gameid) {
                first = p;
            }
        }
        showPage(first);

        stage.addActor(pageButton("<", 50, -1));
        stage.addActor(pageButton(">", 1230, 1));
        Gdx.input.setInputProcessor(stage);
    }

    private Label pageButton(String text, float x, final int step) {
        Label button = new Label(text, new Label.LabelStyle(PoolGame.getFont(), Color.WHITE));
        button.setFontScale(4);
        button.setAlignment(Align.center);
        button.setSize(80, 80);
        button.setPosition(x, 360, Align.center);
        button.setName(text);
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                int next = page + step;
                // Out-of-range steps do nothing, so '<' on page 0 or '>' on the last page is
                // ignored.
                if (next >= 0 && next < PoolGame.getGame().assets.allpage) {
                    showPage(next);
                }
            }
        });
        return button;
    }

    /**
     * Loads page p's map and shows its view, made anew where absent or where its map had been
     * evicted.
     */
    void showPage(int p) {
        Assets assets = PoolGame.getGame().assets;
        String name = assets.mapData[p].name;
        assets.loadMap(name, p);
        // Blocks until everything queued with the manager is loaded, so the view built below can
        // use the map at once.
        MyAssets.getManager().finishLoading();

        MenuScreen1View view = assets.loadedMenuscreenView.get(p);
        // A cached view is rebuilt when its map's entry is missing from map_tile_pixmap, because
        // the view's constructor is what puts that entry back.
        if (view == null || !assets.map_tile_pixmap.containsKey(name)) {
            view = new MenuScreen1View(p);
            assets.loadedMenuscreenView.put(p, view);
        }
        if (pageView != null) {
            pageView.remove();
        }
        pageView = view;
        page = p;
        // Index 0 puts the page behind the arrow buttons, so the arrows stay drawn on top and
        // clickable.
        stage.getRoot().addActorAt(0, view);
    }

    @Override
    public void render(float delta) {
        // Checked before acting, so the switch to the level happens on the first frame and the
        // menu is never drawn.
        if (openLevel) {
            openLevel = false;
            PoolGame.getGame().setScreen(new GameScreen2());
            return;
        }
        // Caps the step at 1/30 s so one long frame cannot jump the actions forward.
        stage.act(Math.min(delta, 1 / 30f));
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height);
    }
}
