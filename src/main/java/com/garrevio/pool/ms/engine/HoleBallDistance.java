/*
 * Groups a hole position, a ball position and a float distance into one record.
 */
package com.garrevio.pool.ms.engine;

import com.badlogic.gdx.math.Vector2;

class HoleBallDistance {
    Vector2 hole;
    Vector2 ball;
    float distance;
}
