/*
 * Registered as an engine system but does no work each frame. It subscribes itself as an entity
 * listener when added and unsubscribes when removed. It then mirrors each entity's arrival and
 * departure onto scene2d groups.
 */
package com.garrevio.pool.ms.engine;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntityListener;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.garrevio.pool.ms.component.ActorComponent;
import com.garrevio.pool.ms.component.BallComponent;

/**
 * Keeps the board's groups in step with the engine: a ball's actor is in gameGroup and an item's
 * in upGroup while its entity is in the engine.
 */
public class GameGroupSystem extends EntitySystem implements EntityListener {

    public GameGroup gameGroup;
    private final Group upGroup;
    // lower layer of a two-layer board (type 2)
    private final Group downGroup;

    public GameGroupSystem(GameGroup gameGroup, Group upGroup, Group downGroup) {
        this.gameGroup = gameGroup;
        this.upGroup = upGroup;
        this.downGroup = downGroup;
    }

    @Override
    public void addedToEngine(Engine engine) {
        // Only entities added after this call are seen, so this system must be in the engine
        // before any entity is created.
        engine.addEntityListener(this);
    }

    @Override
    public void removedFromEngine(Engine engine) {
        engine.removeEntityListener(this);
    }

    @Override
    public void entityAdded(Entity entity) {
        BallComponent ball = entity.getComponent(BallComponent.class);
        // An entity holding both components has each actor placed in its own group.
        if (ball != null) {
            gameGroup.addActor(ball.actor);
        }
        ActorComponent item = entity.getComponent(ActorComponent.class);
        if (item != null) {
            upGroup.addActor(item.actor);
        }
    }

    @Override
    public void entityRemoved(Entity entity) {
        BallComponent ball = entity.getComponent(BallComponent.class);
        if (ball != null) {
            // remove detaches the actor from its parent, so a potted ball's picture leaves the
            // table once its entity leaves the engine.
            ball.actor.remove();
        }
        ActorComponent item = entity.getComponent(ActorComponent.class);
        if (item != null) {
            item.actor.remove();
        }
    }
}
