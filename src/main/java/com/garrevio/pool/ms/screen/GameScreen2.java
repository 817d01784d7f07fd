/*
 * Builds and runs the main pool table screen. show() resets the shared GameStateData and fills it
 * from the level file through loadLevel when one is set. It then stacks the background, an
 * invisible touch area, the board layers, the engine-driven groups and the overlay views on a
 * ShipeiStage, from back to front. Drag and tap gestures on the touch area change the aim
 * direction held in GameStateData and raise needUpdateShootline so the engine redraws the aim
 * line. render advances the engine first and then the stage, and hide disposes the engine.
 * loadLevel has to run after GameStateData.init() and before any board group is built, because
 * BoardBuilder is given boardData.filepath.
 */
package com.garrevio.pool.ms.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Align;
import com.garrevio.pool.ms.PoolBase;
import com.garrevio.pool.ms.PoolGame;
import com.garrevio.pool.ms.PoolSetting;
import com.garrevio.pool.ms.actor.BallData;
import com.garrevio.pool.ms.actor.BoardData;
import com.garrevio.pool.ms.data.FlurryData;
import com.garrevio.pool.ms.data.LevelData;
import com.garrevio.pool.ms.data.RawEdgeData;
import com.garrevio.pool.ms.engine.BoardBuilder;
import com.garrevio.pool.ms.engine.EntityMethod2;
import com.garrevio.pool.ms.engine.GameEngine;
import com.garrevio.pool.ms.engine.GameGroup;
import com.garrevio.pool.ms.engine.GameStateData;
import com.garrevio.pool.ms.panel.PausePanel;
import com.garrevio.pool.ms.panel.StickPanel;
import com.garrevio.pool.ms.view.BannerView;
import com.garrevio.pool.ms.view.ContinueView;
import com.garrevio.pool.ms.view.GameMidStickView;
import com.garrevio.pool.ms.view.GameMidView;
import com.garrevio.pool.ms.view.GameUpView;
import com.garrevio.pool.ms.view.GameView;
import com.garrevio.pool.ms.view.LoseView;
import com.garrevio.pool.ms.view.WinView;
import com.qs.assets.AssetsValues;
import com.qs.assets.MyAssets;
import com.qs.stage.ShipeiStage;

import java.io.File;

public class GameScreen2 extends ScreenAdapter {

    /**
     * Created in show(); render and resize use it, so they depend on show() having run first.
     */
    public ShipeiStage stage;
    // instance of game engine
    GameEngine gameEngine;
    // game board group
    private GameGroup gameGroup;
    private GameView gameView;
    // vertical shift applied to the board layers when PoolSetting.debug4 is set
    float xuanchuanymod = 30.0F;

