/*
 * Tutorial game logic as an Ashley system. Each update applies a pending white-ball move, fires a
 * shot requested through logicShoot, and once physics stops after a shot sets status to "over" and
 * leaves for the menu with the first level file. It also offers aim helpers (cacuNewForceTarget,
 * target) and item spawners that place a life or hand item at nexthole. Because nexthole is set
 * only by cacuNewForceTarget, it must run before addLifeItem or addHandItem. All coordination goes
 * through GameStateData.instance flags.
 */
package com.garrevio.pool.ms.engine.tuto;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.garrevio.pool.ms.Config;
import com.garrevio.pool.ms.PoolGame;
import com.garrevio.pool.ms.component.ActorComponent;
import com.garrevio.pool.ms.component.BallComponent;
import com.garrevio.pool.ms.component.ItemComponent;
import com.garrevio.pool.ms.component.PoolHole;
import com.garrevio.pool.ms.data.FlurryData;
import com.garrevio.pool.ms.data.LevelData;
import com.garrevio.pool.ms.engine.EntityMethod2;
import com.garrevio.pool.ms.engine.GameLogics;
import com.garrevio.pool.ms.engine.GameStateData;
import com.garrevio.pool.ms.engine.PhysicalWorldSystem2;
import com.garrevio.pool.ms.screen.BlackBackUtils;
import com.garrevio.pool.ms.screen.MenuScreen2;
import com.qs.assets.AssetsValues;
import com.qs.spine.MySpineActor;
import com.qs.spine.MySpineStatus;

public class GameLogicsSystemTutorial extends EntitySystem implements GameLogics {

    /**
     * Reset to zero on every accepted shot.
     */
    int ballinthisround=0;
    
    public GameLogicsSystemTutorial(GameEngineTutorial gameEngine) {
        this.gameEngine=gameEngine;

        // Lives come from LevelData by the current gameid; any exception while looking them up
        // falls back to 9999.
        try {
            GameStateData.instance.life=LevelData.instance.lifes.get(PoolGame.getGame().gameid);
        }catch(Exception ex) {
            GameStateData.instance.life=9999;
        }
    }

    public void onPotBall(Entity ball, Entity hole) {
    }

    /**
     * For every hole-ball pair it stretches the hole→ball vector 94.3 units past the ball to an
     * anchor point and aims the white there. Pairs where the white→anchor and anchor→ball
     * directions differ by under 90° are scored sin(diff)×aimdis, lowest wins; e.g. 30° and aimdis
     * 200 scores 100. If no pair qualifies, forceTarget, nexthole and nextball keep their old
     * values.
     */
    public void cacuNewForceTarget() {
    	Vector2 temp=new Vector2();
    	Vector2 temp2=new Vector2();
    	float mindis=Float.MAX_VALUE;
        for(Entity hole:GameStateData.instance.holes) {
        	Vector2 pplhole = EntityMethod2.getComponentPosition(hole);
        	
        	for(Entity ball:GameStateData.instance.balls) {
        		Vector2 pplball = EntityMethod2.getComponentPosition(ball);
        		
                Vector2 anchor=temp.set(pplball).sub(pplhole);
                
                float aimdis=anchor.len()+94.3f;

                anchor.setLength(aimdis);
                anchor.add(pplhole);

                Vector2 forcetarget=temp2.set(anchor).sub(EntityMethod2.getComponentPosition(GameStateData.instance.white));
                float targetangle=forcetarget.angle();

                // Taking %360 and then folding values above 180 yields the smaller angle between
                // the two directions, e.g. 10° and 350° give 340, folded to 20.
                float diffangle=Math.abs(pplball.sub(anchor).angle()-targetangle)%360;

                if(diffangle>180) {
                    diffangle=360-diffangle;
                }
                
                
                if(diffangle<90){
                    float anglefactor= MathUtils.sinDeg(diffangle);
                    // The chosen angle is pushed 3 to 5 degrees to a random side, so repeated
                    // calls give slightly different aims.
                    float aimangle=targetangle+(MathUtils.randomBoolean()?1:-1)*MathUtils.random(3f,5f);
                    float score=anglefactor*aimdis;
                    if(score<mindis) {
	                    mindis=score;
	                    GameStateData.instance.forceTarget.setAngle(aimangle).nor();
	                    nexthole=hole;
	                    nextball=ball;
                    }
                }
        	}
       }
    }
    
