/*
 * Stacks a ball image over a shared shadow image inside a 94.3-unit square group. The shadow is
 * added first, so the ball draws on top of it. An action that never finishes, because act returns
 * false, repositions the shadow every frame. It offsets the shadow from the group's middle in
 * proportion to how far the group's center lies from a fixed point.
 */
package com.garrevio.pool.ms.actor.pool1.ball;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

public class BaseBallGroup extends Group {
    /**
     * Shared by every instance and created once, when the class is first initialized; each
     * constructor call sets its filter again.
     */
    static Texture shadowTexture = new Texture("shadow.png");
    public final Image shadow;
    public BallImage ball;

    public BaseBallGroup(Texture tex) {
        setSize(94.3f, 94.3f);

        shadowTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        shadow = new Image(shadowTexture);
        shadow.setPosition(94.3f / 2, 94.3f / 2, Align.center);
        shadow.setOrigin(Align.center);
        shadow.setScale(1f);
        shadow.setColor(1, 1, 1, 0.9f);

        // Offsets the shadow away from the table center depending on the group's position
        Action act = new Action() {
            @Override
            public boolean act(float delta) {
                // Example: a center x of 2035 gives (2035 - 1435) * 47.15 / 3000 = 9.43 units of
                // shadow offset to the right.
                float x = (getX(Align.center) - 1435f) * 94.3f / 2 / 3000;
                float y = (getY(Align.center) - 805f) * 94.3f / 2 / 3000;

                shadow.setPosition(94.3f / 2 + x, 94.3f / 2 + y, Align.center);
                return false;
            }
        };
        shadow.addAction(act);

        addActor(shadow);

        ball = new BallImage(tex);
        ball.setOrigin(Align.center);
        addActor(ball);
    }
}
