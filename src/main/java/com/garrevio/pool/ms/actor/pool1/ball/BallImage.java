package com.garrevio.pool.ms.actor.pool1.ball;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * The ball's picture. matrix4 holds the ball's turn, for a sphere renderer; the flat picture is
 * what is drawn.
 */
public class BallImage extends Image {
    public Matrix4 matrix4 = new Matrix4();

    public BallImage(Texture tex) {
        super(tex);
    }
}
