package com.garrevio.pool.ms.engine;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.utils.ImmutableArray;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector2;
import com.garrevio.pool.ms.component.PoolBall;
import com.garrevio.pool.ms.component.PoolEdge;
import com.garrevio.pool.ms.component.PoolHole;

/**
 * Moves the balls: rolling friction, ball to ball contacts, cushions and pockets. Each update is cut
 * into sub-steps short enough that no ball moves more than its radius in one.
 */
public class PhysicalWorldSystem2 extends EntitySystem {

    public static final float RADIUS = 47.15f;
    // a ball whose centre comes this near a hole's centre drops in
    static final float HOLE_RADIUS = 80f;
    // rolling friction, units a second per second
    static final float FRICTION = 1500f;
    // share of the speed across a cushion that a ball keeps
    static final float CUSHION_KEEP = 0.75f;
    // how much side spin turns into speed along a cushion, and how fast it wears off
    static final float SPIN_EFFECT = 0.3f;
    static final float SPIN_WEAR = 20f;

    // true while any ball moves
    public boolean stillRunning;

    private ImmutableArray<Entity> balls;
    private ImmutableArray<Entity> edges;
    private ImmutableArray<Entity> holes;
    private final Vector2 normal = new Vector2();
    private final Vector2 nearest = new Vector2();
    private final Quaternion turn = new Quaternion();

    @Override
    public void addedToEngine(Engine engine) {
        balls = engine.getEntitiesFor(Family.all(PoolBall.class).get());
        edges = engine.getEntitiesFor(Family.all(PoolEdge.class).get());
        holes = engine.getEntitiesFor(Family.all(PoolHole.class).get());
    }

    @Override
    public void update(float deltaTime) {
        if (GameStateData.instance.status.equals("pause")) {
            return;
        }
        float fastest = 0;
        for (Entity ball : balls) {
            fastest = Math.max(fastest, ball.getComponent(PoolBall.class).v.len());
        }
        int steps = Math.max(1, MathUtils.ceil(fastest * deltaTime / RADIUS));
        for (int i = 0; i < steps; i++) {
            step(deltaTime / steps);
        }
        stillRunning = false;
        for (Entity ball : balls) {
            if (inPlay(ball) && !ball.getComponent(PoolBall.class).v.isZero()) {
                stillRunning = true;
            }
        }
    }

    // A potted ball waits in the engine until the update ends; a potted white until the rules
    // move it back.
    private boolean inPlay(Entity ball) {
        return !ball.isScheduledForRemoval() && !(ball == GameStateData.instance.white && GameStateData.instance.whitedie);
    }

    private void step(float dt) {
        for (Entity entity : balls) {
            if (inPlay(entity)) {
                move(entity.getComponent(PoolBall.class), dt);
            }
        }
        for (int i = 0; i < balls.size(); i++) {
            for (int j = i + 1; j < balls.size(); j++) {
                if (inPlay(balls.get(i)) && inPlay(balls.get(j))) {
                    collide(balls.get(i), balls.get(j), dt);
                }
            }
        }
        for (Entity entity : balls) {
            if (inPlay(entity)) {
                for (Entity edge : edges) {
                    cushion(entity.getComponent(PoolBall.class), edge.getComponent(PoolEdge.class));
                }
                for (Entity hole : holes) {
                    if (inPlay(entity)) {
                        pocket(entity, hole);
                    }
                }
            }
        }
    }

    private void move(PoolBall ball, float dt) {
        float speed = ball.v.len();
        if (speed > 0) {
            float distance = speed * dt;
            ball.x += ball.v.x * dt;
            ball.y += ball.v.y * dt;
            // rolls about the axis across its way, in the table plane
            turn.setFromAxisRad(-ball.v.y / speed, ball.v.x / speed, 0, distance / RADIUS);
            ball.quat.mulLeft(turn);
            ball.v.scl(Math.max(0, speed - FRICTION * dt) / speed);
        }
        float roll = ball.roll.len();
        if (roll > 0) {
            ball.roll.scl(Math.max(0, roll - FRICTION * dt) / roll);
        }
        ball.rroll = Math.signum(ball.rroll) * Math.max(0, Math.abs(ball.rroll) - SPIN_WEAR * dt);
    }

