package com.garrevio.pool.ms.view;

import com.garrevio.pool.ms.engine.tuto.GameEngineTutorial;

/**
 * The aim line of the tutorial's table.
 */
public class GameMidViewTutorial extends GameMidView {
    public GameMidViewTutorial(GameEngineTutorial gameEngine) {
        super(gameEngine.gameGroupSystem.gameGroup);
    }
}
