/*
 * Turns board data and level positions into Ashley entities. Edges and holes get one component
 * each, balls a PoolBall state plus a BallComponent actor. Every entity is added to the engine and
 * also appended to the caller's list. Adding an entity is what lets GameGroupSystem put a ball's
 * actor on the game layer, so the systems must be in the engine before these calls, as GameEngine
 * arranges.
 */
package com.garrevio.pool.ms.engine;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.garrevio.pool.ms.PoolGame;
import com.garrevio.pool.ms.actor.BallData;
import com.garrevio.pool.ms.actor.BoardData;
import com.garrevio.pool.ms.actor.pool1.ball.BallGroup;
import com.garrevio.pool.ms.actor.pool1.ball.BaseBallGroup;
import com.garrevio.pool.ms.actor.pool1.ball.WhiteBallGroup;
import com.garrevio.pool.ms.component.BallComponent;
import com.garrevio.pool.ms.component.PoolBall;
import com.garrevio.pool.ms.component.PoolEdge;
import com.garrevio.pool.ms.component.PoolHole;

/**
 * Makes the table's entities from board and level data and adds them to the engine.
 */
public class EntityCreater2 {

    public static void createEdges(Engine engine, BoardData boardData, Array<Entity> edges) {
        // PoolEdge keeps the board data's own two vectors rather than copies, so changing an
        // edge's end points also changes BoardData.
        for (Vector2[] edge : boardData.edges) {
            Entity entity = new Entity();
            entity.add(new PoolEdge(edge[0], edge[1]));
            engine.addEntity(entity);
            edges.add(entity);
        }
    }

    public static void createHoles(Engine engine, BoardData boardData, Array<Entity> holes) {
        // Unlike edges, a hole copies x and y, so PoolHole shares nothing with the board's vector.
        for (Vector2 hole : boardData.holes) {
            Entity entity = new Entity();
            entity.add(new PoolHole(hole.x, hole.y));
            engine.addEntity(entity);
            holes.add(entity);
        }
    }

    /**
     * A ball with its number's picture at each position; a tap on it aims at it.
     */
    public static void createBalls(Engine engine, Array<Entity> balls, Array<BallData> positions, final GameLogics gameLogics) {
        for (BallData data : positions) {
            final Entity ball = createBall(engine, new BallGroup(ballTexture(data.number), data.number), data.position);
            // The listener captures this ball's final entity, so a tap always reports the ball it
            // was made for, wherever it has rolled.
            ball.getComponent(BallComponent.class).actor.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    gameLogics.target(ball);
                }
            });
            balls.add(ball);
        }
    }

    /**
     * The white ball; it is not one of GameStateData's balls.
     */
    public static Entity createWhite2(Engine engine, Vector2 position) {
        // Number 0 picks balls/ball0.png, the white's picture.
        return createBall(engine, new WhiteBallGroup(ballTexture(0)), position);
    }

    private static Entity createBall(Engine engine, BaseBallGroup actor, Vector2 position) {
        Entity entity = new Entity();
        PoolBall ball = new PoolBall();
        // Physics state and actor start at the same board point; the actor is placed by its centre
        // to match the ball's centre.
        ball.x = position.x;
        ball.y = position.y;
        entity.add(ball);
        actor.setPosition(position.x, position.y, Align.center);
        entity.add(new BallComponent(actor));
        // Added only once both components are on, so an entity listener sees the ball complete.
        engine.addEntity(entity);
        return entity;
    }

    // 0 is the white ball
    private static Texture ballTexture(int number) {
        return PoolGame.getTexture("balls/ball" + number + ".png");
    }
}
