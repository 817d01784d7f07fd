/*
 * Cue view for the tutorial engine, placed over that engine's game group like the regular cue.
 */
package com.garrevio.pool.ms.view;

import com.garrevio.pool.ms.engine.tuto.GameEngineTutorial;

/**
 * The cue of the tutorial's table.
 */
public class GameMidStickViewTutorial extends GameMidStickView {
    public GameMidStickViewTutorial(GameEngineTutorial gameEngine) {
        super(gameEngine.gameGroupSystem.gameGroup);
    }
}
