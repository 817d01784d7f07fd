/*
 * Runs the tutorial table. It follows the same build order and level-file format as the main game
 * screen, but uses GameEngineTutorial and the tutorial mid and stick views. It always uses
 * background 1, hides the button, up and cue groups, and starts looping background music. Drags
 * rotate the aim around the white ball, and taps overwrite the aim direction directly. Keys get no
 * pause handling, since the stage's keyDown only delegates to the default. render caps delta at
 * 1/30 s before stepping the engine and the stage, and hide disposes the engine.
 */
package com.garrevio.pool.ms.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Align;
import com.garrevio.pool.ms.PoolBase;
import com.garrevio.pool.ms.PoolGame;
import com.garrevio.pool.ms.actor.BallData;
import com.garrevio.pool.ms.actor.BoardData;
import com.garrevio.pool.ms.data.RawEdgeData;
import com.garrevio.pool.ms.engine.BoardBuilder;
import com.garrevio.pool.ms.engine.EntityMethod2;
import com.garrevio.pool.ms.engine.GameGroup;
import com.garrevio.pool.ms.engine.GameStateData;
import com.garrevio.pool.ms.engine.tuto.GameEngineTutorial;
import com.garrevio.pool.ms.sound.SoundPlayer;
import com.garrevio.pool.ms.view.GameMidStickViewTutorial;
import com.garrevio.pool.ms.view.GameMidViewTutorial;
import com.garrevio.pool.ms.view.GameUpView;
import com.garrevio.pool.ms.view.GameView;
import com.qs.assets.AssetsValues;
import com.qs.stage.ShipeiStage;

import java.io.File;

public class GameScreenTutorial extends ScreenAdapter {

    /**
     * Created in show(); render and resize assume show() has already run.
     */
    public ShipeiStage stage;
    // instance of game engine
    GameEngineTutorial gameEngine;
    // game board group
    private GameGroup gameGroup;
    private GameView gameView;


    @Override
    public void show() {

        stage = new ShipeiStage(PoolBase.getShipeiExtendViewport(), PoolGame.getGame().batch) {

            @Override
            public boolean keyDown(int keyCode) {
                return super.keyDown(keyCode);
            }
        };


        // initialize game state data, which hold all game information
        GameStateData.init();
        // read initial game board from the level file
        if (PoolBase.getBase().levelFile != null) {
            // Must follow GameStateData.init() and come before createGroup2, which reads
            // boardData.filepath.
            loadLevel(PoolBase.getBase().levelFile);
        }

        SoundPlayer.instance.loopMuisc("sounds/2D Pool BGM30s.ogg");

        // load top level group from assets
        gameView = new GameView();

        gameView.findActor( "group_button" ).setVisible(false);
        gameView.findActor( "group_up" ).setVisible(false);
        gameView.findActor( "cue_button" ).setVisible(false);

        // Background 1 is used whatever board the level names.
        Group boardBack = BoardBuilder.createBack(1);
        Actor backActor = boardBack.findActor("back");
        backActor.setOrigin(Align.center);
        backActor.setScale(stage.getModScale());
        stage.addActor(backActor);


        // Hit test as in the default Actor, but with the accepted box widened so that drags
        // beginning beside the table still aim.
        Actor touchArea = new Actor() {
            @Override
            public Actor hit(float x, float y, boolean touchable) {
                if (touchable && this.getTouchable() != Touchable.enabled)
                    return null;
                if (!isVisible())
                    return null;
                // accept touches up to 1000 units outside the actor bounds
                boolean putin = (x >= -1000 && x < getWidth()+1000 && y >= -1000 && y < getHeight()+1000);
                return putin ? this : null;
            }
        };
        // Same 2870×1610 board space and 0.34118468 scale as the board groups, so gesture x and y
        // match ball coordinates.
        touchArea.setSize(2870.0F, 1610.0F);
        touchArea.setOrigin(Align.center);
        touchArea.setScale(Math.min(0.34118468F, 0.3421118F));
        touchArea.setPosition(640.0F, 360.0F, Align.center);
        stage.addActor(touchArea);

        ActorGestureListener listener = new ActorGestureListener() {

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                // Aiming is allowed only in tutorial states 1 and -1, and only with the first
                // pointer.
                if (GameStateData.instance.tutostate != 1 && GameStateData.instance.tutostate != -1) {
                    return;
                }
                if(event.getPointer() != 0)
                    return;

                Vector2 whitePos = EntityMethod2.getComponentPosition(GameStateData.instance.white);
                // The rotation is the signed angle between the previous and current touch, both
                // taken relative to the white ball. Moving from 10° to 14° around the ball turns
                // the aim by 4°, or by 1° when the aim line is on a ball.
                Vector2 t1 = new Vector2(x-deltaX, y-deltaY).sub(whitePos);
                Vector2 t2 = new Vector2(x, y).sub(whitePos);
                float ang = t1.angle(t2);
                if(GameStateData.instance.onShootLineBall){
                    ang=ang/4f;
                }
                GameStateData.instance.forceTarget.rotate(ang);
                GameStateData.instance.needUpdateShootline=true;
                super.pan(event, x, y, deltaX, deltaY);
            }

            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                if (GameStateData.instance.tutostate != 1 && GameStateData.instance.tutostate != -1) {
                    return;
                }
                if(event.getPointer() != 0)
                    return;
                computeLine(x, y);
                super.tap(event, x, y, count, button);
            }

