package com.garrevio.pool.ms.view;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.garrevio.pool.ms.engine.BoardBuilder;
import com.garrevio.pool.ms.engine.GameStateData;

/**
 * The controls over the table, from the layout "game": group_button, group_up, cue_button, the
 * power bar group_force and the spin picker group_aim.
 */
public class GameView extends Group {

    // how far the cue is pulled back at full power, in board units
    static final float STICK_PULL = 300f;

    public GameView() {
        setSize(1280, 720);
        setTouchable(Touchable.childrenOnly);
        addActor(BoardBuilder.createLayout("game"));

        // Dragging down along the bar pulls the cue; letting go with some power shoots.
        final Group force = findActor("group_force");
        final Actor fill = findActor("force_fill");
        final float full = fill.getHeight();
        fill.setHeight(0);
        force.setTouchable(Touchable.enabled);
        force.addListener(new InputListener() {
            float downY;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                downY = y;
                GameStateData.instance.shootProgress = 0;
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                GameStateData.instance.shootProgress = MathUtils.clamp((downY - y) / full, 0, 1);
                GameStateData.instance.stickpowery = GameStateData.instance.shootProgress * STICK_PULL;
                fill.setHeight(full * GameStateData.instance.shootProgress);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // shootProgress stays until the rules read it with logicShoot.
                if (GameStateData.instance.shootProgress > 0) {
                    GameStateData.instance.logicShoot = true;
                }
                GameStateData.instance.stickpowery = 0;
                fill.setHeight(0);
            }
        });

        // A touch on the spin picker sets where the cue tip meets the ball, x to the right and y
        // downwards, within the unit circle.
        final Group aim = findActor("group_aim");
        final Actor point = findActor("aim_point");
        aim.setTouchable(Touchable.enabled);
        aim.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                touchDragged(event, x, y, pointer);
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                float r = aim.getWidth() / 2;
                GameStateData.instance.aimpoint.set((x - r) / r, (r - y) / r).limit(1);
                point.setPosition(r + GameStateData.instance.aimpoint.x * r, r - GameStateData.instance.aimpoint.y * r, Align.center);
            }
        });
    }
}
