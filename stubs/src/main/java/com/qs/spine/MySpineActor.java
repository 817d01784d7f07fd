/*
 * Advances and applies a MySpineStatus animation on act, then draws its skeleton at the actor's
 * position.
 */
package com.qs.spine;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.esotericsoftware.spine.SkeletonRenderer;

/**
 * Stand-in for the shared Spine actor: updates, applies and draws a MySpineStatus at its place.
 */
public class MySpineActor extends Actor {
    private final SkeletonRenderer renderer;
    private final MySpineStatus status;

    public MySpineActor(SkeletonRenderer renderer, MySpineStatus status) {
        this.renderer = renderer;
        this.status = status;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        status.animationState.update(delta);
        status.animationState.apply(status.skeleton);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        status.skeleton.setPosition(getX(), getY());
        status.skeleton.updateWorldTransform();
        renderer.draw(batch, status.skeleton);
    }
}
