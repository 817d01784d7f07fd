/*
 * Runs each test against a fresh PoolGame on a headless libGDX application whose GL is a Mockito
 * mock. The application is made once per JVM, while the game, its batch, LevelData and Assets are
 * made again before each test. The game's setScreen counts switches to MenuScreen2 in menus.
 * Subclasses step screens in fixed 1/30 s frames. They send touches by building InputEvents and
 * firing them straight on the actor that Stage.hit finds.
 */
package com.garrevio.pool.ms;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.garrevio.pool.ms.assets.Assets;
import com.garrevio.pool.ms.data.LevelData;
import com.garrevio.pool.ms.screen.MenuScreen2;
import com.qs.ad.BannerAdService;
import com.qs.assets.AssetsValues;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Runs the game on the headless backend with a mocked GL and batch, as PoolGame.create would set it
 * up, and drives it frame by frame.
 */
public abstract class GameTest {

    protected PoolGame game;
    protected BannerAdService ads;
    // times the game was sent to the menu
    protected int menus;

    @BeforeClass
    public static void startGdx() {
        // Gdx.app is static and outlives a test class, so the application is created only for the
        // first class run in the JVM.
        if (Gdx.app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            // Keeps the preferences the game writes during tests apart from the backend's default
            // folder.
            config.preferencesDirectory = ".prefs-pool-test/";
            new HeadlessApplication(new ApplicationAdapter() {
            }, config);
        }
        // Set on every class start, also when the application already exists, so any GL call
        // reaches a mock that does nothing.
        Gdx.gl = Gdx.gl20 = mock(GL20.class);
    }

    @Before
    public void newGame() {
        // The field is static and some tests lower it, so it goes back to tier 2 before each test.
        AssetsValues.performance = 2;
        ads = new BannerAdService();
        game = new PoolGame(new PlatformAll(ads)) {
            @Override
            public void setScreen(Screen screen) {
                if (screen instanceof MenuScreen2) {
                    menus++;
                }
                super.setScreen(screen);
            }
        };
        // Mockito returns null for object results, so the matrix and colour that drawing code
        // reads are given real values.
        Batch batch = mock(Batch.class);
        when(batch.getTransformMatrix()).thenReturn(new Matrix4());
        when(batch.getColor()).thenReturn(new Color(Color.WHITE));
        game.batch = batch;
        LevelData.instance = new LevelData();
        game.assets = new Assets();
    }

    /**
     * Loops while the summed time is below seconds, so one second gives about 30 frames.
     */
    protected static void frames(Screen screen, float seconds) {
        for (float t = 0; t < seconds; t += 1 / 30f) {
            screen.render(1 / 30f);
        }
    }

    /**
     * Stage.touchDown is skipped, so no touch focus is set and only the hit actor and its
     * ancestors see the event. If nothing touchable is at the point, hit returns null and fire
     * throws.
     */
    protected static void touch(Stage stage, InputEvent.Type type, float x, float y) {
        InputEvent event = new InputEvent();
        event.setType(type);
        event.setStage(stage);
        event.setStageX(x);
        event.setStageY(y);
        stage.hit(x, y, true).fire(event);
    }

    /**
     * A touch and release at a stage point, on what the stage finds there.
     */
    protected static void tap(Stage stage, float x, float y) {
        touch(stage, InputEvent.Type.touchDown, x, y);
        touch(stage, InputEvent.Type.touchUp, x, y);
    }

    protected static void tap(Actor actor) {
        // Aims at the actor's centre in stage coordinates, so another touchable actor lying over
        // that centre would take the tap.
        Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tap(actor.getStage(), centre.x, centre.y);
    }
}