    /**
     * force is a fraction scaled by Config.MAX_FORCE; forceTarget is stretched to that length and
     * becomes the white's velocity. Roll is that velocity times the negated y, and the spin about
     * the vertical is −force·z/RADIUS.
     */
    public void shoot(float force,float z,float y){
        if(GameStateData.instance.status.equals("idle")|GameStateData.instance.status.equals("dead")) {
            y=-y;

            force*=Config.MAX_FORCE;

            GameStateData.instance.forceTarget.setLength(force);
            Vector2 f_roll = new Vector2(GameStateData.instance.forceTarget).scl(y);

            EntityMethod2.setVelocity(GameStateData.instance.white,GameStateData.instance.forceTarget);
            EntityMethod2.setRollVelocity(GameStateData.instance.white,f_roll);
            EntityMethod2.setRRoll(GameStateData.instance.white,-force*z/PhysicalWorldSystem2.RADIUS);

            GameStateData.instance.status="shooting";

            // Marks physics as moving now, so checkstop cannot see the stale stopped state and end
            // the shot on the same frame.
            getEngine().getSystem(PhysicalWorldSystem2.class).stillRunning=true;

            ballinthisround=0;
        }
    }

    @Override
    public void update(float deltaTime) {
        // Both the actor and the physics position are moved so the white shows at its new spot at
        // once; the flag is cleared so the move happens once.
        if(GameStateData.instance.whitemove) {
            GameStateData.instance.white.getComponent(BallComponent.class).actor.setPosition(GameStateData.instance.whitenewposition.x, GameStateData.instance.whitenewposition.y, Align.center);
            EntityMethod2.setPosition(GameStateData.instance.white, GameStateData.instance.whitenewposition);
            GameStateData.instance.whitemove=false;
        }
        if(GameStateData.instance.logicShoot) {
            // Cleared before calling shoot so a request fires only once, even when shoot ignores
            // it because status is not "idle" or "dead".
            GameStateData.instance.logicShoot=false;
            shoot(GameStateData.instance.shootProgress,GameStateData.instance.aimpoint.x, GameStateData.instance.aimpoint.y);
        }

        if(GameStateData.instance.status.equals("shooting")&&checkstop()){
            // Leaves "shooting" at once, so the frames of the overlay's fade don't end it again.
            GameStateData.instance.status="over";
            FlurryData.instance.Ftutorial_ball_in();
            // Set here and again inside the runnable, which may run later after the fade overlay.
            PoolGame.getGame().gameid=0;
            Runnable runnable=new Runnable() {
                @Override
                public void run() {
                    PoolGame.getGame().gameid=0;
                    PoolGame.getGame().levelFile = Gdx.files.internal("Levels/"+LevelData.instance.levelpath.get(0));
                    PoolGame.getGame().setScreen(new MenuScreen2(true));
                }
            };
            // At performance 1 or higher the runnable is handed to BlackBackUtils.blackonActor for
            // a black overlay; otherwise the screen switches immediately.
            if(AssetsValues.performance>=1){
                Stage stage=gameEngine.gameGroupSystem.gameGroup.getStage();
                stage.addActor(BlackBackUtils.blackonActor(stage.getWidth(), stage.getHeight(),runnable));
            }else{
                runnable.run();
            }
        }
    }

    /**
     * With no item it only sets the field to null again.
     */
    public void clearItem() {
        if(GameStateData.instance.item!=null) {
            getEngine().removeEntity(GameStateData.instance.item);
        }
        GameStateData.instance.item=null;
    }

