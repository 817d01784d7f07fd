/*
 * Holds fixed per-map tables and tracks which map UI assets are loaded. The constructor fills
 * mapData and, in the same index order, the planeLine and shipLine point tables. It then derives
 * allpage and the running totals in front from mapData. loadMap queues a map through the shared
 * asset manager. When the performance setting's limit on loaded maps is reached, it first evicts
 * the oldest map, unloading it and disposing the pixmaps cached under its name.
 */
package com.garrevio.pool.ms.assets;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.IntMap;
import com.garrevio.pool.ms.screen.MapData;
import com.garrevio.pool.ms.view.MenuScreen1View;
import com.qs.assets.AssetsValues;
import com.qs.assets.MyAssets;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.loader.ManagerUILoader;

public class Assets {
    /**
     * Names of maps queued through loadMap, oldest first. New names are appended and eviction
     * removes index 0, so asking again for a map already loaded does not move it to the back.
     */
    public Array<String> loadedMap = new Array<String>();
    /**
     * Per map name, a set of pixmaps that this class disposes when that map is evicted; the outer
     * key must equal the name passed to loadMap for that to happen.
     */
    public ArrayMap<String, ArrayMap<String, Pixmap>> map_tile_pixmap = new ArrayMap<String, ArrayMap<String, Pixmap>>();
    
    public IntMap<MenuScreen1View> loadedMenuscreenView = new IntMap<MenuScreen1View>();
    
    /**
     * Fourteen maps; the index of each entry is the index used by planeLine, shipLine and front.
     */
    public MapData[] mapData;
    
    /**
     * front[i] is the sum of the all field of every map before index i, so front[0] stays 0.
     */
    public int[] front;
    public int allpage;
    
    /**
     * Per map index, a list of point pairs.
     */
    public Vector2[][][] planeLine;
    /**
     * Per map index, a list of four-point entries; some maps have an empty list, so code reading
     * shipLine[i][0] must check the length first.
     */
    public Vector2[][][] shipLine;
    
