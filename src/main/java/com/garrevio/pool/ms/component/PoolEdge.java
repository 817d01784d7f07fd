package com.garrevio.pool.ms.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.math.Vector2;

/**
 * A cushion, the segment from a to b.
 */
public class PoolEdge implements Component {
    public Vector2 a;
    public Vector2 b;

    public PoolEdge(Vector2 a, Vector2 b) {
        this.a = a;
        this.b = b;
    }
}
