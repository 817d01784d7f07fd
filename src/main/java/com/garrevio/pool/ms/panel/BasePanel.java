/*
 * Builds full-stage modal panels. The constructor lays a 70%-opaque black back over the 1280 by
 * 720 stage and a centred title above it. Subclasses then call addButton to stack labelled buttons
 * on top, each running its own callback when clicked.
 */
package com.garrevio.pool.ms.panel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.garrevio.pool.ms.PoolGame;

/**
 * A full-stage panel: a dark back that takes every touch, a title and its buttons.
 */
public class BasePanel extends Group {

    public BasePanel(String title) {
        setSize(1280, 720);
        // The back is a touchable image covering the whole group, so touches that miss a button
        // stop here instead of reaching the actors below the panel.
        Image back = new Image(PoolGame.getTexture("tongyong/white.png"));
        back.setColor(0, 0, 0, 0.7f);
        back.setSize(1280, 720);
        addActor(back);

        Label label = new Label(title, new Label.LabelStyle(PoolGame.getFont(), Color.WHITE));
        label.setFontScale(3);
        label.setAlignment(Align.center);
        label.setPosition(640, 540, Align.center);
        addActor(label);
    }

    /**
     * A button centred at (640, y) that runs runnable when clicked.
     */
    protected void addButton(String text, float y, final Runnable runnable) {
        Label.LabelStyle style = new Label.LabelStyle(PoolGame.getFont(), Color.WHITE);
        style.background = new TextureRegionDrawable(PoolGame.getTexture("tongyong/white.png")).tint(new Color(0.2f, 0.5f, 0.3f, 1));
        Label button = new Label(text, style);
        button.setFontScale(2);
        button.setAlignment(Align.center);
        button.setSize(280, 70);
        button.setPosition(640, y, Align.center);
        // Named by its text so findActor can look the button up; two buttons with the same text
        // would share a name.
        button.setName(text);
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                runnable.run();
            }
        });
        addActor(button);
    }
}
