package com.garrevio.pool.ms.engine;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.garrevio.pool.ms.engine.tuto.GameLogicsSystemTutorial;
import com.garrevio.pool.ms.view.ContinueView;
import com.garrevio.pool.ms.view.LoseView;
import com.garrevio.pool.ms.view.WinView;

/**
 * Level rules: scores each pot with the combo, takes a life for a shot that pots nothing, puts a
 * potted white back and ends the level. Shooting and aiming at a ball are the tutorial's.
 */
public class GameLogicsSystem2 extends GameLogicsSystemTutorial {

    // fastest turn of the aim towards a tap, degrees a second
    static final float TAP_TURN = 540f;

    int potsThisRound = 0;
    GameEngine gameEngine;

    // The tutorial's constructor sets the level's lives; its engine is left null, since only the
    // tutorial's ending uses it.
    public GameLogicsSystem2(GameEngine gameEngine) {
        super(null);
        this.gameEngine = gameEngine;
    }

    @Override
    public void onPotBall(Entity ball, Entity hole) {
        potsThisRound++;
        GameStateData.instance.combo++;
        GameStateData.instance.maxcombo = Math.max(GameStateData.instance.maxcombo, GameStateData.instance.combo);
        GameStateData.instance.addScore(10 * GameStateData.instance.combo);
    }

    @Override
    public void update(float deltaTime) {
        if (GameStateData.instance.forceTap) {
            turnToTap(deltaTime);
        }
        // The round ends first, so the status has left "shooting" before the tutorial's update
        // runs: its ending never fires here, and it moves a potted white back and takes the next
        // shot as a level needs.
        if (GameStateData.instance.status.equals("shooting") && !getEngine().getSystem(PhysicalWorldSystem2.class).stillRunning) {
            endRound();
        }
        super.update(deltaTime);
    }

    // Turns forceTarget towards forceTargetTap by at most TAP_TURN degrees a second.
    private void turnToTap(float deltaTime) {
        float diff = GameStateData.instance.forceTargetTap.angleDeg() - GameStateData.instance.forceTarget.angleDeg();
        if (diff > 180) {
            diff -= 360;
        } else if (diff < -180) {
            diff += 360;
        }
        float most = TAP_TURN * deltaTime;
        if (Math.abs(diff) <= most) {
            GameStateData.instance.forceTarget.set(GameStateData.instance.forceTargetTap);
            GameStateData.instance.forceTap = false;
        } else {
            GameStateData.instance.forceTarget.rotateDeg(Math.signum(diff) * most);
        }
        GameStateData.instance.needUpdateShootline = true;
    }

    private void endRound() {
        GameStateData state = GameStateData.instance;
        boolean whitePotted = state.whitedie;
        if (whitePotted) {
            state.whitenewposition.set(state.whitePosition);
            state.whitemove = true;
            state.whitedie = false;
        }
        if (potsThisRound == 0 || whitePotted) {
            state.combo = 0;
            state.life--;
            lifeSub();
        }
        potsThisRound = 0;
        Stage stage = gameEngine.gameGroupSystem.gameGroup.getStage();
        if (state.balls.size == 0) {
            state.status = "over";
            stage.addActor(new WinView());
        } else if (state.life <= 0) {
            state.status = "over";
            // A level offers one continue; showContinue marks it as used.
            stage.addActor(state.showContinue ? new LoseView() : new ContinueView());
            state.showContinue = true;
        } else {
            state.status = whitePotted ? "dead" : "idle";
            state.needUpdateShootline = true;
        }
    }
}
