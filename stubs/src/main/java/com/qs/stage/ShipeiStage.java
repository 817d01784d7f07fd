package com.qs.stage;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Stand-in for the shared screen-fitting stage.
 */
public class ShipeiStage extends Stage {

    public ShipeiStage(Viewport viewport, Batch batch) {
        super(viewport, batch);
    }

    /**
     * The scale at which a 1280 x 720 picture covers the viewport's whole world.
     */
    public float getModScale() {
        return Math.max(getViewport().getWorldWidth() / 1280f, getViewport().getWorldHeight() / 720f);
    }
}
