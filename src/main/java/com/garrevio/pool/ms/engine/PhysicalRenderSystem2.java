/*
 * Each update copies the physics state of every entity that has both PoolBall and BallComponent
 * onto its actor: the centre position, and the quaternion into the ball's matrix4 with its y
 * component negated. When BoardBuilder.boardType is 1 it also fades and shrinks the ball and its
 * shadow by the ball's vis value.
 */
package com.garrevio.pool.ms.engine;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.core.Family;
import com.badlogic.gdx.utils.Align;
import com.garrevio.pool.ms.component.BallComponent;
import com.garrevio.pool.ms.component.PoolBall;

public class PhysicalRenderSystem2 extends EntitySystem {
	
	@Override
    public void update(float delta) {
		
		Family fa = Family.all(PoolBall.class,BallComponent.class).get();
		//更新本体
		for(Entity entity:getEngine().getEntitiesFor(fa)) {
			//获得数值
        	PoolBall ball = entity.getComponent(PoolBall.class);
        	BallComponent bc=entity.getComponent(BallComponent.class);
        	//修改位置
			bc.actor.setPosition(ball.x, ball.y, Align.center);
			//修改矩阵
			bc.actor.ball.matrix4.set(ball.quat.x,-ball.quat.y,ball.quat.z,ball.quat.w);
			if(BoardBuilder.boardType==1) {
				bc.actor.ball.setColor(ball.vis, ball.vis, ball.vis, ball.vis);
				// Scale runs from 0.5 at vis 0 to 1 at vis 1, while colour alpha follows vis
				// directly, so a ball at vis 0 is half-size and fully transparent.
				bc.actor.ball.setScale(.5f+ball.vis*.5f);
				bc.actor.shadow.setColor(1,1,1,ball.vis);
				bc.actor.shadow.setScale(.5f+ball.vis*.5f);
			}
			
		}
    }
}
