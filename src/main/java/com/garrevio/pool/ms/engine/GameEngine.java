package com.garrevio.pool.ms.engine;

import com.badlogic.ashley.core.Engine;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The Ashley engine of a level: the table from the board data and the balls as the level file
 * placed them, under the level's rules.
 */
public class GameEngine {

    public final Engine engine;
    public GameGroupSystem gameGroupSystem;

    public GameEngine(GameGroup gameGroup, Group upGroup, Group downGroup) {
        engine = new Engine();

        // Systems first, so that the group system sees every entity come in.
        gameGroupSystem = new GameGroupSystem(gameGroup, upGroup, downGroup);
        GameLogicsSystem2 gameLogics = new GameLogicsSystem2(this);
        engine.addSystem(new PhysicalWorldSystem2());
        engine.addSystem(gameGroupSystem);
        engine.addSystem(new PhysicalRenderSystem2());
        engine.addSystem(gameLogics);

        EntityCreater2.createEdges(engine, GameStateData.instance.boardData, GameStateData.instance.edges);
        EntityCreater2.createHoles(engine, GameStateData.instance.boardData, GameStateData.instance.holes);
        GameStateData.instance.white = EntityCreater2.createWhite2(engine, GameStateData.instance.whitePosition);
        EntityCreater2.createBalls(engine, GameStateData.instance.balls, GameStateData.instance.ballPositions, gameLogics);
        GameStateData.instance.needUpdateShootline = true;
    }

    public void render(float delta) {
        engine.update(delta);
    }

    public void dispose() {
        engine.removeAllEntities();
    }
}
