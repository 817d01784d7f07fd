package com.garrevio.pool.ms.view;

import com.garrevio.pool.ms.PoolGame;
import com.garrevio.pool.ms.data.LevelData;
import com.garrevio.pool.ms.engine.GameStateData;
import com.garrevio.pool.ms.panel.BasePanel;

/**
 * Out of lives for the first time in a level: continue with the level's lives again, or give up.
 */
public class ContinueView extends BasePanel {

    public ContinueView() {
        super("CONTINUE?");
        addButton("CONTINUE", 380, new Runnable() {
            @Override
            public void run() {
                remove();
                GameStateData.instance.life = LevelData.instance.lifes.get(PoolGame.getGame().gameid);
                GameStateData.instance.status = "idle";
                GameStateData.instance.needUpdateShootline = true;
            }
        });
        addButton("GIVE UP", 280, new Runnable() {
            @Override
            public void run() {
                getStage().addActor(new LoseView());
                remove();
            }
        });
    }
}
