/*
 * Tests MenuScreen2's level buttons and its paging. A level button opens GameScreen2 for that
 * level. Tapping ">" and "<" keeps a number of map pages loaded that depends on
 * AssetsValues.performance.
 */
package com.garrevio.pool.ms.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Pixmap;
import com.garrevio.pool.ms.GameTest;
import com.garrevio.pool.ms.assets.Assets;
import com.garrevio.pool.ms.view.MenuScreen1View;
import com.qs.assets.AssetsValues;
import com.qs.assets.MyAssets;
import org.junit.Test;

public class MenuScreen2Test extends GameTest {

    @Test
    public void levelButtonOpensThatLevel() {
        MenuScreen2 menu = new MenuScreen2(false);
        game.setScreen(menu);
        // Button names count from 0, so "level1" sets gameid 1 and level2.txt.
        tap(menu.stage.getRoot().findActor("level1"));

        assertTrue(game.getScreen() instanceof GameScreen2);
        assertEquals(1, game.gameid);
        assertEquals("Levels/level2.txt", game.levelFile.path());
    }

    @Test
    public void pagingKeepsOneMapBelowPerformanceTwoAndThreeFromIt() {
        Assets assets = game.assets;
        // Set before the menu is built. At tier 1, three ">" taps leave only "xibanya" loaded;
        // "meiguo"'s tile is disposed and unloaded from the manager. Back at tier 2, three "<"
        // taps keep three maps. xibanya is dropped, and a new, attached view takes index 0.
        AssetsValues.performance = 1;
        MenuScreen2 menu = new MenuScreen2(false);
        game.setScreen(menu);
        MenuScreen1View first = assets.loadedMenuscreenView.get(0);
        Pixmap tile = assets.map_tile_pixmap.get("meiguo").get("tile");
        for (int i = 0; i < 3; i++) {
            tap(menu.stage.getRoot().findActor(">"));
        }
        assertEquals(1, assets.loadedMap.size);
        assertEquals("xibanya", assets.loadedMap.first());
        assertTrue(tile.isDisposed());
        assertFalse(MyAssets.getManager().isLoaded("meiguo"));

        AssetsValues.performance = 2;
        for (int i = 0; i < 3; i++) {
            tap(menu.stage.getRoot().findActor("<"));
        }
        assertEquals(3, assets.loadedMap.size);
        assertFalse(assets.loadedMap.contains("xibanya", false));
        assertNotSame(first, assets.loadedMenuscreenView.get(0));
        assertTrue(assets.loadedMenuscreenView.get(0).hasParent());
    }
}
