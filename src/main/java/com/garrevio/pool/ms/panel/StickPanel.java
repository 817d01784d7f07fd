package com.garrevio.pool.ms.panel;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.garrevio.pool.ms.PoolGame;

/**
 * Presents a cue; its close button hides the panel.
 */
public class StickPanel extends BasePanel {

    public StickPanel(int stick) {
        super("CUE " + stick);
        Image cue = new Image(PoolGame.getTexture("cue.png"));
        cue.setSize(600, 14);
        cue.setPosition(640, 420, Align.center);
        addActor(cue);
        addButton("CLOSE", 280, new Runnable() {
            @Override
            public void run() {
                hide();
            }
        });
    }

    public void hide() {
        remove();
        onclose();
    }

    // called once the panel is closed
    protected void onclose() {
    }
}
