package com.garrevio.pool.ms.engine;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * The balls' layer, in board units. Only the balls take touches, so the rest reaches the aiming
 * area beneath.
 */
public class GameGroup extends Group {
    public GameGroup() {
        setSize(2870.0F, 1610.0F);
        setTouchable(Touchable.childrenOnly);
    }
}
