/*
 * Tests GameScreenTutorial on its own table. One shot ends the tutorial with a single switch to
 * the menu, set up for the first level. The aim line is rebuilt on stage.act when
 * needUpdateShootline is set. The power bar and spin picker turn touches into shootProgress and
 * aimpoint, and a tap turns the aim at once.
 */
package com.garrevio.pool.ms.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.garrevio.pool.ms.GameTest;
import com.garrevio.pool.ms.engine.EntityMethod2;
import com.garrevio.pool.ms.engine.GameStateData;
import org.junit.Test;

public class GameScreenTutorialTest extends GameTest {

    @Test
    public void aShotEndsTheTutorialInTheFirstLevelOnce() {
        GameScreenTutorial tutorial = new GameScreenTutorial();
        game.setScreen(tutorial);
        GameStateData.instance.shootProgress = 0.3f;
        GameStateData.instance.logicShoot = true;
        // Renders until the game leaves the tutorial, 900 frames at most. The extra second on the
        // old screen must not count another menu switch.
        for (int i = 0; i < 900 && game.getScreen() == tutorial; i++) {
            tutorial.render(1 / 30f);
        }
        // the old screen's last frames schedule nothing more
        frames(tutorial, 1);

        assertEquals(1, menus);
        assertTrue(game.getScreen() instanceof MenuScreen2);
        // gameid 0 goes with level1.txt, while MenuScreen2Test has gameid 1 with level2.txt.
        assertEquals(0, game.gameid);
        assertEquals("Levels/level1.txt", game.levelFile.path());
    }

    @Test
    public void aimLineFindsTheGhostBallOrTheCushion() {
        GameScreenTutorial tutorial = new GameScreenTutorial();
        game.setScreen(tutorial);
        GameStateData state = GameStateData.instance;
        Vector2 white = EntityMethod2.getComponentPosition(state.white);
        Vector2 nine = EntityMethod2.getComponentPosition(state.balls.first());

        // When aimed straight at nine, ed ends 94.3 from nine's centre, twice the 47.15 used at
        // the cushion. It is therefore where the white touches nine, on the line between the two
        // balls. act(0) rebuilds the line and clears the flag.
        state.forceTarget.set(nine).sub(white).nor();
        state.needUpdateShootline = true;
        tutorial.stage.act(0);
        assertTrue(state.onShootLineBall);
        assertEquals(nine, state.bp);
        assertEquals(94.3f, state.ed.dst(nine), 0.01f);
        assertEquals(white.dst(nine) - 94.3f, state.ed.dst(white), 0.01f);
        assertFalse(state.needUpdateShootline);

        // straight to the right cushion at x 2730, stopping a radius short of it
        state.forceTarget.set(1, 0);
        // No ball lies on the way, so ed stops at x 2730 - 47.15 = 2682.85 at the white's height.
        state.needUpdateShootline = true;
        tutorial.stage.act(0);
        assertFalse(state.onShootLineBall);
        assertEquals(new Vector2(2730 - 47.15f, white.y), state.ed);
    }

    @Test
    public void powerBarAndSpinPickerAskForTheShot() {
        GameScreenTutorial tutorial = new GameScreenTutorial();
        game.setScreen(tutorial);
        GameStateData state = GameStateData.instance;
        // the bar stands at (30, 160), 400 high; its fill is 380 high
        touch(tutorial.stage, InputEvent.Type.touchDown, 70, 540);
        // Dragging 95 down a 380-high fill gives 95 / 380 = 0.25. Only the release asks for the
        // shot and resets stickpowery.
        touch(tutorial.stage, InputEvent.Type.touchDragged, 70, 445);
        assertEquals(0.25f, state.shootProgress, 0.001f);
        assertEquals(75, state.stickpowery, 0.1f);
        assertFalse(state.logicShoot);
        touch(tutorial.stage, InputEvent.Type.touchUp, 70, 445);
        assertTrue(state.logicShoot);
        assertEquals(0, state.stickpowery, 0);

        // the picker's top edge: the tip above the centre
        touch(tutorial.stage, InputEvent.Type.touchDown, 1205, 409);
        // aimpoint is in picker radii with y negative upwards, so the top edge gives (0, -1).
        assertEquals(0, state.aimpoint.x, 0.02f);
        assertEquals(-1, state.aimpoint.y, 0.02f);
    }

    @Test
    public void tapAimsTheCueAtOnce() {
        GameScreenTutorial tutorial = new GameScreenTutorial();
        game.setScreen(tutorial);
        GameStateData state = GameStateData.instance;
        // board (2000, 1200), straight above the white
        tap(tutorial.stage, 640 + (2000 - 1435) * 0.34118468f, 360 + (1200 - 805) * 0.34118468f);
        // Checked with no frame rendered, and the screen stays the tutorial, so a tap aims but
        // does not shoot.
        assertEquals(90, state.forceTarget.angleDeg(), 0.5f);
        assertSame(tutorial, game.getScreen());
    }
}