    public Assets() {
        mapData = new MapData[] {
                new MapData("meiguo", 37, new int[]{37, 0, 0, 1}, "AMERICAN"),
                new MapData("jianada", 31, new int[]{31, 0, 0, 1}, "CANADA"),
                new MapData("baxi", 16, new int[]{16, 0, 1}, "BRAZIL"),
                new MapData("xibanya", 27, new int[]{27, 0, 1}, "SPAIN"),
                new MapData("yingguo", 11, new int[]{11, 0, 1}, "ENGLAND"),
                new MapData("faguo", 20, new int[]{20, 0, 1}, "FRANCE"),
                new MapData("ruishi", 35, new int[]{35, 0, 1}, "SWITZERLAND"),
                new MapData("danmai", 15, new int[]{15, 0, 1}, "DENMARK"),
                new MapData("yidali", 8, new int[]{8, 0, 1}, "ITALY"),
                new MapData("deguo", 12, new int[]{12, 0, 1}, "GERMANY"),
                new MapData("aodili", 22, new int[]{22, 0, 0, 1}, "AUSTRIA"),
                new MapData("eluosi", 32, new int[]{32, 0, 0, 1}, "RUSSIA"),
                new MapData("riben", 9, new int[]{9, 0, 1}, "JAPAN"),
                new MapData("aodaliya", 25, new int[]{25, 0, 0, 1}, "AUSTRILIA"),
        };

        // Ordered to match mapData, as the comment on each group shows. Each group holds two or
        // three entries, and every entry is exactly two points.
        planeLine = new Vector2[][][] {
        		// 0: American
        		{
        			{ new Vector2(95, 628), new Vector2(-556, 1300) },
        			{ new Vector2(1135, 476), new Vector2(2000, -314) }
        		},
        		// 1: Canada
        		{
        			{ new Vector2(850, 103), new Vector2(2000, -245) },
        			{ new Vector2(850, 103), new Vector2(-513, -580) }
        		},
        		// 2: Brazil
        		{
        			{ new Vector2(898, 430), new Vector2(2000, 1026) },
        			{ new Vector2(898, 430), new Vector2(2000, 271) }
        		},
        		// 3: Spain
        		{
        			{ new Vector2(530, 442), new Vector2(-720, 627) },
        			{ new Vector2(1012, 500), new Vector2(2000, 104) },
        			{ new Vector2(1012, 500), new Vector2(1235, -580) }
        		},
        		// 4: England
        		{
        			{ new Vector2(730, 139), new Vector2(2000, 549) },
        			{ new Vector2(730, 139), new Vector2(2000, -79) }
        		},
        		// 5: France
        		{
        			{ new Vector2(615, 589), new Vector2(2000, 870) },
        			{ new Vector2(615, 589), new Vector2(-720, 862) },
        			{ new Vector2(510, 277), new Vector2(-720, 564) }
        		},
        		// 6: Switzerland
        		{
        			{ new Vector2(316, 478), new Vector2(-720, 737) },
        			{ new Vector2(695, 597), new Vector2(1936, 1300) },
        			{ new Vector2(869, 241), new Vector2(1688, -580) }
        		},
        		// 7: Denmark
        		{
        			{ new Vector2(316, 478), new Vector2(-720, 736) },
        			{ new Vector2(844, 252), new Vector2(2000, 693) },
        			{ new Vector2(844, 252), new Vector2(1427, -580) }
        		},
        		// 8: Italy
        		{
        			{ new Vector2(683, 330), new Vector2(2000, 952) },
        			{ new Vector2(683, 330), new Vector2(-720, 516) },
        			{ new Vector2(683, 330), new Vector2(-160, -580) }
        		},
        		// 9: Germany
        		{
        			{ new Vector2(449, 404), new Vector2(-720, 410) },
        			{ new Vector2(767, 451), new Vector2(2000, 882) },
        			{ new Vector2(767, 451), new Vector2(1338, -580) }
        		},
        		// 10: Austria
        		{
        			{ new Vector2(428, 308), new Vector2(-720, 872) },
        			{ new Vector2(1099, 488), new Vector2(2000, 830) },
        			{ new Vector2(1099, 488), new Vector2(2000, -366) }
        		},
        		// 11: Russia
        		{
        			{ new Vector2(191, 347), new Vector2(-720, 52) },
        			{ new Vector2(191, 347), new Vector2(396, -580) }
        		},
        		// 12: Japan
        		{
        			{ new Vector2(525, 211), new Vector2(-720, 109) },
        			{ new Vector2(675, 227), new Vector2(2000, 690) },
        			{ new Vector2(675, 227), new Vector2(1635, -580) }
        		},
        		// 13: Australia
        		{
        			{ new Vector2(921, 219), new Vector2(2000, 593) },
        			{ new Vector2(921, 219), new Vector2(1865, -580) },
        			{ new Vector2(707, 178), new Vector2(-720, 60) }
        		}
        };
        
        // Same index order as mapData. Every entry is exactly four points, and groups 6 and 10 are
        // empty.
        shipLine = new Vector2[][][] {
        		// 0: American
        		{
        			{ new Vector2(1142, 324), new Vector2(1285, 312), new Vector2(1595, 687), new Vector2(1555, 825) },
        			{ new Vector2(791, 76), new Vector2(801, -38), new Vector2(1174, -376), new Vector2(1289, -376) },
        			{ new Vector2(53, 386), new Vector2(-68, 269), new Vector2(-17, -368), new Vector2(121, -464) }
        		},
        		// 1: Canada
        		{
        			{ new Vector2(1114, 280), new Vector2(1299, 314), new Vector2(1438, 799), new Vector2(1300, 926) },
        			{ new Vector2(1114, 280), new Vector2(1234, 228), new Vector2(1740, 439), new Vector2(1788, 561) },
        			{ new Vector2(1114, 280), new Vector2(1237, 187), new Vector2(1228, -357), new Vector2(1103, -446) }
        		},
        		// 2: Brazil
        		{
        			{ new Vector2(941, 490), new Vector2(1025, 581), new Vector2(1052, 1151), new Vector2(976, 1249) },
        			{ new Vector2(698, 105), new Vector2(1033, 63), new Vector2(1566, 833), new Vector2(1408, 1132) },
        			{ new Vector2(698, 105), new Vector2(931, 176), new Vector2(1428, -315), new Vector2(1361, -549) }
        		},
        		// 3: Spain
        		{
        			{ new Vector2(304, 602), new Vector2(58, 585), new Vector2(-168, 1), new Vector2(3, -178) },
        			{ new Vector2(304, 602), new Vector2(122, 495), new Vector2(-80, -359), new Vector2(35, -537) }
        		},
        		// 4: England
        		{
        			{ new Vector2(807, 231), new Vector2(1017, 283), new Vector2(1113, 806), new Vector2(934, 929) },
        			{ new Vector2(509, 40), new Vector2(291, 121), new Vector2(-172, -306),  new Vector2(-108, -530) }
        		},
        		// 5: France
        		{
        			{ new Vector2(426, 156), new Vector2(275, 281), new Vector2(-411, 117), new Vector2(-489, -63) },
        			{ new Vector2(865, 99), new Vector2(909, 2), new Vector2(735, -378), new Vector2(632, -408) }
        		},
        		// 6: Switzerland
        		{  },
        		// 7: Denmark
        		{
        			{ new Vector2(367, 581), new Vector2(486, 636), new Vector2(561, 1077), new Vector2(466, 1168) },
        			{ new Vector2(816, 171), new Vector2(978, 15), new Vector2(1603, 207), new Vector2(1649, 428) },
        			{ new Vector2(286, 235), new Vector2(76, 279), new Vector2(-168, -104), new Vector2(-40, -275) }
        		},
        		// 8: Italy
        		{
        			{ new Vector2(665, 594), new Vector2(668, 519), new Vector2(903, 318), new Vector2(978, 326) },
        			{ new Vector2(795, 228), new Vector2(608, 117), new Vector2(-495, 150), new Vector2(-675, 272) }
        		},
        		// 9: Germany
        		{
        			{ new Vector2(484, 579), new Vector2(302, 570), new Vector2(92, 975), new Vector2(204, 1118) },
        			{ new Vector2(833, 613), new Vector2(977, 640), new Vector2(1179, 1096), new Vector2(1103, 1221) }
        		},
        		// 10: Austria
        		{  },
        		// 11: Russia
        		{
        			{ new Vector2(1172, 603), new Vector2(1271, 664), new Vector2(1799, 587), new Vector2(1877, 500) },
        			{ new Vector2(1250, 292), new Vector2(1357, 177), new Vector2(1235, -331), new Vector2(1086, -384) },
        			{ new Vector2(1172, 187), new Vector2(1254, 282), new Vector2(1756, 293), new Vector2(1842, 203) }
        		},
        		// 12: Japan
        		{
        			{ new Vector2(557, 306), new Vector2(490, 275), new Vector2(289, 403), new Vector2(289, 476) },
        			{ new Vector2(460, 120), new Vector2(502, 36), new Vector2(515, -477), new Vector2(478, -563) },
        			{ new Vector2(852, 605), new Vector2(1006, 690), new Vector2(1764, 508), new Vector2(1863, 363) }
        		},
        		// 13: Australia
        		{
        			{ new Vector2(309, 208), new Vector2(46, 202), new Vector2(-163, 721), new Vector2(29, 899) },
        			{ new Vector2(798, 49), new Vector2(655, 16), new Vector2(158, -518), new Vector2(136, -663) },
        			{ new Vector2(968, 360), new Vector2(1157, 379), new Vector2(1737, 1003), new Vector2(1741, 1192) }
        		}
        };
        
        // Always 14 here, one page per map.
        allpage = mapData.length;
        front = new int[mapData.length];
        // The array starts all zero, so starting at 1 leaves front[0] at 0 and each step adds one
        // preceding map's all count. If the first two maps had all values of 37 and 31, front[1]
        // would be 37 and front[2] would be 68.
        for (int i = 1, len = front.length; i < len; i++) {
            front[i] = front[i - 1] + mapData[i - 1].all;
        }
    }

