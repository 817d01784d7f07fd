/*
 * A pocket's centre in board units; any ball within HOLE_RADIUS drops in.
 */
package com.garrevio.pool.ms.component;

import com.badlogic.ashley.core.Component;

public class PoolHole implements Component {
    public float x;
    public float y;

    public PoolHole(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
