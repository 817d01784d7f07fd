/*
 * Reads and writes a ball's PoolBall state through its entity, and reads the position of a ball or
 * a hole.
 */
package com.garrevio.pool.ms.engine;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.Vector2;
import com.garrevio.pool.ms.component.PoolBall;
import com.garrevio.pool.ms.component.PoolHole;

public class EntityMethod2 {

    /**
     * A new vector, so the caller may change it freely.
     */
    public static Vector2 getComponentPosition(Entity entity) {
        PoolBall ball = entity.getComponent(PoolBall.class);
        if (ball != null) {
            return new Vector2(ball.x, ball.y);
        }
        // An entity with neither a PoolBall nor a PoolHole throws a NullPointerException here.
        PoolHole hole = entity.getComponent(PoolHole.class);
        return new Vector2(hole.x, hole.y);
    }

    public static void setPosition(Entity ball, Vector2 position) {
        PoolBall pb = ball.getComponent(PoolBall.class);
        pb.x = position.x;
        pb.y = position.y;
    }

    public static void setVelocity(Entity ball, Vector2 v) {
        // set copies the components, so the ball never shares the caller's vector; the same holds
        // for roll below.
        ball.getComponent(PoolBall.class).v.set(v);
    }

    public static void setRollVelocity(Entity ball, Vector2 roll) {
        ball.getComponent(PoolBall.class).roll.set(roll);
    }

    public static void setRRoll(Entity ball, float rroll) {
        ball.getComponent(PoolBall.class).rroll = rroll;
    }
}
