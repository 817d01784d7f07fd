package com.garrevio.pool.ms;

public class Config {
    // speed of a full-power shot, in board units a second
    public static final float MAX_FORCE = 6000f;
}
