/*
 * Plays level 1 through GameScreen2 as MenuScreen2.openLevel(0) opens it. A shot writes the
 * white's position, forceTarget, shootProgress and logicShoot into GameStateData. Frames are then
 * rendered until status is no longer "shooting". The tests check score, lives, combo and status,
 * which views sit on the stage, and the banner flag that BannerAdService records. A separate test
 * parses a level text file with loadLevel.
 */
package com.garrevio.pool.ms.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.garrevio.pool.ms.GameTest;
import com.garrevio.pool.ms.data.LevelData;
import com.garrevio.pool.ms.engine.EntityMethod2;
import com.garrevio.pool.ms.engine.GameStateData;
import com.garrevio.pool.ms.panel.PausePanel;
import com.garrevio.pool.ms.panel.StickPanel;
import com.garrevio.pool.ms.view.ContinueView;
import com.garrevio.pool.ms.view.LoseView;
import com.garrevio.pool.ms.view.WinView;
import java.io.File;
import java.io.IOException;
import org.junit.Test;

public class GameScreen2Test extends GameTest {

    GameScreen2 screen;
    GameStateData state;

    // level 1: white at (2000, 805), balls 1 at (800, 1100) and 2 at (700, 500), 5 lives
    void open(int sticktuto) {
        // A value of 1 makes the screen show StickPanel on entry, while 2 opens without it, as the
        // last test shows.
        LevelData.instance.updateStickTuto(sticktuto);
        MenuScreen2.openLevel(0);
        screen = (GameScreen2) game.getScreen();
        state = GameStateData.instance;
    }

    void shoot(float x, float y, float dx, float dy) {
        EntityMethod2.setPosition(state.white, new Vector2(x, y));
        // Power 0.3 and logicShoot ask for a shot. The first render starts it, so status is
        // "shooting" before the loop tests it. The loop then runs at most 900 frames, 30 seconds.
        state.forceTarget.set(dx, dy).nor();
        state.shootProgress = 0.3f;
        state.logicShoot = true;
        screen.render(1 / 30f);
        for (int i = 0; i < 900 && state.status.equals("shooting"); i++) {
            screen.render(1 / 30f);
        }
    }

    // a ball at (300, 1300) and the white at (700, 900) line up with the top left pocket
    void pot(int ball) {
        EntityMethod2.setPosition(state.balls.get(ball), new Vector2(300, 1300));
        shoot(700, 900, -1, 1);
    }

    void miss() {
        shoot(1435, 805, 1, 0);
    }

    <T extends Actor> T find(Class<T> type) {
        // getActors holds only the root's direct children, so nested actors are not found; the
        // first match or null is returned.
        for (Actor actor : screen.stage.getActors()) {
            if (type.isInstance(actor)) {
                return type.cast(actor);
            }
        }
        return null;
    }

    @Test
    public void loadLevelReadsBoardWhiteAndBalls() throws IOException {
        // The file has a Windows-style board path, the white as tab-separated x and y, a ball with
        // number 7 and a ball with no number. It uses CRLF line ends and is written in GBK.
        File file = File.createTempFile("level", ".txt");
        file.deleteOnExit();
        new FileHandle(file).writeString("C:\\boards\\board_1\r\n1500\t700\r\n900\t800\t7\r\n400\t300\r\n", false, "GBK");
        // loadLevel fills GameStateData.instance, so the state is set up first; the screen itself
        // is never shown.
        GameStateData.init();
        new GameScreen2().loadLevel(new FileHandle(file));

        GameStateData state = GameStateData.instance;
        assertEquals("board_1", state.boardData.filepath);
        assertEquals("board_1", game.boardFile.path());
        assertEquals(6, state.boardData.holes.size);
        assertEquals(new Vector2(1500, 700), state.whitePosition);
        assertEquals(2, state.ballPositions.size);
        assertEquals(new Vector2(900, 800), state.ballPositions.get(0).position);
        assertEquals(7, state.ballPositions.get(0).number);
        // A ball line without a number gets one from 1 to 15.
        int random = state.ballPositions.get(1).number;
        assertTrue(random >= 1 && random <= 15);
    }

