/*
 * Decides the outcome of each shot for a game that is won only when moneyBall is pocketed as the
 * last non-cue ball in play. evaluate counts the balls in play, applies the hand-over rules in a
 * fixed order and maps the outcome to a TurnStatus. updateTarget points GameWorld.targetBallScene
 * at the lowest-numbered ball that is left. All counts use TurnLogic's shared counters, and only
 * applyTurn resets them.
 */
package com.alvato.ball.rules;

import com.alvato.billiard.config.BallType;
import com.alvato.billiard.config.GameWorld;
import com.alvato.billiard.config.TurnStatus;

import java.util.Iterator;

/**
 * Abstract base for turn resolvers with hand-over tracking.
 */
public abstract class AbstractTurnResolver extends TurnLogic {
	BallType moneyBall=null;
	Ball moneyBallKind=null;

	public AbstractTurnResolver(BallType moneyBall,Ball moneyBallKind){
		this.moneyBall=moneyBall;
		this.moneyBallKind=moneyBallKind;
	}	
	
	@Override
	public final TurnResult evaluate(GameState context) {
		this.context=context;
		result=new TurnResult();
		// ballCount becomes the number of non-cue balls in play before this shot: those pocketed
		// now, plus those still in ballEntries. A ball found in both maps is skipped the second
		// time so it is not counted twice. With moneyBall and ball 3 pocketed and nothing else
		// left, ballCount is 2.
		if(this.context.pocketedThisShot!=null) {
			for(Iterator<BallType> pitb=this.context.pocketedThisShot.keySet().iterator();pitb.hasNext();){
				BallType ball=pitb.next();
				if(ball!=BallType.E_BALL_W){
					this.ballCount+=1;
				}
			}
		}
		if(this.context.ballEntries!=null){
			for(Iterator<BallType> titb=this.context.ballEntries.keySet().iterator();titb.hasNext();){
				BallType ball=titb.next();
				if(ball!=BallType.E_BALL_W && (this.context.pocketedThisShot==null ||this.context.pocketedThisShot.containsKey(ball)==false)){
					this.ballCount+=1;
				}
			}
		}
		countRailTouched();
		countPocketed();
		updateCueFoul();
		
		if(result.cueBallPocketed==true){
			result.handOver=true;
		}
		else if(this.context.firstHit==null) {

			result.handOver=true;
		}
		else{
			// The lowest-ball rule applies only when shotCount exceeds 1, so the shot before that
			// may hit any ball first.
			if(this.context.shotCount>1){
				int lowestball=lowestBallOrdinal();
				if(this.context.firstHit!=null && this.context.firstHit.ball.type.ordinal()==lowestball){
				}
				else{
					result.handOver=true;
				}
			}
			if(result.handOver==false){
				// Pocketing this.moneyBall while other balls remain ends the turn.
				if(isPocketed(this.moneyBall) && ballCount>1){
					result.handOver=true;
				}
				else if(this.pocketedCount==0 && this.railCount==0){
					result.handOver=true;
				}
			}	
		}
		
		// If moneyBall drops while other balls remain, or together with the cue ball, it becomes
		// retainedBall. applyTurn then leaves it in ballEntries instead of banking it.
		if(isPocketed(this.moneyBall) && ballCount>1 || isPocketed(this.moneyBall) && result.cueBallPocketed == true){
			result.retainedBall=this.context.pocketedThisShot.get(this.moneyBall);
		}
		if(result.handOver==true || result.cueBallPocketed==true )
		{

			result.status=TurnStatus.E_TURNSTATUS_SWITCH;
		}
		else if(ballCount==1 && isPocketed(this.moneyBall)){
			result.status=TurnStatus.E_TURNSTATUS_WIN;
		}
		else if(result.handOver==false && pocketedCount>0){
			result.status=TurnStatus.E_TURNSTATUS_CONTINUE;
		}
		else{
			result.status=TurnStatus.E_TURNSTATUS_SWITCH;
		}		
		return result;
	}

	@Override
	public final void updateTarget(){
		BallType target=this.nextBall();
		if(target!=null) {
			// nextBall returns a key of ballEntries, so this lookup finds an entry.
			GameWorld.targetBallScene=context.ballEntries.get(target).body.scene;
		}
		else {
			GameWorld.targetBallScene=null;
		}
	}

}