    /**
     * Does nothing for a name already in loadedMap, compared with equals because the identity flag
     * is false. Otherwise it evicts first, so the list never grows past its limit, then records
     * the name and queues the load.
     */
    public void loadMap(String mapname, int page) {
        if (!loadedMap.contains(mapname, false)) {
            // Low performance keeps one map loaded, otherwise up to three
            if (AssetsValues.performance < 2) {
                // With a limit of one, loading a second map always unloads the first.
                if (loadedMap.size >= 1) {
                    unloadOneLoadedMap();
                }
            } else {
                // Example: with a, b and c loaded, loading d unloads a and leaves b, c and d.
                if (loadedMap.size >= 3) {
                    unloadOneLoadedMap();
                }
            }
            // The map name doubles as the asset path given to the manager, and the same string is
            // later passed to unload.
            loadedMap.add(mapname);
            MyAssets.getManager().load(mapname, ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter("ccs/"));
        }
    }

    /**
     * Only called once loadedMap holds at least one name, so removeIndex(0) always has an entry to
     * take. It removes the oldest name, unloads that asset from the shared manager, then takes its
     * pixmap map out of map_tile_pixmap. Every pixmap in it is disposed, so none of them may be
     * used after eviction.
     */
    private void unloadOneLoadedMap() {
        String map = loadedMap.removeIndex(0);
        MyAssets.getManager().unload(map);
        
        // Removing the entry before disposing keeps the cache from handing out a pixmap that is
        // about to be disposed.
        final ArrayMap<String, Pixmap> dm = map_tile_pixmap.removeKey(map);
        for (Pixmap p : dm.values()) {
            p.dispose();
        }
    }

}