    @Override
    public void show() {

        PoolGame.getGame().platformAll.doodleHelper.showBanner(true);

        FlurryData.instance.levelfirst = true;

        stage = new ShipeiStage(PoolBase.getShipeiExtendViewport(), PoolGame.getGame().batch);
        stage.addListener(new InputListener() {

            @Override
            public boolean keyDown(InputEvent event, int keyCode) {

                // Escape and the back key toggle the pause panel
                if (keyCode == Input.Keys.ESCAPE || keyCode == Input.Keys.BACK) {
                    // Scans the root children from the topmost (last added) downward and lets the
                    // first panel or view found decide. An open PausePanel or StickPanel is
                    // closed. A Win, Lose or Continue view blocks the key. Only when none of these
                    // is on the stage is a new PausePanel added.
                    for(int i=GameScreen2.this.stage.getRoot().getChildren().size-1;i>=0;i--) {
                        if (GameScreen2.this.stage.getRoot().getChildren().get(i) instanceof PausePanel) {
                            ((PausePanel) GameScreen2.this.stage.getRoot().getChildren().get(i)).hide();

                            return super.keyDown(event, keyCode);
                        } else if(GameScreen2.this.stage.getRoot().getChildren().get(i) instanceof StickPanel) {
                            ((StickPanel) GameScreen2.this.stage.getRoot().getChildren().get(i)).hide();
                            return super.keyDown(event, keyCode);
                        } else if (GameScreen2.this.stage.getRoot().getChildren().get(i) instanceof WinView) {
                            return super.keyDown(event, keyCode);
                        } else if (GameScreen2.this.stage.getRoot().getChildren().get(i) instanceof LoseView) {
                            return super.keyDown(event, keyCode);
                        } else if (GameScreen2.this.stage.getRoot().getChildren().get(i) instanceof ContinueView) {
                            return super.keyDown(event, keyCode);
                        }
                    }
                    GameScreen2.this.stage.addActor(new PausePanel());

                    // Only the "shooting" status is switched to "pause"; any other status stays as
                    // it is while the panel is open.
                    if(GameStateData.instance.status.equals("shooting")) {
                        GameStateData.instance.status="pause";
                    }
                }

                return super.keyDown(event, keyCode);
            }
        });


        // initialize game state data, which hold all game information
        GameStateData.init();
        // read initial game board from the level file
        if (PoolBase.getBase().levelFile != null) {

            loadLevel(PoolBase.getBase().levelFile);
        }



        // load top level group from assets
        gameView = new GameView();

            // The background index is the second underscore-separated token of the board path, so
            // "table_3_x" gives createBack(3). A path without an underscore, or with a non-numeric
            // token there, throws here.
            Group boardBack = BoardBuilder.createBack(Integer.parseInt(GameStateData.instance.boardData.filepath.split("_")[1]));
            Actor backActor = boardBack.findActor("back");
            backActor.setOrigin(Align.center);
            backActor.setScale(stage.getModScale());
            stage.addActor(backActor);


        // Works like the default Actor.hit for the touchable and visible checks, but widens the
        // hit box so that drags starting just off the table still reach the gesture listener.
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
        // 2870×1610 is the same local size as the board groups, so gesture coordinates fall in the
        // same board space as the ball positions. Math.min picks 0.34118468, which makes the area
        // about 979×549 screen units, centred at (640,360).
        touchArea.setSize(2870.0F, 1610.0F);
        touchArea.setOrigin(Align.center);
        touchArea.setScale(Math.min(0.34118468F, 0.3421118F));
        touchArea.setPosition(640.0F, 360.0F, Align.center);
        stage.addActor(touchArea);
        ActorGestureListener listener = new ActorGestureListener() {

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                // Gestures act only when tutostate is 1 or -1; in every other tutorial step aiming
                // is locked.
                if (GameStateData.instance.tutostate != 1 && GameStateData.instance.tutostate != -1) {
                    return;
                }
                // Only the first finger aims; a second pointer is ignored.
                if(event.getPointer() != 0)
                    return;

                Vector2 whitePos = EntityMethod2.getComponentPosition(GameStateData.instance.white);
                // v2 is the touch offset from the white ball, and ang is its signed angle to the
                // current aim direction, in degrees.
                Vector2 v2 = new Vector2(x, y).sub(whitePos);

                float ang = v2.angle(GameStateData.instance.forceTarget);

                // When the touch lies on the aim side (within 90°), the point is pushed 20 units
                // further along the aim. Otherwise it is pushed 20 units further against it. Both
                // moves lengthen the lever arm, so drags right next to the ball swing the aim
                // less.
                if(ang>-90 && ang<90){
                    v2.add(new Vector2(GameStateData.instance.forceTarget).setLength(20));
                    x=v2.x+whitePos.x;
                    y=v2.y+whitePos.y;
                }else{
                    v2.sub(new Vector2(GameStateData.instance.forceTarget).setLength(20));
                    x=v2.x+whitePos.x;
                    y=v2.y+whitePos.y;
                }

                // Subtracting the drag delta gives the previous point, and the angle from that
                // point to the current offset is the rotation to apply. A drag sweeping 8° around
                // the ball rotates the aim by 8°.
                Vector2 t2 = new Vector2(x-deltaX, y-deltaY).sub(whitePos);
                ang = t2.angle(v2);

                if(GameStateData.instance.onShootLineBall){
                    // With the aim line touching a ball, the rotation is quartered for fine
                    // aiming, so an 8° sweep gives 2°.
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
                System.out.println(x+" "+y);
                super.tap(event, x, y, count, button);
            }

            // Taps outside the 2870×1610 board rectangle are dropped, including those the widened
            // hit box accepted. A valid tap stores the unit direction from the white ball in
            // forceTargetTap and sets forceTap, leaving forceTarget untouched. With the ball at
            // (1000,800), a tap at (1500,800) gives (1,0).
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
                GameStateData.instance.forceTargetTap.set(x, y);
                GameStateData.instance.forceTargetTap.sub(whitePos);
                GameStateData.instance.forceTargetTap.nor();

                GameStateData.instance.forceTap=true;
                GameStateData.instance.needUpdateShootline=true;
            }
        };
        // Movement of more than 10 units from the touch point turns a tap into a pan.
        listener.getGestureDetector().setTapSquareSize(10);
        touchArea.addListener(listener);

