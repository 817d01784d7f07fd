/*
 * Ball group that adds nothing to BaseBallGroup beyond a distinct type.
 */
package com.garrevio.pool.ms.actor.pool1.ball;

import com.badlogic.gdx.graphics.Texture;

public class WhiteBallGroup extends BaseBallGroup {

    public WhiteBallGroup(Texture tex) {
        super(tex);
    }
}
