/*
 * Holds the mutable state that the engine systems share: aiming vectors, the hole, ball and edge
 * entity lists, score and combo counters, animation and UI flags, lives and a status string. The
 * static instance is the access point; both tutorial classes read and write GameStateData.instance
 * rather than holding their own copy. Systems talk by setting a flag or vector here, and another
 * system consumes it on a later update. init() must run before anything touches instance, because
 * instance stays null until then.
 */
package com.garrevio.pool.ms.engine;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.garrevio.pool.ms.actor.BallData;
import com.garrevio.pool.ms.actor.BoardData;
import com.garrevio.pool.ms.data.RawEdgeData;
import com.garrevio.pool.ms.view.GameMidData;
import com.garrevio.pool.ms.view.GameUpView;

public class GameStateData {
    public Vector2 st;
    public Vector2 ed;
    public Vector2 bp;
    /**
     * Shot direction, starting as the unit vector (1,0); shoot stretches it to the shot force,
     * while target and cacuNewForceTarget set it back to unit length.
     */
    public Vector2 forceTarget;
    public Vector2 forceTargetTap;
    public boolean forceTap;
    public Array<Entity> holes;
    public Array<Entity> balls;
    public Array<Entity> edges;
    public boolean needUpdateShootline;
    public Vector2 aimpoint;
    public Entity white;

    public Entity toRemoveEntity;

    public int score;
    public float scoreshow;
    public float scoreadd;
    public int scoretarget;
    public int combo;
    public int combostatus2;
    public boolean whitedie;
    public boolean whitemove;
    public Vector2 whitenewposition;

    public boolean addHandAnim;
    public Vector2 addHandAnimP1;
    public boolean removeBallAnim;
    public Vector2 removeBallAnimP1;
    public Vector2 removeBallAnimP2;
    public boolean itemToRemoveball;
    public Vector2 itemToRemoveballhole;
    public int itemToRemoveballscore;
    public boolean addLifeAnim;
    public boolean addLifeAnimJumpThree;
    public Vector2 addLifeAnimP1;
    public boolean fire;
    public boolean showClear;
    public int allballcount;
    public boolean showExcellent;
    public int showExcellentcount;
    public boolean showCombo;
    public int showCombocount;
    public boolean showMiss;
    public boolean showLifeAdd;
    public boolean showContinue;
    public boolean showGet;
    public boolean showCompleteAddLife;
    public boolean itemable;
    public Entity item;
    public int onBallChoose;

    public float stickpowery;
    public float shootProgress;
    public boolean lifeSub;
    public int life;
    public float lifeX;
    public float lifeY;
    public boolean lifeAdd;
    public float life_picX;
    public float life_picY;

    public boolean logicShoot;
    /**
     * Values used by the tutorial logic are "idle", "dead", "shooting" and "over"; shoot acts only
     * in "idle" or "dead".
     */
    public String status;
    public BoardData boardData;

    public Vector2 whitePosition;
    public Array<BallData> ballPositions;

    public GameMidData gameMidData;
    public GameUpView gameUpView;
    public int star;
    public int maxcombo;
    public RawEdgeData rawEdgeData;
    public int tutostate;

    /**
     * Null until init() runs; init() replaces it with a fresh object each time it is called.
     */
    public static GameStateData instance;

    public GameStateData() {
        onShootLineBall = false;
        stickpowery = 0;
        forceTarget = new Vector2(1, 0);
        forceTargetTap = new Vector2(1, 0);
        forceTap = false;
        st = new Vector2();
        ed = new Vector2();
        bp = new Vector2();
        status = "idle";
        holes = new Array<Entity>();
        balls = new Array<Entity>();
        edges = new Array<Entity>();
        needUpdateShootline = false;
        aimpoint = new Vector2();

        score = 0;
        scoreshow = 0;
        scoreadd = 0;
        scoretarget = 305;
        combo = 0;
        combostatus2 = 1;

        whitedie = false;
        whitemove = false;
        whitenewposition = new Vector2();

        boardData = BoardData.defaultBoardData;
        whitePosition = new Vector2(300, 300);
        ballPositions = new Array<BallData>();

        gameMidData = new GameMidData();
        gameUpView = new GameUpView(null);
        star = 0;
        maxcombo = 0;

        rawEdgeData = new RawEdgeData("0");
        tutostate = -1;
    }

    /**
     * Field initializers run before the constructor body wherever they appear in the class, so the
     * constructor's assignment is the one that sticks; both set false here.
     */
    public boolean onShootLineBall = false;

    public static GameStateData init() {
        instance = new GameStateData();
        return instance;
    }

    /**
     * score jumps at once, while scoreshow trails it; scoreadd is the remaining gap, e.g. score
     * 100, scoreshow 80, amount 20 gives score 120 and scoreadd 40.
     */
    public void addScore(int amount) {
        score += amount;
        scoreadd = score - scoreshow;
    }
}
