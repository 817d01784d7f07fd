/*
 * Keeps one looping music track at a time in a shared instance; each loopMuisc call stops and
 * disposes the previous track before streaming the new file.
 */
package com.garrevio.pool.ms.sound;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

public class SoundPlayer {

    public static SoundPlayer instance = new SoundPlayer();

    private Music music;

    /**
     * Plays that music looping, stopping the one before.
     */
    public void loopMuisc(String path) {
        if (music != null) {
            music.stop();
            music.dispose();
        }
        music = Gdx.audio.newMusic(Gdx.files.internal(path));
        music.setLooping(true);
        music.play();
    }
}