        gameView.findActor( "group_force" ).setVisible(true);
        gameView.findActor( "group_aim" ).setVisible(true);

        // Built from the same board path. Its "boardhole", "board" and "boardfront" children are
        // taken out and added to the stage one by one, so they can be placed between the engine
        // layers.
        Group boardGroup = BoardBuilder.createGroup2(GameStateData.instance.boardData.filepath);

        // create game board group from initial board information in game state data
        gameGroup = new GameGroup();
        gameGroup.setOrigin(Align.center);
        gameGroup.setScale(Math.min(0.34118468F, 0.3421118F));
        gameGroup.setPosition(640.0F, 360.0F, Align.center);



        // create upper and lower sub-group for 2 layer board
        Group upGroup = new Group();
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
        gameEngine = new GameEngine( gameGroup,
                upGroup,
                lowerGroup );

        // Stage order is draw order: back, touch area, hole, lower layer, board, mid view, ball
        // group, board front, upper layer, UI, stick view, up view, banner, then the panels and
        // overlay.
        final Actor boardHoleActor = boardGroup.findActor("boardhole");
        if(boardHoleActor!=null) stage.addActor(boardHoleActor);

        // The lower layer is put on the stage only for two-layer boards (type 2); otherwise
        // lowerGroup stays off the stage.
        if(BoardBuilder.boardType == 2) stage.addActor(lowerGroup);
        final Actor boardActor = boardGroup.findActor("board");
        if(boardActor!=null) {
            if (PoolSetting.debug4) {
                boardActor.setY(boardActor.getY() - xuanchuanymod);
            }
            stage.addActor(boardActor);
        }

        // With debug5 set and gameid 11 or 29, a stage-sized green image made from a
        // one-pixel-border nine-patch covers the background and board drawn so far. For those ids
        // the board front is also left out and no GameUpView is added.
        if (PoolSetting.debug5) {
            if (PoolGame.getGame().gameid == 11 || PoolGame.getGame().gameid == 29) {
                Texture t = MyAssets.getManager().get("tongyong/white.png");
                NinePatch np = new NinePatch(t, 1, 1, 1, 1);
                Image img = new Image(np);
                img.setSize(stage.getWidth(), stage.getHeight());
                img.setPosition(640.0F, 360.0F, Align.center);

                img.setColor(0, 1, 0,1 );
                img.setTouchable(Touchable.disabled);
                stage.addActor(img);
            }
        }

        GameMidView gameMidView = new GameMidView(gameEngine);
        if (PoolSetting.debug4) {
            gameMidView.setY(gameMidView.getY() - xuanchuanymod);
        }
        stage.addActor(gameMidView);
        if(PoolSetting.debug4) {
            gameGroup.setY(gameGroup.getY() - xuanchuanymod);
        }
        stage.addActor(gameGroup);
        if (PoolSetting.debug5) {
            if (PoolGame.getGame().gameid != 11 && PoolGame.getGame().gameid != 29) {
                final Actor boardActorfr = boardGroup.findActor("boardfront");
                if (boardActorfr != null) {
                    boardActorfr.setTouchable(Touchable.disabled);
                    if (PoolSetting.debug4) {
                        boardActorfr.setY(boardActorfr.getY() - xuanchuanymod);
                    }
                    stage.addActor(boardActorfr);
                }
            }
        } else {
            final Actor boardActorfr = boardGroup.findActor("boardfront");
            if (boardActorfr != null) {
                boardActorfr.setTouchable(Touchable.disabled);
                if (PoolSetting.debug4) {
                    boardActorfr.setY(boardActorfr.getY() - xuanchuanymod);
                }
                stage.addActor(boardActorfr);
            }
        }

