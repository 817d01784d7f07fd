package com.garrevio.pool.ms.view;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.garrevio.pool.ms.PoolGame;
import com.garrevio.pool.ms.component.PoolEdge;
import com.garrevio.pool.ms.engine.EntityMethod2;
import com.garrevio.pool.ms.engine.GameEngine;
import com.garrevio.pool.ms.engine.GameGroup;
import com.garrevio.pool.ms.engine.GameStateData;
import com.garrevio.pool.ms.engine.LineCross;
import com.garrevio.pool.ms.engine.PhysicalWorldSystem2;

/**
 * The aim line, in board units: from the white along forceTarget to the first ball it would
 * touch, with the ghost ball and that ball's way on, or to the first cushion.
 */
public class GameMidView extends Group {

    // the physics' ball, so the ghost ball stands where the balls touch
    static final float RADIUS = PhysicalWorldSystem2.RADIUS;
    // length of the drawn way on of the ball hit
    static final float WAY_ON = 400f;

    private final TextureRegion line = new TextureRegion(PoolGame.getTexture("tongyong/white.png"));
    private final TextureRegion ghost = new TextureRegion(PoolGame.getTexture("ghost.png"));

    public GameMidView(GameEngine gameEngine) {
        this(gameEngine.gameGroupSystem.gameGroup);
    }

    // laid like the engine's game group
    protected GameMidView(GameGroup gameGroup) {
        setSize(gameGroup.getWidth(), gameGroup.getHeight());
        setOrigin(gameGroup.getOriginX(), gameGroup.getOriginY());
        setScale(gameGroup.getScaleX(), gameGroup.getScaleY());
        setPosition(gameGroup.getX(), gameGroup.getY());
        setTouchable(Touchable.disabled);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (GameStateData.instance.needUpdateShootline) {
            updateShootline();
            GameStateData.instance.needUpdateShootline = false;
        }
    }

    /**
     * Sets st (the white), ed (the ghost ball's centre), bp (the ball hit) and onShootLineBall.
     */
    void updateShootline() {
        GameStateData state = GameStateData.instance;
        Vector2 st = EntityMethod2.getComponentPosition(state.white);
        Vector2 dir = new Vector2(state.forceTarget).nor();
        Vector2 far = new Vector2(dir).scl(10000).add(st);
        state.st.set(st);
        state.ed.set(far);
        state.onShootLineBall = false;
        float nearest = Float.MAX_VALUE;

        Vector2 i1 = new Vector2();
        Vector2 i2 = new Vector2();
        for (Entity ball : state.balls) {
            Vector2 bp = EntityMethod2.getComponentPosition(ball);
            if (LineCross.LineInterCircle(st, far, bp, (2 * RADIUS) * (2 * RADIUS), i1, i2) > 0 && st.dst(i1) < nearest) {
                nearest = st.dst(i1);
                state.ed.set(i1);
                state.bp.set(bp);
                state.onShootLineBall = true;
            }
        }
        // A cushion nearer than any ball: the ghost ball stops a radius short of it.
        for (Entity edge : state.edges) {
            PoolEdge pe = edge.getComponent(PoolEdge.class);
            if (LineCross.get_line_intersection_2_2(st, far, pe.a, pe.b, i1)) {
                float sin = Math.abs(dir.crs(new Vector2(pe.b).sub(pe.a).nor()));
                float distance = st.dst(i1) - RADIUS / Math.max(sin, 0.1f);
                if (distance < nearest) {
                    nearest = distance;
                    state.ed.set(dir).scl(Math.max(distance, 0)).add(st);
                    state.onShootLineBall = false;
                }
            }
        }
    }

    @Override
    protected void drawChildren(Batch batch, float parentAlpha) {
        GameStateData state = GameStateData.instance;
        if (state.status.equals("idle") || state.status.equals("dead")) {
            batch.setColor(1, 1, 1, 0.8f * parentAlpha);
            drawLine(batch, state.st, state.ed);
            batch.draw(ghost, state.ed.x - RADIUS, state.ed.y - RADIUS, 2 * RADIUS, 2 * RADIUS);
            if (state.onShootLineBall) {
                drawLine(batch, state.bp, new Vector2(state.bp).sub(state.ed).setLength(WAY_ON).add(state.bp));
            }
            batch.setColor(1, 1, 1, 1);
        }
        super.drawChildren(batch, parentAlpha);
    }

    private void drawLine(Batch batch, Vector2 from, Vector2 to) {
        Vector2 way = new Vector2(to).sub(from);
        batch.draw(line, from.x, from.y - 3, 0, 3, way.len(), 6, 1, 1, way.angleDeg());
    }
}
