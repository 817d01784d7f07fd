/*
 * Tests PhysicalWorldSystem2 inside the tutorial engine: pots, cushion rebounds with side spin,
 * cut angles, top and bottom spin, and a potted white. Each case places balls, sets the aim in
 * GameStateData.forceTarget, shoots through GameLogicsSystemTutorial and steps engine.render in
 * 1/30 s frames. A Recorder system keeps the ball and hole of the last pot, and the tests assert
 * on those.
 */
package com.garrevio.pool.ms.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.garrevio.pool.ms.GameTest;
import com.garrevio.pool.ms.component.PoolBall;
import com.garrevio.pool.ms.engine.tuto.GameEngineTutorial;
import com.garrevio.pool.ms.engine.tuto.GameLogicsSystemTutorial;
import org.junit.Before;
import org.junit.Test;

public class PhysicalWorldSystem2Test extends GameTest {

    GameEngineTutorial engine;
    GameLogicsSystemTutorial logics;
    Entity nine;
    Entity pottedBall;
    Entity pottedHole;

    @Before
    public void table() {
        // table() is also called inside the looping tests, so each case starts on a new state,
        // engine and Recorder.
        GameStateData.init();
        GameGroup gameGroup = new GameGroup();
        new Stage(new ScreenViewport(), game.batch).addActor(gameGroup);
        engine = new GameEngineTutorial(gameGroup, new Group(), new Group());
        logics = engine.engine.getSystem(GameLogicsSystemTutorial.class);
        nine = GameStateData.instance.balls.first();
        engine.engine.addSystem(new Recorder());
    }

    // hears the pots as the engine's GameLogics
    class Recorder extends EntitySystem implements GameLogics {
        public void onPotBall(Entity ball, Entity hole) {
            pottedBall = ball;
            pottedHole = hole;
        }

        public void target(Entity ball) {
        }
    }

    PoolBall ball(Entity entity) {
        return entity.getComponent(PoolBall.class);
    }

    void place(Entity ball, float x, float y) {
        EntityMethod2.setPosition(ball, new Vector2(x, y));
    }

    /**
     * Stops after at most 600 frames, 20 seconds at 1/30 s, or as soon as the world reports
     * nothing is still running. A shot that never settles therefore fails on the asserts instead
     * of hanging.
     */
    void shoot(float force, float z, float y) {
        logics.shoot(force, z, y);
        for (int i = 0; i < 600 && world().stillRunning; i++) {
            engine.render(1 / 30f);
        }
    }

    PhysicalWorldSystem2 world() {
        return engine.engine.getSystem(PhysicalWorldSystem2.class);
    }

    @Test
    public void straightShotPotsTheBallLinedUpWithAPocket() {
        // ball 9 at (300, 1300) lies on the white's way to the top left pocket
        place(GameStateData.instance.white, 700, 900);
        logics.target(nine);
        shoot(0.4f, 0, 0);

        // Both contains calls pass true, so they compare by reference: the potted entity leaves
        // the engine and the state's ball list.
        assertFalse(engine.engine.getEntities().contains(nine, true));
        assertFalse(GameStateData.instance.balls.contains(nine, true));
        assertSame(nine, pottedBall);
        assertEquals(new Vector2(125, 1485), EntityMethod2.getComponentPosition(pottedHole));
        assertFalse(world().stillRunning);
    }

    @Test
    public void squareIntoACushionComesBackSlowerAndSideSpinBendsIt() {
        // Two cases, without and with side spin. The loop renders while the white still moves
        // along +x and keeps the last positive speed in before. Afterwards the white must move
        // back at under 80% of that speed.
        for (float side : new float[] { 0, 1 }) {
            table();
            place(GameStateData.instance.white, 2000, 600);
            GameStateData.instance.forceTarget.set(1, 0);
            logics.shoot(0.3f, side, 0);
            PoolBall white = ball(GameStateData.instance.white);
            float before = 0;
            while (white.v.x > 0) {
                before = white.v.x;
                engine.render(1 / 30f);
            }
            assertTrue(white.v.x < 0 && -white.v.x < before * 0.8f);
            // Side 0 needs the y speed within 0.001 of zero; side 1 needs it outside that range.
            assertEquals(side == 0, Math.abs(white.v.y) < 0.001f);
        }
    }

    @Test
    public void cutBallGoesAlongTheAimLinesWayOn() {
        // Four cases: cuts of 20 and 70 degrees, each at forces 0.2 and 1. For a cut of 20, nine
        // sits 2·RADIUS from (1400, 805) at 20 degrees. Up to 30 frames run until nine first
        // moves, and its heading must then match the cut within 1 degree.
        for (float cut : new float[] { 20, 70 }) {
            for (float force : new float[] { 0.2f, 1 }) {
                table();
                // the ghost ball stands at (1400, 805), the way on at the angle cut
                place(GameStateData.instance.white, 1000, 805);
                place(nine, 1400 + 2 * PhysicalWorldSystem2.RADIUS * MathUtils.cosDeg(cut),
                        805 + 2 * PhysicalWorldSystem2.RADIUS * MathUtils.sinDeg(cut));
                GameStateData.instance.forceTarget.set(1, 0);
                logics.shoot(force, 0, 0);
                for (int i = 0; i < 30 && ball(nine).v.isZero(); i++) {
                    engine.render(1 / 30f);
                }
                assertEquals(cut, ball(nine).v.angleDeg(), 1);
            }
        }
    }

    @Test
    public void topSpinFollowsOnAndBottomSpinDrawsBack() {
        // The third shoot argument is the tip height, -1 or 1. The white's x speed is read one
        // frame after the first frame in which nine moves. A delta of 0 means the sign must match
        // exactly, so a stopped white fails.
        for (float tip : new float[] { -1, 1 }) {
            table();
            place(GameStateData.instance.white, 1000, 805);
            place(nine, 1400, 805);
            GameStateData.instance.forceTarget.set(1, 0);
            logics.shoot(0.4f, 0, tip);
            PoolBall white = ball(GameStateData.instance.white);
            for (int i = 0; i < 30 && ball(nine).v.isZero(); i++) {
                engine.render(1 / 30f);
            }
            engine.render(1 / 30f);
            // above the centre (y < 0) it goes on after the ball, below it comes back
            assertEquals(-tip, Math.signum(white.v.x), 0);
        }
    }

    @Test
    public void pottedWhiteDiesAndStaysInThePocket() {
        // Aimed from (400, 400) along (-1, -1) at the pocket centred at (125, 125).
        place(GameStateData.instance.white, 400, 400);
        GameStateData.instance.forceTarget.set(-1, -1);
        shoot(0.3f, 0, 0);

        assertTrue(GameStateData.instance.whitedie);
        assertEquals(new Vector2(125, 125), EntityMethod2.getComponentPosition(GameStateData.instance.white));
        assertFalse(world().stillRunning);

        // out of play: a ball running into that pocket drops in past it instead of hitting it
        place(nine, 300, 300);
        // Only the velocity is set, with no shot, so the 10 frames run the physics alone. Nine
        // must be reported potted while the white is never struck.
        EntityMethod2.setVelocity(nine, new Vector2(-1500, -1500));
        for (int i = 0; i < 10; i++) {
            engine.render(1 / 30f);
        }
        assertSame(nine, pottedBall);
        assertTrue(ball(GameStateData.instance.white).v.isZero());
    }
}
