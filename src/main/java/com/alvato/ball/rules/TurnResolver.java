package com.alvato.ball.rules;

import com.alvato.billiard.config.BallType;
import com.alvato.billiard.config.GameWorld;
import com.alvato.billiard.config.GateState;
import com.alvato.billiard.config.TurnStatus;
import com.alvato.physics.BallRules;
import com.alvato.physics.PoolGame;

import java.util.Iterator;
import java.util.Vector;

/**
 * Resolves the outcome of a finished shot into a {@link TurnResult}
 * and sets up the ball entries for a new rack.
 */
public final class TurnResolver extends TurnLogic implements TurnHandler {

	/**
	 * Fills a fresh TurnResult for the shot just played and keeps the context for later
	 * updateTarget calls. A turn switch is forced by a foul, a null firstHit, or zero pocketed
	 * and zero rail counts, checked in that order.
	 */
	@Override
	public final TurnResult evaluate(GameState context) {

		this.context = context;
		result = new TurnResult();

		updateCueFoul();
		countPocketed();
		countPending();
		countRailTouched();
		// The foul update runs a second time after the counts, and the switch decision below reads
		// result.foul as it stands after this call.
		updateCueFoul();

		// Switch turns if cue ball foul occurred
		if (result.cueBallPocketed) {
			result.handOver = true;

			// Switch turns if shot record doesn't exist
		} else if (this.context.firstHit == null) {
			result.handOver = true;

			// Switch turns if no balls were counted
		} else if (pocketedCount == 0 && railCount == 0) {
			result.handOver = true;
		}

		// Check whether any object ball is still not pocketed
		boolean objectBallLeft = false;
		// objectBallLeft turns true at the first non-cue entry missing from pocketedThisShot. It stays
		// false when every object ball is pocketed or when ballEntries is empty, and in that case
		// the rack is scored below.
		Iterator<BallType> iterator = context.ballEntries.keySet().iterator();
		while (iterator.hasNext()) {
			BallType ballType = iterator.next();
			if (ballType != BallType.E_BALL_W && !context.pocketedThisShot.containsKey(ballType)) {
				objectBallLeft = true;
				break;
			}
		}

		// Determine win, loss or draw
		if (!objectBallLeft) {
			int ownCount = context.currentPocketed.keySet().size();
			// Balls pocketed this shot count only when the shooter keeps the table. With 7 own,
			// 1 pocketed and 7 for the opponent, that is 8 to 7 and a win; with a switch it is 7 to
			// 7 and a draw.
			if (!result.handOver) {
				ownCount += pocketedCount;
			}
			int oppCount = context.otherPocketed.keySet().size();
			if (ownCount > oppCount) {
				result.status = TurnStatus.E_TURNSTATUS_WIN;
			} else if (ownCount < oppCount) {
				result.status = TurnStatus.E_TURNSTATUS_LOSS;
			} else {
				result.status = TurnStatus.E_TURNSTATUS_DRAW;
			}

			// Determine continuing turn or turn switch
		} else if (result.handOver || pocketedCount <= 0) {
			result.status = TurnStatus.E_TURNSTATUS_SWITCH;
		} else {
			result.status = TurnStatus.E_TURNSTATUS_CONTINUE;
		}

		return result;
	}