            // Taps outside the board rectangle are ignored. A valid tap replaces forceTarget with
            // the unit vector from the white ball, so the aim snaps straight to the tapped point.
            private void computeLine(float x, float y) {
                if(x<0){
                    return;
                }
                if(x> 2870.0F){
                    return;
                }
                if(y<0){
                    return;
                }
                if(y>1610.0F){
                    return;
                }
                Vector2 whitePos = EntityMethod2.getComponentPosition(GameStateData.instance.white);
                GameStateData.instance.forceTarget.set(x, y);
                GameStateData.instance.forceTarget.sub(whitePos);
                GameStateData.instance.forceTarget.nor();

                GameStateData.instance.needUpdateShootline=true;
            }
        };
        // A touch that moves more than 10 units is treated as a pan, not a tap.
        listener.getGestureDetector().setTapSquareSize(10);
        touchArea.addListener(listener);

        gameView.findActor( "group_force" ).setVisible(true);
        gameView.findActor( "group_aim" ).setVisible(true);

        Group boardGroup = BoardBuilder.createGroup2(GameStateData.instance.boardData.filepath);

        // create game board group from initial board information in game state data
        gameGroup = new GameGroup();
        gameGroup.setOrigin(Align.center);
        gameGroup.setScale(Math.min(0.34118468F, 0.3421118F));
        gameGroup.setPosition(640.0F, 360.0F, Align.center);


        // create upper and lower sub-group for 2 layer board
        Group upGroup = new Group();
        // Untouchable because both groups sit above the touch area and would otherwise catch its
        // gestures.
        upGroup.setTouchable( Touchable.disabled );
        upGroup.setSize(2870.0F, 1610.0F);
        upGroup.setOrigin(Align.center);
        upGroup.setScale(Math.min(0.34118468F, 0.3421118F));
        upGroup.setPosition(640.0F, 360.0F, Align.center);
        Group lowerGroup = new Group();
        lowerGroup.setTouchable( Touchable.disabled );
        lowerGroup.setSize(2870.0F, 1610.0F);
        lowerGroup.setOrigin(Align.center);
        lowerGroup.setScale(Math.min(0.34118468F, 0.3421118F));
        lowerGroup.setPosition(640.0F, 360.0F, Align.center);

        // pass board group and theme group into engine and create first board
        gameEngine = new GameEngineTutorial(gameGroup,
                upGroup,
                lowerGroup );

        final Actor boardHoleActor = boardGroup.findActor("boardhole");
        if(boardHoleActor!=null) stage.addActor(boardHoleActor);

        // The lower layer reaches the stage only for board type 2.
        if(BoardBuilder.boardType == 2) stage.addActor(lowerGroup);
        final Actor boardActor = boardGroup.findActor("board");
        if(boardActor!=null) stage.addActor(boardActor);

        // Unlike the main screen, gameView is added before the mid view and the ball group, so the
        // UI draws beneath the balls and board front.
        stage.addActor(gameView);
        stage.addActor( new GameMidViewTutorial(gameEngine));
        stage.addActor(gameGroup);

        final Actor boardActorfr = boardGroup.findActor("boardfront");
        if(boardActorfr!=null){
            boardActorfr.setTouchable(Touchable.disabled);
            stage.addActor(boardActorfr);
        }

        Gdx.input.setInputProcessor( stage );

        stage.addActor(new GameMidStickViewTutorial(gameEngine));

        // GameUpView is given no engine here.
        stage.addActor(new GameUpView(null));

        // Added last so the overlay covers every other layer; a null result is skipped.
        if(AssetsValues.performance>=1){
            Actor blackOverlay = BlackBackUtils.blackoffActor(stage.getWidth(),stage.getHeight());
            if(blackOverlay!=null)stage.addActor(blackOverlay);
        }
    }

    @Override
    public void render( float delta ) {

        // Capping delta at 1/30 s keeps a long frame from advancing the tutorial engine more than
        // one short step.
        gameEngine.render( Math.min(delta, 1 / 30f) );

        stage.act(Math.min(delta, 1 / 30f));

        Gdx.gl.glClearColor(0.39215687F, 0.58431375F, 0.92941177F, 1.0F);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.draw();
    }

    @Override
    public void hide() {
        super.hide();
        // show() builds a fresh tutorial engine, so the one disposed here is never reused.
        gameEngine.dispose();
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width,height);
    }

    // load initial board from the level file
    public void loadLevel(FileHandle levelFile) {
        // First line holds the board path, second holds white x and y, and later lines hold x, y
        // and an optional ball number, tab-separated in GBK.
        String deliminator = "\t";
        String s = levelFile.readString("GBK");
        // normalize line endings
        s = s.replaceAll("\r\n", "\n");
        s = s.replaceAll("\r", "\n");
        String[] line = s.split("\n");
        String[][] levelData = new String[line.length][];
        for (int i = 0; i < line.length; i++) {
            levelData[i] = line[i].split(deliminator);
        }

        // read board file name in first line
        String boardName = levelData[0][0];

        // read board file path
        if (boardName.equals("")) {
            GameStateData.instance.boardData = BoardData.defaultBoardData;
        } else {
            // Keeps only the file name after the last backslash and resolves it against the
            // working directory.
            String[] tokens = boardName.split("\\\\");
            boardName = tokens[tokens.length - 1];

            // create board file handle from name
            FileHandle boardFile = new FileHandle(new File(boardName));
            PoolBase.getBase().boardFile = boardFile;
            // create board data from handle
            GameStateData.instance.boardData = new BoardData(boardFile);
            GameStateData.instance.rawEdgeData = new RawEdgeData(boardFile.name());
        }

        // read initial white ball position in second line
        GameStateData.instance.whitePosition.set(Float.parseFloat(levelData[1][0]), Float.parseFloat(levelData[1][1]));

        // read initial ball positions
        for (int index = 2; index < levelData.length; ++index) {
            Vector2 position = new Vector2(Float.parseFloat(levelData[index][0]), Float.parseFloat(levelData[index][1]));

            int ballNumber;
            // Without a third field the ball number is random in 1..15 inclusive.
            if (levelData[index].length >= 3) {
                ballNumber = Integer.parseInt(levelData[index][2]);
            } else {
                ballNumber = (MathUtils.random(1, 15));
            }
            GameStateData.instance.ballPositions.add(new BallData(position, ballNumber));
        }
    }


}