        if(PoolSetting.debug4) {
            upGroup.setY(upGroup.getY() - xuanchuanymod);
        }

        stage.addActor(upGroup);

        stage.addActor(gameView);
        // From here the stage receives input, routing key events to the listener added above and
        // touches to the touch area.
        Gdx.input.setInputProcessor( stage );

        stage.addActor(new GameMidStickView(gameEngine));

        if (PoolSetting.debug5) {
            if (PoolGame.getGame().gameid == 22 || PoolGame.getGame().gameid == 23 || PoolGame.getGame().gameid == 24 || PoolGame.getGame().gameid == 25 || PoolGame.getGame().gameid == 27 || PoolGame.getGame().gameid == 28) {
                stage.addActor(new GameUpView(gameEngine));
            }
        } else {
            stage.addActor(new GameUpView(gameEngine));
        }

        FlurryData.instance.firstEnter(PoolGame.getGame().gameid);

        BannerView bannerView = new BannerView();
        stage.addActor(bannerView);



        // The stick tutorial opens only while sticktuto is 1. It is moved to 2 first so the
        // tutorial does not open again. The banner is hidden while the panel is open and shown
        // again in onclose.
        if (LevelData.instance.sticktuto==1) {
            LevelData.instance.updateStickTuto(2);

            StickPanel stickPanel = new StickPanel(15) {
                @Override
                protected void onclose() {
                    PoolGame.getGame().platformAll.doodleHelper.showBanner(true);
                }
            };
            stage.addActor(stickPanel);

            PoolGame.getGame().platformAll.doodleHelper.showBanner(false);
        }


        // Added last so the overlay draws above everything; a null result is skipped.
        if(AssetsValues.performance>=1){
            Actor blackOverlay = BlackBackUtils.blackoffActor(stage.getWidth(),stage.getHeight());
            if(blackOverlay!=null)stage.addActor(blackOverlay);
        }

    }

    @Override
    public void render( float delta ) {

        // Delta is capped at 1/30 s, so a 0.2 s stall advances the engine and the stage by only
        // about 0.033 s. The engine runs before stage.act, so the views act on the updated game
        // state.
        gameEngine.render( Math.min(delta, 1 / 30f) );

        stage.act(Math.min(delta, 1 / 30f));

        Gdx.gl.glClearColor(0.39215687F, 0.58431375F, 0.92941177F, 1.0F);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.draw();
    }

    @Override
    public void hide() {
        super.hide();
        // show() creates a new engine each time, so disposing it here leaves the screen able to be
        // shown again.
        gameEngine.dispose();
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width,height);
    }

    // load initial board from the level file
    public void loadLevel(FileHandle levelFile) {
        // Expected format: the first line holds the board path, the second holds white x and y,
        // and each later line holds x, y and an optional ball number, all tab-separated and read
        // as GBK. A missing second line or a blank row between balls makes the parsing below
        // throw.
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
            // An empty first field selects the built-in default board, and no edge data is loaded.
            GameStateData.instance.boardData = BoardData.defaultBoardData;
        } else {
            // Only the last backslash-separated segment is kept, so "boards\\table_2.json" becomes
            // "table_2.json", resolved against the working directory.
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
            // A row without a third field gets a random ball number from 1 to 15 inclusive, so
            // duplicates are possible.
            if (levelData[index].length >= 3) {
                ballNumber = Integer.parseInt(levelData[index][2]);
            } else {
                ballNumber = (MathUtils.random(1, 15));
            }
            GameStateData.instance.ballPositions.add(new BallData(position, ballNumber));
        }
    }

}
