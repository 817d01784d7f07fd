package com.garrevio.pool.ms.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector2;

/**
 * A ball's physics state, in board units.
 */
public class PoolBall implements Component {
    public float x;
    public float y;
    // velocity, units a second
    public Vector2 v = new Vector2();
    // follow (along the shot) or draw (against it), given to v at the first contact
    public Vector2 roll = new Vector2();
    // side spin, bends a cushion rebound
    public float rroll;
    // the ball's turn from rolling
    public Quaternion quat = new Quaternion();
    // 0..1, how far up the ball stands on a two-layer board
    public float vis = 1;
}
