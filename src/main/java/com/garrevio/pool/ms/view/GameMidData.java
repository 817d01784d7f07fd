package com.garrevio.pool.ms.view;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.garrevio.pool.ms.PoolGame;

/**
 * The items' pictures: the life and the hand.
 */
public class GameMidData {
    public Image life;
    public Image hand;

    public GameMidData() {
        life = new Image(PoolGame.getTexture("life.png"));
        hand = new Image(PoolGame.getTexture("hand.png"));
    }
}
