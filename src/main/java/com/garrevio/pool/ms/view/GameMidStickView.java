/*
 * Draws the cue behind the white ball while a shot is aimed. It reuses the mid view's placement in
 * board units but overrides act and drawChildren, so it neither updates nor draws the aim line.
 */
package com.garrevio.pool.ms.view;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.garrevio.pool.ms.PoolGame;
import com.garrevio.pool.ms.engine.EntityMethod2;
import com.garrevio.pool.ms.engine.GameEngine;
import com.garrevio.pool.ms.engine.GameGroup;
import com.garrevio.pool.ms.engine.GameStateData;

/**
 * The cue, in board units: behind the white along forceTarget, pulled back by stickpowery.
 */
public class GameMidStickView extends GameMidView {

    static final float STICK_LENGTH = 1300f;
    static final float STICK_WIDTH = 28f;

    private final TextureRegion stick = new TextureRegion(PoolGame.getTexture("cue.png"));

    public GameMidStickView(GameEngine gameEngine) {
        this(gameEngine.gameGroupSystem.gameGroup);
    }

    protected GameMidStickView(GameGroup gameGroup) {
        super(gameGroup);
    }

    // The aim line is worked out by the mid view alone.
    @Override
    public void act(float delta) {
    }

    @Override
    protected void drawChildren(Batch batch, float parentAlpha) {
        GameStateData state = GameStateData.instance;
        if (state.status.equals("idle") || state.status.equals("dead")) {
            Vector2 dir = new Vector2(state.forceTarget).nor();
            // The tip sits a ball radius plus 10 behind the white's centre, then stickpowery
            // further back; e.g. half power gives a pull of 150 and moves the tip 150 more.
            Vector2 tip = EntityMethod2.getComponentPosition(state.white).mulAdd(dir, -(RADIUS + 10 + state.stickpowery));
            batch.setColor(1, 1, 1, parentAlpha);
            // Drawn from the tip minus the length, with its origin at the middle of the right end,
            // so the cue turns about its tip to lie along dir.
            batch.draw(stick, tip.x - STICK_LENGTH, tip.y - STICK_WIDTH / 2, STICK_LENGTH, STICK_WIDTH / 2, STICK_LENGTH, STICK_WIDTH, 1, 1, dir.angleDeg());
        }
    }
}
