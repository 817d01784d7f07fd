/*
 * Links a ball entity to its actor, which GameGroupSystem puts on the game layer.
 */
package com.garrevio.pool.ms.component;

import com.badlogic.ashley.core.Component;
import com.garrevio.pool.ms.actor.pool1.ball.BaseBallGroup;

public class BallComponent implements Component {
    public BaseBallGroup actor;

    public BallComponent(BaseBallGroup actor) {
        this.actor = actor;
    }
}
