/*
 * Out-of-lives panel. RETRY reopens the current gameid through MenuScreen2.openLevel, which
 * reloads its level file, and MENU returns to the menu without opening a level.
 */
package com.garrevio.pool.ms.view;

import com.garrevio.pool.ms.PoolGame;
import com.garrevio.pool.ms.panel.BasePanel;
import com.garrevio.pool.ms.screen.MenuScreen2;

/**
 * A lost level: retry it or go back to the menu.
 */
public class LoseView extends BasePanel {

    public LoseView() {
        super("OUT OF LIVES");
        addButton("RETRY", 380, new Runnable() {
            @Override
            public void run() {
                MenuScreen2.openLevel(PoolGame.getGame().gameid);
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
