/*
 * Level-clear panel showing the score as it was at construction. NEXT opens gameid + 1 while that
 * is below the level count, otherwise it returns to the menu; MENU always returns to the menu.
 */
package com.garrevio.pool.ms.view;

import com.garrevio.pool.ms.PoolGame;
import com.garrevio.pool.ms.data.LevelData;
import com.garrevio.pool.ms.engine.GameStateData;
import com.garrevio.pool.ms.panel.BasePanel;
import com.garrevio.pool.ms.screen.MenuScreen2;

/**
 * A cleared level: its score, the next level (the menu after the last one) and the menu.
 */
public class WinView extends BasePanel {

    public WinView() {
        super("LEVEL CLEAR\nSCORE " + GameStateData.instance.score);
        // Computed once here; e.g. clearing gameid 9 of 10 levels makes next 10, so NEXT leads to
        // the menu.
        final int next = PoolGame.getGame().gameid + 1;
        addButton("NEXT", 380, new Runnable() {
            @Override
            public void run() {
                if (next < LevelData.instance.levelpath.size) {
                    MenuScreen2.openLevel(next);
                } else {
                    PoolGame.getGame().setScreen(new MenuScreen2(false));
                }
            }
        });
        addButton("MENU", 280, new Runnable() {
            @Override
            public void run() {
                PoolGame.getGame().setScreen(new MenuScreen2(false));
            }
        });
    }
}
