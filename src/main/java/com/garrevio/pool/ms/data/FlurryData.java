package com.garrevio.pool.ms.data;

import com.badlogic.gdx.Gdx;

/**
 * Analytics events; this build writes them to the application log.
 */
public class FlurryData {

    public static FlurryData instance = new FlurryData();

    // set on entering a level, so that firstEnter reports it once
    public boolean levelfirst;

    public void firstEnter(int gameid) {
        if (levelfirst) {
            levelfirst = false;
            log("level_enter_" + gameid);
        }
    }

    public void Ftutorial_ball_in() {
        log("tutorial_ball_in");
    }

    private void log(String event) {
        Gdx.app.log("Flurry", event);
    }
}
