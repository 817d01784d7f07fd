/*
 * Builds the Ashley Engine for the tutorial table. It registers the physics, group, render and
 * tutorial logic systems, then creates edges, holes, the white ball at (2000,600) aimed along −x,
 * and one coloured ball. render advances everything by calling engine.update once per frame.
 * GameStateData.instance must already exist, since the constructor reads and writes it, and
 * systems are built before entities because createBalls receives gameLogics.
 */
package com.garrevio.pool.ms.engine.tuto;

import com.badlogic.ashley.core.Engine;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.garrevio.pool.ms.actor.BallData;
import com.garrevio.pool.ms.engine.EntityCreater2;
import com.garrevio.pool.ms.engine.GameGroup;
import com.garrevio.pool.ms.engine.GameGroupSystem;
import com.garrevio.pool.ms.engine.GameStateData;
import com.garrevio.pool.ms.engine.PhysicalRenderSystem2;
import com.garrevio.pool.ms.engine.PhysicalWorldSystem2;

public class GameEngineTutorial {

    public final Engine engine;
    private GameLogicsSystemTutorial gameLogics;

    private PhysicalWorldSystem2 physicalWorld;
    public GameGroupSystem gameGroupSystem;
    public GameEngineTutorial(GameGroup gameGroup, Group upGroup,Group downGroup) {
        engine = new Engine();

        initSystems(gameGroup,upGroup,downGroup);

        initEntities();
        // Asks for the aiming line to be drawn on the first frame.
        GameStateData.instance.needUpdateShootline=true;
    }

    private void initEntities() {
        EntityCreater2.createEdges(engine,GameStateData.instance.boardData, GameStateData.instance.edges);
        EntityCreater2.createHoles(engine,GameStateData.instance.boardData, GameStateData.instance.holes);

        //初始力
        GameStateData.instance.whitePosition.set(2000,600);
        GameStateData.instance.forceTarget.set(-1,0);

        // ballPositions is appended to, not cleared, so any positions already in it are created as
        // balls too.
        GameStateData.instance.ballPositions.add(new BallData(new Vector2(300,1300),9));
        createWhite();//创建主球
        EntityCreater2.createBalls(engine, GameStateData.instance.balls, GameStateData.instance.ballPositions,gameLogics);

    }

    private void initSystems(GameGroup gameGroup,Group upGroup,Group downGroup) {
        physicalWorld = new PhysicalWorldSystem2();
        gameGroupSystem = new GameGroupSystem(gameGroup,upGroup,downGroup);
        gameLogics = new GameLogicsSystemTutorial(this);
        PhysicalRenderSystem2 physicalRender = new PhysicalRenderSystem2();
        engine.addSystem(physicalWorld);
        engine.addSystem(gameGroupSystem);
        engine.addSystem(physicalRender);
        engine.addSystem(gameLogics);
    }

    public void render(float delta){
    	engine.update(delta);
    }

    public void dispose() {
    }

	public void createWhite() {
		GameStateData.instance.white=EntityCreater2.createWhite2(engine,GameStateData.instance.whitePosition);
	}

    /**
     * p1 is converted to stage coordinates in place and that same object is stored, so the
     * caller's vector is changed as well.
     */
    public void addLifeAnim(Vector2 p1) {
        gameGroupSystem.gameGroup.localToStageCoordinates(p1);
        GameStateData.instance.addLifeAnim=true;
        GameStateData.instance.addLifeAnimP1=p1;
    }
    
    /**
     * Both vectors are converted in place and stored by reference, as in addLifeAnim.
     */
    public void removeBallAnim(Vector2 gp1,Vector2 gp2) {
        gameGroupSystem.gameGroup.localToStageCoordinates(gp1);
        gameGroupSystem.gameGroup.localToStageCoordinates(gp2);
        GameStateData.instance.removeBallAnim=true;
        GameStateData.instance.removeBallAnimP1=gp1;
        GameStateData.instance.removeBallAnimP2=gp2;
    }
}
