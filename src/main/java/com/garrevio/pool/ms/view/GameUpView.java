/*
 * Draws the top bar's score and life labels and refreshes them on each act from GameStateData. The
 * shown score climbs toward the real one. A set lifeSub flag spawns a red -1 that drifts down and
 * fades out.
 */
package com.garrevio.pool.ms.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.garrevio.pool.ms.PoolGame;
import com.garrevio.pool.ms.engine.GameEngine;
import com.garrevio.pool.ms.engine.GameStateData;

/**
 * The top bar: the score running up to its value, and the lives.
 */
public class GameUpView extends Group {

    /**
     * Parsed on the first construction and shared by every later instance, so the skeleton file is
     * read only once.
     */
    private static SkeletonData lifeSkeleton;

    // skeleton of the life item
    public SkeletonData lifespine;

    private final Label score;
    private final Label life;

    public GameUpView(GameEngine gameEngine) {
        if (lifeSkeleton == null) {
            lifeSkeleton = new SkeletonJson(new TextureAtlas()).readSkeletonData(Gdx.files.internal("spine/life.json"));
        }
        lifespine = lifeSkeleton;
        setTouchable(Touchable.disabled);

        score = new Label("", new Label.LabelStyle(PoolGame.getFont(), Color.WHITE));
        score.setFontScale(2);
        score.setPosition(360, 670);
        addActor(score);
        life = new Label("", new Label.LabelStyle(PoolGame.getFont(), Color.WHITE));
        life.setFontScale(2);
        life.setPosition(800, 670);
        addActor(life);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        GameStateData state = GameStateData.instance;
        // scoreadd is the gap when points came in, so the count catches up within a second.
        if (state.scoreshow < state.score) {
            // Rises by scoreadd per second, at least 1, and never past score; e.g. scoreshow 100,
            // score 150, scoreadd 50 and delta 0.5 give 125.
            state.scoreshow = Math.min(state.score, state.scoreshow + Math.max(state.scoreadd, 1) * delta);
        }
        score.setText("SCORE " + (int) state.scoreshow);
        life.setText("LIFE " + state.life);

        if (state.lifeSub) {
            // Cleared at once, so each time the flag is set it shows a single -1.
            state.lifeSub = false;
            Label loss = new Label("-1", new Label.LabelStyle(PoolGame.getFont(), Color.RED));
            loss.setFontScale(2);
            loss.setPosition(life.getX() + 100, life.getY(), Align.bottomLeft);
            // Moves 40 down while fading over one second, then removes itself so spent labels
            // don't pile up.
            loss.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0, -40, 1f), Actions.fadeOut(1f)), Actions.removeActor()));
            addActor(loss);
        }
    }
}
