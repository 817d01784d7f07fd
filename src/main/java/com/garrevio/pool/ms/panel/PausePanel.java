package com.garrevio.pool.ms.panel;

import com.garrevio.pool.ms.PoolGame;
import com.garrevio.pool.ms.engine.GameStateData;
import com.garrevio.pool.ms.screen.MenuScreen2;

/**
 * Pauses a level: resume closes it, menu leaves for the menu.
 */
public class PausePanel extends BasePanel {

    public PausePanel() {
        super("PAUSE");
        addButton("RESUME", 380, new Runnable() {
            @Override
            public void run() {
                hide();
            }
        });
        addButton("MENU", 280, new Runnable() {
            @Override
            public void run() {
                PoolGame.getGame().setScreen(new MenuScreen2(false));
            }
        });
    }

    /**
     * Removes the panel; a paused shot goes on.
     */
    public void hide() {
        remove();
        if (GameStateData.instance.status.equals("pause")) {
            GameStateData.instance.status = "shooting";
        }
    }
}