	@Override
	public final void setupBalls(GameState context, Player player1, Player player2) {
		context.gateState = GateState.E_CLOSED;
		context.currentPlayer = player1;
		context.otherPlayer = player2;

		// Types are set on the physics balls before the entries wrap them, so each entry wraps a
		// ball that is already tagged.
		PoolGame.whiteBall.ball.shape = BallType.E_BALL_W;
		PoolGame.ball1.ball.shape = BallType.E_BALL_1;
		PoolGame.ball2.ball.shape = BallType.E_BALL_2;
		PoolGame.ball3.ball.shape = BallType.E_BALL_3;
		PoolGame.ball4.ball.shape = BallType.E_BALL_4;
		PoolGame.ball5.ball.shape = BallType.E_BALL_5;
		PoolGame.ball6.ball.shape = BallType.E_BALL_6;
		PoolGame.ball7.ball.shape = BallType.E_BALL_7;
		PoolGame.ball8.ball.shape = BallType.E_BALL_8;
		PoolGame.ball9.ball.shape = BallType.E_BALL_9;
		PoolGame.ball10.ball.shape = BallType.E_BALL_10;
		PoolGame.ball11.ball.shape = BallType.E_BALL_11;
		PoolGame.ball12.ball.shape = BallType.E_BALL_12;
		PoolGame.ball13.ball.shape = BallType.E_BALL_13;
		PoolGame.ball14.ball.shape = BallType.E_BALL_14;
		PoolGame.ball15.ball.shape = BallType.E_BALL_15;

		// The cue entry sits both in the map and in whiteBallEntry, and both refer to the same object.
		BallEntry entry = new BallEntry(Ball.WHITE, PoolGame.whiteBall.ball);
		context.ballEntries.put(BallType.E_BALL_W, entry);
		context.whiteBallEntry = entry;
		// Each put is keyed by ball type, so calling setupBalls again replaces the previous entry
		// for each of the 16 types.
		context.ballEntries.put(BallType.E_BALL_1, new BallEntry(Ball.BALL_1, PoolGame.ball1.ball));
		context.ballEntries.put(BallType.E_BALL_2, new BallEntry(Ball.BALL_2, PoolGame.ball2.ball));
		context.ballEntries.put(BallType.E_BALL_3, new BallEntry(Ball.BALL_3, PoolGame.ball3.ball));
		context.ballEntries.put(BallType.E_BALL_4, new BallEntry(Ball.BALL_4, PoolGame.ball4.ball));
		context.ballEntries.put(BallType.E_BALL_5, new BallEntry(Ball.BALL_5, PoolGame.ball5.ball));
		context.ballEntries.put(BallType.E_BALL_6, new BallEntry(Ball.BALL_6, PoolGame.ball6.ball));
		context.ballEntries.put(BallType.E_BALL_7, new BallEntry(Ball.BALL_7, PoolGame.ball7.ball));
		context.ballEntries.put(BallType.E_BALL_8, new BallEntry(Ball.BALL_8, PoolGame.ball8.ball));
		context.ballEntries.put(BallType.E_BALL_9, new BallEntry(Ball.BALL_9, PoolGame.ball9.ball));
		context.ballEntries.put(BallType.E_BALL_10, new BallEntry(Ball.BALL_10, PoolGame.ball10.ball));
		context.ballEntries.put(BallType.E_BALL_11, new BallEntry(Ball.BALL_11, PoolGame.ball11.ball));
		context.ballEntries.put(BallType.E_BALL_12, new BallEntry(Ball.BALL_12, PoolGame.ball12.ball));
		context.ballEntries.put(BallType.E_BALL_13, new BallEntry(Ball.BALL_13, PoolGame.ball13.ball));
		context.ballEntries.put(BallType.E_BALL_14, new BallEntry(Ball.BALL_14, PoolGame.ball14.ball));
		context.ballEntries.put(BallType.E_BALL_15, new BallEntry(Ball.BALL_15, PoolGame.ball15.ball));

		// updateTarget reads this context, so setupBalls or evaluate must have run before it.
		this.context = context;
	}

	@Override
	public final boolean isGameOver() {
		// Always false. The end of a rack is reported through the WIN, LOSS or DRAW status from
		// evaluate.
		return false;
	}

	@Override
	public final void updateTarget() {
		// Both lists receive the same non-cue entries in key-set order, and the cue entry is
		// passed separately. When no target is found the camera is cleared rather than left on the
		// last body.
		Vector<BallEntry> allBalls = new Vector<BallEntry>();
		Vector<BallEntry> candidates = new Vector<BallEntry>();
		BallEntry whiteEntry = context.ballEntries.get(BallType.E_BALL_W);
		Iterator<BallType> iterator = context.ballEntries.keySet().iterator();
		while (iterator.hasNext()) {
			BallType type = iterator.next();
			if (type != BallType.E_BALL_W) {
				candidates.add(context.ballEntries.get(type));
				allBalls.add(context.ballEntries.get(type));
			}
		}
		BallEntry targetEntry = BallRules.chooseTarget(allBalls, candidates, whiteEntry);
		if (targetEntry != null) {
			GameWorld.targetBallScene = targetEntry.body.scene;
		} else {
			GameWorld.targetBallScene = null;
		}
	}
}
