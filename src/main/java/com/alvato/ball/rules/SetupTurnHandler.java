/*
 * Runs a variant that ends once every numbered ball is off the table. setupBalls tags each of the
 * sixteen PoolGame balls with its BallType, registers them in context.ballEntries and records the
 * cue entry. evaluate uses TurnLogic's counters to decide the hand-over. It then either scores the
 * finished table or maps the hand-over to a TurnStatus. applyTurn must run between evaluations to
 * zero those counters. isGameOver never reports an end, so the end is signalled only by the status
 * evaluate returns.
 */
package com.alvato.ball.rules;

import com.alvato.billiard.config.BallType;
import com.alvato.billiard.config.GateState;
import com.alvato.billiard.config.GameWorld;
import com.alvato.billiard.config.TurnStatus;
import com.alvato.physics.PoolGame;

import java.util.Iterator;

/**
 * Turn handler in which, once no numbered ball is left on the table, the
 * player whose pocketed balls have the higher ordinal total wins.
 */
public final class SetupTurnHandler extends TurnLogic implements TurnHandler{

	public SetupTurnHandler(){
		super();
	}

				
	@Override
	public final TurnResult evaluate(GameState context) {
		this.context=context;
		result=new TurnResult();
		updateCueFoul();
		countPocketed();
		countPending();
		countRailTouched();
		updateCueFoul();
		// Hand-over checks run in order: cue ball pocketed, no first hit, nothing pocketed or
		// touching a rail, then the lowest-ball rule once shotCount exceeds 1.
		if (result.cueBallPocketed == true){
			result.handOver = true;			
		}
		else if(this.context.firstHit==null) {
			result.handOver=true;	
		} 
		else if(this.pocketedCount==0 && railCount==0){
			result.handOver=true;
		}
		else if(this.context.shotCount>1){
			int lowestball=lowestBallOrdinal();
			if(this.context.firstHit!=null && this.context.firstHit.ball.type.ordinal()==lowestball){
			}
			else {
				result.handOver=true;
			}
		}
		// ballsRemain stays 0 only when every non-cue key of ballEntries was pocketed this shot. A
		// map holding only the cue ball also gives 0.
		int ballsRemain=0;
		for(Iterator<BallType> it=this.context.ballEntries.keySet().iterator();it.hasNext();){
			BallType bt=it.next();
			if(bt==BallType.E_BALL_W){
				continue;
			}
			if(this.context.pocketedThisShot.containsKey(bt)==false){
				ballsRemain=1;
				break;
			}
		}
		if(ballsRemain==0) {
			// The shooter's total is the ordinal sum of balls banked earlier in currentPocketed.
			// This shot's non-cue balls are added only when the turn is not handed over, so a foul
			// on the last shot credits them to nobody. currentPocketed holds no cue ball, because
			// applyTurn never banks it. Example: currentPocketed sums to 40, a ball of ordinal 20
			// drops legally and otherPocketed sums to 55, giving 60 against 55, a win.
			int total0=0;
			for(Iterator<BallType> it=this.context.currentPocketed.keySet().iterator();it.hasNext();){
				total0+=it.next().ordinal();
			}
			if(result.handOver==false){
				for(Iterator<BallType> it=this.context.pocketedThisShot.keySet().iterator();it.hasNext();){
					BallType bt=it.next();
					if(bt==BallType.E_BALL_W){
						continue;
					}
					total0+=bt.ordinal();
				}
			}
			int total2=0;
			for(Iterator<BallType> it=this.context.otherPocketed.keySet().iterator();it.hasNext();){
				total2+=it.next().ordinal();
			}
			if(total0>total2) {
				result.status=TurnStatus.E_TURNSTATUS_WIN;
			}
			else if(total0<total2) {
				result.status=TurnStatus.E_TURNSTATUS_LOSS;
			}
			else {
				result.status=TurnStatus.E_TURNSTATUS_DRAW;
			}
		}
		else if(result.handOver==true || result.cueBallPocketed == true){
			result.status=TurnStatus.E_TURNSTATUS_SWITCH;
		}
		else if(result.handOver==false && this.pocketedCount>0){
			result.status=TurnStatus.E_TURNSTATUS_CONTINUE;
		}
		else{
			result.status=TurnStatus.E_TURNSTATUS_SWITCH;
		}
		return result;
	}
	
