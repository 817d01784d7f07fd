package com.garrevio.pool.ms.screen;

/**
 * A map of the menu: its layout's name, its level count and its title.
 */
public class MapData {
    public String name;
    // number of levels on the map
    public int all;
    public int[] parts;
    public String title;

    public MapData(String name, int all, int[] parts, String title) {
        this.name = name;
        this.all = all;
        this.parts = parts;
        this.title = title;
    }
}