    /**
     * Needs nexthole to be set; at performance 1 or higher it shows a looping spine animation,
     * otherwise a static life image, both centred on the hole at scale 2.
     */
    public void addLifeItem() {
        GameStateData.instance.item=new Entity();
        if(AssetsValues.performance>=1) {
            Group lifegroup=new Group();
            MySpineStatus lifespinestatus=new MySpineStatus(GameStateData.instance.gameUpView.lifespine);
            lifespinestatus.animationState.setAnimation(0,"1",true);
            MySpineActor lifespine=new MySpineActor(PoolGame.getSkeletonRenderer(),lifespinestatus);
            lifegroup.addActor(lifespine);

            PoolHole hole = nexthole.getComponent(PoolHole.class);
            lifegroup.setPosition(hole.x, hole.y, Align.center);
            lifegroup.setOrigin(Align.center);
            lifegroup.setScale(2f);

            GameStateData.instance.item.add(new ActorComponent(lifegroup));
        }else {
            Image lifeimage=new Image(GameStateData.instance.gameMidData.life.getDrawable());

            PoolHole hole = nexthole.getComponent(PoolHole.class);
            lifeimage.setPosition(hole.x, hole.y, Align.center);
            lifeimage.setOrigin(Align.center);
            lifeimage.setScale(2f);

            GameStateData.instance.item.add(new ActorComponent(lifeimage));
        }
        GameStateData.instance.item.add(new ItemComponent(0, nexthole));

        getEngine().addEntity(GameStateData.instance.item);

    }

    public void addHandItem() {
        GameStateData.instance.item=new Entity();

        Image handimage=new Image(GameStateData.instance.gameMidData.hand.getDrawable());

        PoolHole hole = nexthole.getComponent(PoolHole.class);
        handimage.setPosition(hole.x,hole.y,Align.center);
        handimage.setOrigin(Align.center);
        handimage.setScale(3f);


        GameStateData.instance.item.add(new ActorComponent(handimage));
        GameStateData.instance.item.add(new ItemComponent(1, nexthole));

        getEngine().addEntity(GameStateData.instance.item);
    }

    /**
     * Below combo 3 nothing spawns. With one ball or fewer left, or at combo 3, a life appears;
     * combo 4 gives a hand 80% of the time, combo 5 20%, and 6 or more 50%, with a life otherwise.
     */
    private void addComboItem() {
        clearItem();
        if(GameStateData.instance.combo<3){
            return;
        }

        if(GameStateData.instance.balls.size<=1){
            addLifeItem();
        }else if(GameStateData.instance.combo==3){
            addLifeItem();
        }else if(GameStateData.instance.combo==4){
            if(MathUtils.randomBoolean(.8f)) {
                addHandItem();
            }else {
                addLifeItem();
            }
        }else if(GameStateData.instance.combo==5){
            if(MathUtils.randomBoolean(.2f)) {
                addHandItem();
            }else {
                addLifeItem();
            }
        }else{
            if(MathUtils.randomBoolean(.5f)) {
                addHandItem();
            }else {
                addLifeItem();
            }
        }
    }
    
    /**
     * True once the physics system has cleared stillRunning.
     */
    private boolean checkstop() {
        return !getEngine().getSystem(PhysicalWorldSystem2.class).stillRunning;
    }

    /**
     * Aims straight at the target ball's centre as a unit vector and asks for the aiming line to
     * be redrawn.
     */
    public void target(Entity targetball) {
        GameStateData.instance.forceTarget.set(EntityMethod2.getComponentPosition(targetball).sub(EntityMethod2.getComponentPosition(GameStateData.instance.white))).nor();
        GameStateData.instance.needUpdateShootline=true;
    }

    GameEngineTutorial gameEngine;
    /**
     * Null until cacuNewForceTarget finds a qualifying pair.
     */
    Entity nexthole=null;
    Entity nextball=null;
    boolean clear=true;

	/**
	 * Only raises the flag; the life count itself is not changed here.
	 */
	public void lifeSub() {
        GameStateData.instance.lifeSub=true;
    }
}
