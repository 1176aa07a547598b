/*
 * Holds the rule steps shared by turn handlers: per-shot counters filled by the count methods,
 * placement of a restored ball or the cue ball, and a scored search for a cue-ball spot.
 * Subclasses supply evaluate and updateTarget. evaluate stores context and a fresh result and
 * fills the counters. applyTurn then banks pocketed balls, clears the per-shot maps, swaps players
 * on a switch and zeroes every counter. The counters only grow through +=, so skipping applyTurn
 * between two evaluations would count balls twice. The placement methods read this.context, so
 * evaluate or setupBalls must have stored it first.
 */
package com.alvato.ball.rules;

import com.alvato.board.Board;
import com.alvato.billiard.config.BallMotion;
import com.alvato.billiard.config.BallType;
import com.alvato.billiard.config.GameWorld;
import com.alvato.billiard.config.PoolConstants;
import com.alvato.billiard.config.TurnStatus;
import com.alvato.billiard.core.Point3;
import com.alvato.billiard.core.Vector3;
import com.alvato.billiard.ball.Dimensions;
import com.alvato.billiard.math.Shots;
import com.alvato.physics.BallRules;
import com.alvato.physics.PoolGame;
import com.alvato.physics.PoolGameFlow;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public abstract class TurnLogic implements TurnHandler{
	/**
	 * context and result are set by each evaluate call and read by the helper methods below
	 * without being passed in.
	 */
	public GameState context=null;
	public TurnResult result=null;
	/**
	 * These are counters for the current shot. The count methods add to them, and only applyTurn
	 * sets them back to zero.
	 */
	public int pendingCount=0;
	public int solidsPocketed=0;
	public int stripesPocketed=0;
	public int railCount=0;
	public int pocketedCount=0;
	public int groupBallsLeft=0;
	public int groupPocketed=0;
	public int ballCount=0;
	boolean eightPocketed=false;
	boolean groupsAssigned=false;

	/**
	 * Tests a point at table height against every ball in table, including the cue ball. A point
	 * closer than Dimensions.ballDiameter to any ball centre counts as taken.
	 */
	private boolean isClearPosition(float bx,float bz){

			// The test point uses the same y that the placement methods give balls, so for resting
			// balls the distance depends only on x and z.
			Point3 testCenter=new Point3(bx,PoolConstants.tableHalfWidth,bz);
			Iterator<BallType> it=context.ballEntries.keySet().iterator();
			while(it.hasNext()){
				BallType type=it.next();
				BallEntry entry=context.ballEntries.get(type);
				Point3 ballPos=entry.body.getPosition();
				Vector3 delta=new Vector3(testCenter,ballPos);
				if(delta.length()<(Dimensions.ballDiameter )){
					return false;
				}
			}
			return true;
		}



	/**
	 * Puts a ball back on the table at the first free position of the scan area.
	 */
	@Override
	public final void restoreBall(BallEntry entry) {
		float defaultZ=(-Board.originZ+(-Board.nearCushionDepth-Board.farCushionDepth)/2)+7f;
		boolean foundz=false;
		boolean foundx=false;
		float drx=0;
		float drz=defaultZ;


		// Scans 8 rows, from defaultZ down to defaultZ-7, and 11 columns, from x=-3 to 7, one unit
		// apart, and takes the first clear point row by row. If none of the 88 points is clear,
		// the ball goes to x=0, z=defaultZ even if that spot is taken.
		for(float rz=drz;rz>=drz-7f&&foundz==false;rz-=1.0f){
					for(float rx=-3f;rx<=7f&&foundx==false;rx+=1f){

						if(isClearPosition(rx,rz)){
							foundx=true;
							foundz=true;
							drx=rx;
							drz=rz;
						}

						}
					}

		BallType type=entry.ball.type;
		com.alvato.billiard.core.Ball simBall=entry.body;
		simBall.motion=BallMotion.STATIONARY;
		simBall.x=drx;
		simBall.y=PoolConstants.tableHalfWidth;
		simBall.z=drz;
		simBall.visible=true;
		PoolGame.physics.replaceBall(simBall);
		Shots.getBallMesh(type).setVisible(true);
		PoolGameFlow.game.ballEntries.put(type,entry);
	}
	
	/**
	 * Apply the result of a turn to ball location and player state.
	 */
	@Override
	public final void applyTurn(GameState context, TurnResult result) {
		context.railTouched=new HashMap<BallType,BallEntry>();
		// A handed-over turn sends this shot's balls to bankedBalls rather than to the shooter's
		// currentPocketed, so a foul earns the shooter nothing for them.
		HashMap<BallType,BallEntry> accounts=result.handOver?context.bankedBalls:context.currentPocketed;
		Iterator<BallType> bi=context.pocketedThisShot.keySet().iterator();
		while(bi.hasNext()) {
			BallType ball=bi.next();
			boolean isScratch=ball==BallType.E_BALL_W;
			if(!isScratch){
				// The retained ball is neither banked nor removed, so it stays in ballEntries and
				// counts as still in play.
				boolean keptBall =result.retainedBall!=null&&ball==result.retainedBall.ball.type;
				if(!keptBall) {
					accounts.put(ball,context.pocketedThisShot.get(ball));
					context.ballEntries.remove(ball);
				}
			}
		}
		// Clearing the per-shot maps lets the next evaluate see only what the next shot pockets or
		// sends to a rail.
		context.pocketedThisShot=new HashMap<BallType,BallEntry>();
		context.shotBalls=new HashMap<BallType,BallEntry>();
		context.railTouched=new HashMap<BallType,BallEntry>();
		context.firstHit=null;
		context.firstPocketed=null;
		context.lastScratched=null;
		context.shotCount+=1;
		// The pocketed maps are swapped together with the players so that currentPocketed always
		// belongs to whoever shoots next. WIN, LOSS, DRAW and CONTINUE keep the same shooter.
		if(result.status==TurnStatus.E_TURNSTATUS_SWITCH ) {
			Player old=context.currentPlayer;
			context.currentPlayer=context.otherPlayer;
			context.otherPlayer=old;
			
			// must swap lists
			HashMap<BallType,BallEntry> oldList=context.currentPocketed;
			context.currentPocketed=context.otherPocketed;
			context.otherPocketed=oldList;


		}	

		// The result object is also cleared, so a caller that keeps it after applyTurn sees no
		// status.
		result.handOver=false;
		result.cueBallPocketed=false;
		result.status=null;
		result.retainedBall=null;

		pendingCount=0;
		solidsPocketed=0;
		stripesPocketed=0;
		railCount=0;
		groupBallsLeft=0;
		groupPocketed=0;
		ballCount=0;
		pocketedCount=0;
		eightPocketed=false;
		groupsAssigned=false;
	}
	
	public final boolean isPocketed(BallType ball) {
		// Returns false when pocketedThisShot is null.
		if(context.pocketedThisShot!=null && context.pocketedThisShot.keySet().contains(ball)){
			return true;
		}
		return false;
	}
	

	@Override
	public abstract void updateTarget();
	
	/**
	 * Adds one for each non-cue ball in ballEntries. With the cue ball and balls 3 and 7 present,
	 * pendingCount grows by 2.
	 */
	public final void countPending(){
		if(context.ballEntries!=null) {
			Iterator<BallType> it=context.ballEntries.keySet().iterator();
			while(it.hasNext()) {
				BallType ball=it.next();
				if(ball!=BallType.E_BALL_W){
					pendingCount+=1;
				}
			}
		}
		
		
	}
	
	public final int lowestBallOrdinal() {
		// Starts from E_BALL_15's ordinal and takes the minimum over non-cue balls, both those
		// pocketed this shot and those still in ballEntries. A ball that dropped on this very shot
		// can therefore still be the lowest. With no such ball, the result stays E_BALL_15's
		// ordinal.
		int next=BallType.E_BALL_15.ordinal();
		if(context.pocketedThisShot!=null) {
			Iterator<BallType> pit=context.pocketedThisShot.keySet().iterator();
			while(pit.hasNext()){
				BallType ball=pit.next();
				if(ball!=BallType.E_BALL_W){
					if( ball.ordinal()<next ) {
						next=ball.ordinal();
					}
				}
			}
		}
		if(context.ballEntries!=null) {
			Iterator<BallType> it=context.ballEntries.keySet().iterator();
			while(it.hasNext()){
				BallType ball=it.next();
				if(ball!=BallType.E_BALL_W){
					if( ball.ordinal()<next ) {
						next=ball.ordinal();
					}
				}
			}
		}
		return next;
	}
	
	public final BallType nextBall() {
		// Unlike lowestBallOrdinal, this looks only at ballEntries. It returns null when the map
		// is null or holds no non-cue ball. With keys W, 7 and 3 it returns 3.
		BallType next=null;
		if(context.ballEntries!=null) {
			Iterator<BallType> it=context.ballEntries.keySet().iterator();
			while(it.hasNext()){
				BallType ball=it.next();
				if(ball!=BallType.E_BALL_W) {
					if(next==null) {
						next=ball;
					}
					else if(ball.ordinal()<next.ordinal()) {
						next=ball;
					}
				}
				
			}
		}
		return next;
	}
	
	public final void countRailTouched(){
		if(context.railTouched!=null) {
			Iterator<BallType> it=context.railTouched.keySet().iterator();
			while(it.hasNext()) {
				BallType bt=it.next();
				BallEntry entry=context.railTouched.get(bt);
				Ball ball=entry.ball;
				// Entries with a null ball are skipped, and the cue ball never counts as a rail
				// touch.
				if(ball!=null && ball.type!=BallType.E_BALL_W){
					railCount+=1;
				}
			}
		}
		
	}
	
	public final void countPocketed(){
		if(context.pocketedThisShot!=null) {
			Iterator<BallType> it=context.pocketedThisShot.keySet().iterator();
			for(	;it.hasNext();) {
				BallType bt=it.next();
				BallEntry entry=context.pocketedThisShot.get(bt);
				Ball ball=entry.ball;
				if(ball!=null && ball.type!=BallType.E_BALL_W){
					pocketedCount+=1;
				}
			}
		}
	}
	
	/**
	 * Records whether the cue ball was pocketed this shot.
	 */
	public final void updateCueFoul() {
		// With a null pocketedThisShot, the flag keeps whatever value the result already holds.
		if(context.pocketedThisShot!=null) {
			if(context.pocketedThisShot.keySet().contains(BallType.E_BALL_W) ){
				result.cueBallPocketed=true;
			}
			else{
				result.cueBallPocketed=false;
			}
		}
	}
	
	/**
	 * Find the best cue ball position on a grid of the scan area: it must be
	 * free, must not overlap any ball, and must give the lowest score; ties
	 * go to the position nearer the target ball.
	 */
	@Override
	public final void findBestCuePosition(){

		// The grid uses xi 1..4 and xz 1..9, so only 36 interior points are tried. If halfX is 10,
		// then sideStep is 20/5=4 and rx takes the values -6, -2, 2 and 6.
		float halfX=Board.sideCushionX-Dimensions.ballRadius;
		float scanStartX=-halfX;
		float scanEndX=halfX;
		float scanZDepth=-Board.originZ-Board.nearCushionDepth-Dimensions.ballRadius;
		float baulkLineZ=-Board.originZ-Board.farCushionDepth+Dimensions.ballRadius;
		// This fallback is used when no grid point qualifies. bestScore starts at 100, so a
		// candidate must score under 100, or exactly 100 and lie within 200 units of the target,
		// to replace it.
		Point3 bestPos=new Point3(0f,PoolConstants.tableHalfWidth,-Board.originZ-Board.depth/2f+7f);
		int bestScore=100;
		float bestDistToBall=200f;

		for(int xi=1;xi<5;xi+=1){
			for(int xz=1;xz<10;xz+=1){
			float depthStep=Math.abs((scanZDepth-baulkLineZ)/10f);
			float sideStep=Math.abs((scanEndX-scanStartX)/5f);
			// rz steps up from baulkLineZ in tenths of the distance between baulkLineZ and
			// scanZDepth, so no candidate lies on baulkLineZ itself.
			float rz=((depthStep*xz))+(baulkLineZ);
			float rx=((sideStep*xi))+(scanStartX);
				if(Shots.isPositionClear(rx,rz)){
					// The cue ball itself is moved to each candidate so that updateTarget and the
					// overlap and path tests below run on its actual position. Its final place is
					// written after the loop.
					GameWorld.cueBallScene.ball.x=rx;
					GameWorld.cueBallScene.ball.z=rz;
					GameWorld.cueBallScene.ball.y=PoolConstants.tableHalfWidth;
					updateTarget();
					// With no target ball left, updateTarget leaves targetBallScene null and the
					// candidate is skipped.
					if(GameWorld.targetBallScene!=null){
						Point3 cuePos=new Point3(GameWorld.cueBallScene.ball.getPosition());
						Point3 targetPos=new Point3(GameWorld.targetBallScene.ball.getPosition());
						float dx=Math.abs(cuePos.x-targetPos.x);
						float dz=Math.abs(cuePos.z-targetPos.z);
						// Candidates level with the target in x or in z are skipped, as are those
						// within 5 units of it or touching it.
						if(dx>0&&dz>0){
							float dist=(float)Math.sqrt(dz*dz+dx*dx);
							if(!Shots.areOverlapping(GameWorld.cueBallScene.ball,GameWorld.targetBallScene.ball)&&dist>5){
								Vector ballEntries=new Vector<BallEntry>();
								boolean overlapping=false;
								if(context.ballEntries!=null){
									Iterator<BallType> skit=context.ballEntries.keySet().iterator();
									for(;skit.hasNext()&&overlapping==false;){
										BallType checkBallType=skit.next();
										// Every other object ball is tested for overlap. The balls
										// that are not touched are kept as obstacles for the path
										// checks.
										if(checkBallType!=BallType.E_BALL_W&&checkBallType!=GameWorld.targetBallScene.ball.shape){
											if(Shots.areOverlapping(GameWorld.cueBallScene.ball,context.ballEntries.get(checkBallType).body)){
												overlapping=true;
											}
											else{
												ballEntries.add(context.ballEntries.get(checkBallType));
											}
										}
									}
								}
								if(overlapping!=true){
									Vector3 ballVelo=new Vector3();
									Vector3 tableVelo=new Vector3();
									com.alvato.billiard.core.Ball tBall=GameWorld.targetBallScene.ball;
									Point3 tp=new Point3(tBall.getPosition());
									Point3 p1=new Point3();
									Point3 p2=new Point3();
									BallRules.planShot(ballVelo,tableVelo,false,tp,p1,p2);
									int difficulty=BallRules.shotDifficulty(GameWorld.cueBallScene.ball.getPosition(),p1,p2);
									int score=0;
									int scoreObstruction=0;
									int targetObstruction=0;
									if(BallRules.isPathBlocked(GameWorld.cueBallScene.ball.getPosition(),GameWorld.targetBallScene.ball.getPosition(),ballEntries)){
										scoreObstruction=PoolConstants.minShotTicks;
									}
									if(BallRules.isPathBlocked(p1,p2,ballEntries)){
										targetObstruction=PoolConstants.maxShotTicks;
									}
									// The score is the shot difficulty, plus minShotTicks if the
									// straight path is blocked, plus maxShotTicks if the target's
									// path is blocked. The lowest score wins, and a tie goes to
									// the shorter distance.
									score=scoreObstruction+difficulty+targetObstruction;
									if(score<bestScore){
										bestScore=score;
										bestDistToBall=dist;
										bestPos=new Point3(GameWorld.cueBallScene.ball.getPosition());
									}
									else if(score==bestScore&&dist<bestDistToBall){
											bestScore=score;
											bestDistToBall=dist;
											bestPos=new Point3(GameWorld.cueBallScene.ball.getPosition());
									}
									}
							}
						}
					
					}
				}
			}
		}


		// The winning point, or the fallback, becomes the cue ball's place. replaceBall
		// re-registers the ball with the physics.
		GameWorld.cueBallScene.ball.x=bestPos.x;
		GameWorld.cueBallScene.ball.z=bestPos.z;
		GameWorld.cueBallScene.ball.y=PoolConstants.tableHalfWidth;
		GameWorld.cueBallScene.ball.visible=true;
		PoolGame.physics.replaceBall(GameWorld.cueBallScene.ball);
		PoolGame.scene.cueBallModel.setVisible(true);

	}
	
	
	/**
	 * Puts the cue ball back on the table at the first free position of the scan area.
	 */
	@Override
	public final void resetCueBall() {
		// Uses the same 88-point scan as restoreBall, but starts at cz instead of defaultZ. With
		// no clear point, the cue ball goes to x=0, z=cz.
		float cz=((-Board.originZ-Board.depth/2f)+7f);
		

		boolean foundz=false;
		float drx=0;
		float drz=cz;
		boolean foundx=false;
		for(float rz=cz;rz>=cz-7f&&foundz==false;rz-=1.0f){
			for(float rx=-3f;rx<=7f&&foundx==false;rx+=1f){


				if(isClearPosition(rx,rz)){
					foundx=true;
					foundz=true;
					drx=rx;
					drz=rz;
				}

			}
		}
		// whiteBallEntry is set by setupBalls, so that must run first.
		BallEntry entry=context.whiteBallEntry;
		entry.body.motion=BallMotion.STATIONARY;
		entry.body.x=drx;
		entry.body.z=drz;
		entry.body.y=PoolConstants.tableHalfWidth;
		entry.body.visible=true;
		PoolGame.physics.replaceBall(entry.body);
		PoolGameFlow.game.ballEntries.put(BallType.E_BALL_W,entry);
		PoolGame.scene.cueBallModel.setVisible(true);
	}
}