	@Override
	public final void setupBalls(GameState context, Player player1, Player player2) {
		// context.ballEntries must already exist, since all sixteen entries are put into it.
		context.gateState=GateState.E_CLOSED;
		context.currentPlayer=player1;
		context.otherPlayer=player2;
		// Each scene ball's shape is set to its BallType. findBestCuePosition compares these
		// shapes with ballEntries keys to exclude the target ball from its overlap checks.
		PoolGame.whiteBall.ball.shape=BallType.E_BALL_W;
		PoolGame.ball1.ball.shape=BallType.E_BALL_1;
		PoolGame.ball2.ball.shape=BallType.E_BALL_2;
		PoolGame.ball3.ball.shape=BallType.E_BALL_3;
		PoolGame.ball4.ball.shape=BallType.E_BALL_4;
		PoolGame.ball5.ball.shape=BallType.E_BALL_5;
		PoolGame.ball6.ball.shape=BallType.E_BALL_6;
		PoolGame.ball7.ball.shape=BallType.E_BALL_7;
		PoolGame.ball8.ball.shape=BallType.E_BALL_8;
		PoolGame.ball9.ball.shape=BallType.E_BALL_9;
		PoolGame.ball10.ball.shape=BallType.E_BALL_10;
		PoolGame.ball11.ball.shape=BallType.E_BALL_11;
		PoolGame.ball12.ball.shape=BallType.E_BALL_12;
		PoolGame.ball13.ball.shape=BallType.E_BALL_13;
		PoolGame.ball14.ball.shape=BallType.E_BALL_14;
		PoolGame.ball15.ball.shape=BallType.E_BALL_15;
		
		BallEntry entry=new BallEntry(Ball.WHITE, PoolGame.whiteBall.ball);
		context.ballEntries.put(BallType.E_BALL_W,entry);
		// resetCueBall places the cue ball through whiteBallEntry.
		context.whiteBallEntry=entry;
		context.ballEntries.put(BallType.E_BALL_1,new BallEntry(Ball.BALL_1,PoolGame.ball1.ball));
		context.ballEntries.put(BallType.E_BALL_2,new BallEntry(Ball.BALL_2,PoolGame.ball2.ball));
		context.ballEntries.put(BallType.E_BALL_3,new BallEntry(Ball.BALL_3,PoolGame.ball3.ball));
		context.ballEntries.put(BallType.E_BALL_4,new BallEntry(Ball.BALL_4,PoolGame.ball4.ball));
		context.ballEntries.put(BallType.E_BALL_5,new BallEntry(Ball.BALL_5,PoolGame.ball5.ball));
		context.ballEntries.put(BallType.E_BALL_6,new BallEntry(Ball.BALL_6,PoolGame.ball6.ball));
		context.ballEntries.put(BallType.E_BALL_7,new BallEntry(Ball.BALL_7,PoolGame.ball7.ball));
		context.ballEntries.put(BallType.E_BALL_8,new BallEntry(Ball.BALL_8,PoolGame.ball8.ball));
		context.ballEntries.put(BallType.E_BALL_9,new BallEntry(Ball.BALL_9,PoolGame.ball9.ball));
		context.ballEntries.put(BallType.E_BALL_10,new BallEntry(Ball.BALL_10,PoolGame.ball10.ball));
		context.ballEntries.put(BallType.E_BALL_11,new BallEntry(Ball.BALL_11,PoolGame.ball11.ball));
		context.ballEntries.put(BallType.E_BALL_12,new BallEntry(Ball.BALL_12,PoolGame.ball12.ball));
		context.ballEntries.put(BallType.E_BALL_13,new BallEntry(Ball.BALL_13,PoolGame.ball13.ball));
		context.ballEntries.put(BallType.E_BALL_14,new BallEntry(Ball.BALL_14,PoolGame.ball14.ball));
		context.ballEntries.put(BallType.E_BALL_15,new BallEntry(Ball.BALL_15,PoolGame.ball15.ball));
		// Storing context lets the methods that take no context argument reach these entries:
		// updateTarget, restoreBall, resetCueBall and findBestCuePosition.
		this.context=context;
	}

	@Override
	public final boolean isGameOver(){
		// The end of this variant is reported only through the WIN, LOSS or DRAW status from
		// evaluate.
		return false;
	}
	

	@Override
	public final void updateTarget(){
		// Targets the lowest-ordinal non-cue ball still in ballEntries.
		BallType target=this.nextBall();
		GameWorld.targetBallScene=context.ballEntries.get(target).body.scene;
	}
}
