package com.garrevio.pool.ms.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.garrevio.pool.ms.PoolGame;

/**
 * Full-stage black fades between screens.
 */
public class BlackBackUtils {

    static final float FADE = 0.3f;

    /**
     * Fades in from clear, then runs runnable. It takes every touch meanwhile.
     */
    public static Actor blackonActor(float w, float h, Runnable runnable) {
        Image black = black(w, h);
        black.getColor().a = 0;
        black.addAction(Actions.sequence(Actions.fadeIn(FADE), Actions.run(runnable)));
        return black;
    }

    /**
     * Starts black, fades out and removes itself.
     */
    public static Actor blackoffActor(float w, float h) {
        Image black = black(w, h);
        black.setTouchable(Touchable.disabled);
        black.addAction(Actions.sequence(Actions.fadeOut(FADE), Actions.removeActor()));
        return black;
    }

    private static Image black(float w, float h) {
        Image black = new Image(PoolGame.getTexture("tongyong/white.png"));
        black.setColor(0, 0, 0, 1);
        black.setSize(w, h);
        return black;
    }
}
