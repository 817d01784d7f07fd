/*
 * Shows banner.png bottom-centred at x 640 on the stage, with touch disabled so touches reach the
 * actors below it.
 */
package com.garrevio.pool.ms.view;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.garrevio.pool.ms.PoolGame;

/**
 * Holds the banner's place at the stage's bottom.
 */
public class BannerView extends Image {
    public BannerView() {
        super(PoolGame.getTexture("banner.png"));
        setPosition(640, 0, Align.bottom);
        setTouchable(Touchable.disabled);
    }
}
