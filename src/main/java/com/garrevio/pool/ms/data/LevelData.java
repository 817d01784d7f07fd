package com.garrevio.pool.ms.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;

/**
 * The level list from Levels/levels.txt, a line a level: file name, TAB, lives.
 */
public class LevelData {

    public static LevelData instance;

    public Array<String> levelpath = new Array<String>();
    public IntArray lifes = new IntArray();
    // 1 until a level has been entered, 2 after; kept across starts
    public int sticktuto;

    private final Preferences preferences;

    public LevelData() {
        preferences = Gdx.app.getPreferences("pool");
        sticktuto = preferences.getInteger("sticktuto", 1);
        for (String line : Gdx.files.internal("Levels/levels.txt").readString().split("\r?\n")) {
            String[] tokens = line.split("\t");
            if (tokens.length >= 2) {
                levelpath.add(tokens[0]);
                lifes.add(Integer.parseInt(tokens[1].trim()));
            }
        }
    }

    public void updateStickTuto(int sticktuto) {
        this.sticktuto = sticktuto;
        preferences.putInteger("sticktuto", sticktuto);
        preferences.flush();
    }
}
