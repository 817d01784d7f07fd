package com.garrevio.pool.ms.actor;

import com.badlogic.gdx.math.Vector2;

/**
 * A ball of a level: where it starts and its number.
 */
public class BallData {
    public Vector2 position;
    public int number;

    public BallData(Vector2 position, int number) {
        this.position = position;
        this.number = number;
    }
}
