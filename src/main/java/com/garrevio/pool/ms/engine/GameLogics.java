package com.garrevio.pool.ms.engine;

import com.badlogic.ashley.core.Entity;

/**
 * The rules of a game, as the table's systems call them.
 */
public interface GameLogics {
    // a ball has dropped into a hole and left the engine
    void onPotBall(Entity ball, Entity hole);

    // the player has tapped a ball to aim at
    void target(Entity ball);
}