    // Equal masses: balls that touch while closing swap their speeds along the line of centres.
    private void collide(Entity a, Entity b, float dt) {
        PoolBall pa = a.getComponent(PoolBall.class);
        PoolBall pb = b.getComponent(PoolBall.class);
        float dx = pb.x - pa.x, dy = pb.y - pa.y, wx = pb.v.x - pa.v.x, wy = pb.v.y - pa.v.y;
        float dw = dx * wx + dy * wy, ww = wx * wx + wy * wy;
        if (dx * dx + dy * dy >= 4 * RADIUS * RADIUS || ww == 0) {
            return;
        }
        // Both go back along their own speeds to where they first touched, 2 x RADIUS apart, but
        // not before this sub-step; the line of centres is taken there.
        float back = Math.min(dt, (dw + (float) Math.sqrt(dw * dw - ww * (dx * dx + dy * dy - 4 * RADIUS * RADIUS))) / ww);
        normal.set(dx - wx * back, dy - wy * back).nor();
        float va = pa.v.dot(normal);
        float vb = pb.v.dot(normal);
        if (va - vb <= 0) {
            return;
        }
        pa.x -= pa.v.x * back;
        pa.y -= pa.v.y * back;
        pb.x -= pb.v.x * back;
        pb.y -= pb.v.y * back;
        pa.v.mulAdd(normal, vb - va);
        pb.v.mulAdd(normal, va - vb);
        // The white's follow or draw takes hold at its first contact of the shot.
        PoolBall white = GameStateData.instance.white.getComponent(PoolBall.class);
        if (white == pa || white == pb) {
            white.v.add(white.roll);
            white.roll.setZero();
        }
    }

    private void cushion(PoolBall ball, PoolEdge edge) {
        if (LineCross.PointToSegDist(ball.x, ball.y, edge.a.x, edge.a.y, edge.b.x, edge.b.y) >= RADIUS) {
            return;
        }
        Intersector.nearestSegmentPoint(edge.a.x, edge.a.y, edge.b.x, edge.b.y, ball.x, ball.y, nearest);
        normal.set(ball.x - nearest.x, ball.y - nearest.y).nor();
        float across = ball.v.dot(normal);
        if (across < 0) {
            ball.v.mulAdd(normal, -across * (1 + CUSHION_KEEP));
            // side spin bends the rebound along the cushion
            ball.v.add(-normal.y * ball.rroll * RADIUS * SPIN_EFFECT, normal.x * ball.rroll * RADIUS * SPIN_EFFECT);
            ball.rroll *= 0.5f;
        }
        // pushed back out to touch the cushion
        ball.x = nearest.x + normal.x * RADIUS;
        ball.y = nearest.y + normal.y * RADIUS;
    }

    private void pocket(Entity entity, Entity hole) {
        PoolBall ball = entity.getComponent(PoolBall.class);
        PoolHole ph = hole.getComponent(PoolHole.class);
        if (Vector2.dst2(ball.x, ball.y, ph.x, ph.y) >= HOLE_RADIUS * HOLE_RADIUS) {
            return;
        }
        if (entity == GameStateData.instance.white) {
            ball.x = ph.x;
            ball.y = ph.y;
            ball.v.setZero();
            ball.roll.setZero();
            ball.rroll = 0;
            GameStateData.instance.whitedie = true;
            return;
        }
        getEngine().removeEntity(entity);
        GameStateData.instance.balls.removeValue(entity, true);
        for (EntitySystem system : getEngine().getSystems()) {
            if (system instanceof GameLogics) {
                ((GameLogics) system).onPotBall(entity, hole);
            }
        }
    }
}
