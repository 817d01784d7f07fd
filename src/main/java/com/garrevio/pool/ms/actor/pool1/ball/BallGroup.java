/*
 * Ball group that also carries a ball number, set once at construction.
 */
package com.garrevio.pool.ms.actor.pool1.ball;

import com.badlogic.gdx.graphics.Texture;

public class BallGroup extends BaseBallGroup {
    public int ballNum;

    public BallGroup(Texture tex, int num) {
        super(tex);
        this.ballNum = num;
    }
}