    @Test
    public void potsScoreWithTheComboAndAMissCostsALife() {
        // The first pot scores 10 and lifts the combo to 1. The miss takes a life and resets the
        // combo. The second pot(0) takes the other ball, now first in the list, and adds 10 for
        // 20. That clears the board, ends the level and shows WinView.
        open(2);
        pot(0);
        assertEquals(10, state.score);
        assertEquals(5, state.life);
        assertEquals(1, state.combo);
        assertEquals("idle", state.status);

        miss();
        assertEquals(4, state.life);
        assertEquals(0, state.combo);
        assertEquals("idle", state.status);

        pot(0);
        assertEquals(20, state.score);
        assertEquals("over", state.status);
        assertTrue(find(WinView.class) != null);
    }

    @Test
    public void outOfLivesOffersOneContinueThenLoses() {
        // With 1 life a miss ends play. Tapping CONTINUE restores 5 lives and idle play. The
        // second time no ContinueView is offered, so a continue is given only once.
        open(2);
        state.life = 1;
        miss();
        assertEquals("over", state.status);
        tap(screen.stage.getRoot().findActor("CONTINUE"));
        assertNull(find(ContinueView.class));
        assertEquals(5, state.life);
        assertEquals("idle", state.status);

        state.life = 1;
        miss();
        assertNull(find(ContinueView.class));
        assertTrue(find(LoseView.class) != null);
    }

    @Test
    public void pottedWhiteGoesBackToItsPlace() {
        open(2);
        // Unlike the engine test, the screen puts a potted white back at its level start (2000,
        // 805). It clears whitedie, sets status "dead" and takes a life, 5 to 4.
        shoot(400, 400, -1, -1);
        assertEquals(new Vector2(2000, 805), EntityMethod2.getComponentPosition(state.white));
        assertFalse(state.whitedie);
        assertEquals("dead", state.status);
        assertEquals(4, state.life);
    }

    @Test
    public void tapTurnsTheAimTowardsItWithinASecond() {
        open(2);
        // board (1000, 805), straight behind the aim
        tap(screen.stage, 640 + (1000 - 1435) * 0.34118468f, 360);
        screen.render(1 / 30f);
        // One frame after the tap the aim is not yet at 180 degrees. After one more second it is,
        // and forceTap is cleared, so the aim turns over several frames.
        assertNotEquals(180, state.forceTarget.angleDeg(), 1);
        frames(screen, 1);
        assertEquals(180, state.forceTarget.angleDeg(), 0.01f);
        assertFalse(state.forceTap);
    }

    @Test
    public void pauseKeyHoldsAShotUntilClosed() {
        open(2);
        EntityMethod2.setPosition(state.white, new Vector2(1435, 805));
        state.forceTarget.set(-1, 0);
        state.shootProgress = 0.3f;
        state.logicShoot = true;
        // About three frames run, so the white is already moving when the pause opens.
        frames(screen, 0.1f);

        screen.stage.keyDown(Input.Keys.ESCAPE);
        assertTrue(find(PausePanel.class) != null);
        Vector2 at = EntityMethod2.getComponentPosition(state.white);
        frames(screen, 1);
        assertEquals(at, EntityMethod2.getComponentPosition(state.white));

        // Key code 4 also closes the pause panel, and the shot then carries on.
        screen.stage.keyDown(4);
        assertNull(find(PausePanel.class));
        frames(screen, 0.1f);
        assertNotEquals(at, EntityMethod2.getComponentPosition(state.white));

        screen.stage.keyDown(Input.Keys.ESCAPE);
        tap(screen.stage.getRoot().findActor("MENU"));
        assertEquals(1, menus);
    }

    @Test
    public void firstEntryShowsTheCueOnceWithTheBannerHidden() {
        // Escape on StickPanel closes it without opening the pause panel and shows the banner. It
        // also stores sticktuto as 2, which a new LevelData reads back, so the level opens later
        // without the panel.
        open(1);
        assertTrue(find(StickPanel.class) != null);
        assertFalse(ads.bannerShown);
        screen.stage.keyDown(Input.Keys.ESCAPE);
        assertNull(find(StickPanel.class));
        assertNull(find(PausePanel.class));
        assertTrue(ads.bannerShown);
        assertEquals(2, new LevelData().sticktuto);

        MenuScreen2.openLevel(0);
        screen = (GameScreen2) game.getScreen();
        assertNull(find(StickPanel.class));
        assertTrue(ads.bannerShown);
    }
}
