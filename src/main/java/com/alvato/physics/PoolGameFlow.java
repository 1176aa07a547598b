/*
 * Runs a pool match as a queue of GameLogicState steps in GameWorld.pendingShots. startGame resets
 * the shared GameWorld fields, picks a rules object from the rack style, seats the players and
 * queues INIT, DRAWLABELS and MOVETOCUE. update runs on each clock tick and reads only the front
 * step. INIT and DRAWLABELS stay at the front until their deadlines pass. MOVETOCUE, ANALYZESHOT
 * and EXIT clear the whole queue, then either prepare the view or queue the next steps. Messages
 * collect as GameMessage values in GameWorld.shotHistory and become scene sprites, which are
 * tracked in messageSprites so they can be removed later.
 */
package com.alvato.physics;

import com.alvato.ball.rules.ClosedNineRule;
import com.alvato.ball.rules.ClosedSixRule;
import com.alvato.ball.rules.Ball10Game;
import com.alvato.ball.rules.OpenRule;
import com.alvato.ball.rules.Player;
import com.alvato.ball.rules.GameState;
import com.alvato.ball.rules.SetupTurnHandler;
import com.alvato.ball.rules.TurnHandler;
import com.alvato.ball.rules.TurnResolver;
import com.alvato.ball.rules.TurnResult;
import com.alvato.billiard.config.GameSettings;
import com.alvato.billiard.config.PoolConstants;
import com.alvato.billiard.config.ShotState;
import com.alvato.billiard.config.TableState;
import com.alvato.billiard.config.ContextMenuOption;
import com.alvato.billiard.config.GameLogicState;
import com.alvato.billiard.config.PlayerMode;
import com.alvato.billiard.config.GameMessage;
import com.alvato.billiard.config.PlayerKind;
import com.alvato.billiard.config.RackStyle;
import com.alvato.billiard.config.TurnStatus;
import com.alvato.billiard.config.ViewStage;
import com.alvato.billiard.config.GameWorld;
import com.alvato.billiard.config.BallGroup;
import com.alvato.billiard.config.PlayerSlot;
import com.alvato.billiard.config.PocketCall;
import com.alvato.billiard.core.Point3;
import com.alvato.billiard.core.Vector3;
import com.alvato.billiard.math.Shots;
import com.alvato.board.Board;

import java.util.Iterator;
import java.util.LinkedList;

import min3d.core.RendererActivity;

/**
 * Drives a match as a queue of GameLogicState steps in GameWorld.pendingShots. Each update tick
 * acts on the front step, and all state here is static.
 */
public final class PoolGameFlow {

	/**
	 * The two seats of the match, filled by startGame in every mode; in ONEPLAYER mode they are
	 * two separate human Player objects, both with slot ONE.
	 */
	public static Player			croupierLeft = null;
	public static Player			croupierRight = null;

	/**
	 * Match state handed to the rules object; update reads currentPlayer, otherPlayer and
	 * pocketCall from it after each evaluation.
	 */
	public static GameState			game = null;
	/**
	 * Rules object chosen by startGame from GameSettings.ballSetStyle; update calls it to evaluate
	 * shots, apply turns and reset balls, so it must be set before the first tick.
	 */
	public static TurnHandler				rules = null;
	/**
	 * Verdict of the last evaluate call, written and read within the same ANALYZESHOT tick.
	 */
	public static TurnResult					turnResult = null;

	/**
	 * Reset to NONE by startGame; nothing else in this class reads or writes it.
	 */
	public static ContextMenuOption		contextMenuChoice = ContextMenuOption.E_CONTEXTMENU_NONE;
	/**
	 * Set when a human takes over after a foul, and cleared by startGame. The local isFoul inside
	 * update shadows it, so writes to this field there must be qualified with the class name.
	 */
	public static boolean			isFoul = false;

	/**
	 * Sprites built by the DRAWLABELS step. An empty list tells that step it still has to build
	 * labels, so whatever detaches them from the scene must also empty this list.
	 */
	public static LinkedList			messageSprites = new LinkedList();

	// next thing to show
	public static ViewStage		whatToShow = ViewStage.E_WHATTOSHOW_MOVETOCUE;


	
	
/*
 * 
 * GAME INITIALIZATION
 * 
 */


/**
 * GAME INIT START
 * Starts a new match: resets the state, positions the racks, picks the
 * rules and the breaking player, and queues the opening steps.
 */
	public static void startGame() {

		// reset
		GameWorld.isWaiting = false;
		// Clear the ball-in-hand flag and any context menu choice left over from a previous match.
		PoolGameFlow.isFoul = false;
		PoolGameFlow.contextMenuChoice = ContextMenuOption.E_CONTEXTMENU_NONE;

		// reset labels
		clearMessages();

		// reset first shot
		GameWorld.groupsAnnounced = false;

		//
		// start events sequence
		//

		GameWorld.pendingShots = new LinkedList();

		//
		// initialize pocket positions
		//

		GameWorld.pocketRightTop = new Point3(
				(Board.sideCushionX + Board.endCushionX) / 2.0f,
				PoolConstants.tableHalfWidth,
				-Board.nearCushionDepth - (Board.endLengthY + Board.sideLengthY) / 2.0f
			);
		// Each right pocket point has a left mirror with negated x.
		GameWorld.pocketLeftTop = new Point3(
				-(Board.sideCushionX + Board.endCushionX) / 2.0f,
				PoolConstants.tableHalfWidth,
				-Board.nearCushionDepth - (Board.endLengthY + Board.sideLengthY) / 2.0f
			);
		// The bottom pockets use half of pocketSpacingY as their depth offset, while the top pair
		// uses the mean of the end and side lengths.
		GameWorld.pocketRightBottom = new Point3(
				(Board.sideCushionX + Board.endCushionX) / 2.0f,
				PoolConstants.tableHalfWidth,
				-Board.nearCushionDepth - Board.pocketSpacingY / 2.0f
			);
		GameWorld.pocketLeftBottom = new Point3(
				-(Board.sideCushionX + Board.endCushionX) / 2.0f,
				PoolConstants.tableHalfWidth,
				-Board.nearCushionDepth - Board.pocketSpacingY / 2.0f
			);
		// The middle pockets share the corner pockets' x and sit at the mean of topLengthY and
		// bottomLengthY behind the near cushion.
		GameWorld.pocketRightMiddle = new Point3(
				(Board.sideCushionX + Board.endCushionX) / 2.0f,
				PoolConstants.tableHalfWidth,
				-Board.nearCushionDepth - (Board.topLengthY + Board.bottomLengthY) / 2.0f
			);
		GameWorld.pocketLeftMiddle = new Point3(
				-(Board.sideCushionX + Board.endCushionX) / 2.0f,
				PoolConstants.tableHalfWidth,
				-Board.nearCushionDepth - (Board.topLengthY + Board.bottomLengthY) / 2.0f
			);

		// Front view while the opening labels are up.
		PoolGameFlow.whatToShow = ViewStage.E_WHATTOSHOW_FRONTLOC;

		//
		// who breaks?
		//

		// who is the first?
		PoolConstants.random.setSeed(System.currentTimeMillis());

		// append "welcome" and game init message
		GameWorld.shotHistory.add(GameMessage.E_GAMEINIT_MESSAGE_HOWTOPLAY);
		// Each rack style selects one rules class and one start message. An unlisted style falls
		// back to the same rules and message as Ball8.
		if (GameSettings.ballSetStyle == RackStyle.Ball6) {
			PoolGameFlow.rules = new ClosedSixRule();
			GameWorld.shotHistory.add(GameMessage.E_GAMESTART_BALL6);
		} else if (GameSettings.ballSetStyle == RackStyle.Ball8) {

			// default
			PoolGameFlow.rules = new OpenRule();
			GameWorld.shotHistory.add(GameMessage.E_GAMESTART_BALL8);
		} else if (GameSettings.ballSetStyle == RackStyle.Ball9) {
			PoolGameFlow.rules = new ClosedNineRule();
			GameWorld.shotHistory.add(GameMessage.E_GAMESTART_BALL9);
		} else if (GameSettings.ballSetStyle == RackStyle.Ball10) {
			PoolGameFlow.rules = new Ball10Game();
			GameWorld.shotHistory.add(GameMessage.E_GAMESTART_BALL10);
		} else if (GameSettings.ballSetStyle == RackStyle.BallStraight) {
			PoolGameFlow.rules = new TurnResolver();
			GameWorld.shotHistory.add(GameMessage.E_GAMESTART_BALLSTRAIGHT);
		} else if (GameSettings.ballSetStyle == RackStyle.BallRotation) {
			PoolGameFlow.rules = new SetupTurnHandler();
			GameWorld.shotHistory.add(GameMessage.E_GAMESTART_BALLROTATION);
		} else {
			// default
			PoolGameFlow.rules = new OpenRule();
			GameWorld.shotHistory.add(GameMessage.E_GAMESTART_BALL8);
		}
			
		// Drawn once from the freshly seeded generator, it decides the breaker only for two
		// humans: below 0.5 the second seat breaks, otherwise the first. For example, 0.3 gives
		// player 2 the break and 0.7 gives it to player 1.
		float delta =  PoolConstants.random.nextFloat();

		// definitions
		PoolGameFlow.game = new GameState();
		// In each branch the seat named in the break message is the one passed to setupBalls as
		// its second argument.
		if (GameSettings.playerMode == PlayerMode.ONEPLAYER) {

			// only one player allowed
			PoolGameFlow.croupierLeft = new Player(PlayerSlot.ONE, PlayerKind.HUMAN);
			// Both seats get slot ONE, so any slot check later treats either seat as player 1.
			PoolGameFlow.croupierRight = new Player(PlayerSlot.ONE, PlayerKind.HUMAN);

			// player breaks
			GameWorld.shotHistory.add(GameMessage.E_PLAYER1_BREAKS);

			PoolGameFlow.rules.setupBalls(
					PoolGameFlow.game,
					PoolGameFlow.croupierLeft,
					PoolGameFlow.croupierRight);
		} else if (delta < 0.5f &&
				GameSettings.playerMode != PlayerMode.PLAYERBOT) {

			// second side breaks
			PoolGameFlow.croupierRight = new Player(PlayerSlot.TWO, PlayerKind.HUMAN);

			// player 2 breaks
			GameWorld.shotHistory.add(GameMessage.E_PLAYER2_BREAKS);

			// setup
			PoolGameFlow.croupierLeft = new Player(PlayerSlot.ONE, PlayerKind.HUMAN);
			PoolGameFlow.rules.setupBalls(
					PoolGameFlow.game,
					PoolGameFlow.croupierRight,
					PoolGameFlow.croupierLeft);
		} else {

			// first side breaks
			PoolGameFlow.croupierLeft = new Player(PlayerSlot.ONE, PlayerKind.HUMAN);

			// player breaks or is set to play versus bot
			GameWorld.shotHistory.add(GameMessage.E_PLAYER1_BREAKS);
			// PLAYERBOT mode always reaches this branch, so the bot only ever takes the second
			// seat and the first seat breaks.
			if (GameSettings.playerMode == PlayerMode.PLAYERBOT) {
				PoolGameFlow.croupierRight = new Player(PlayerSlot.TWO, PlayerKind.BOT);
			} else {
				PoolGameFlow.croupierRight = new Player(PlayerSlot.TWO, PlayerKind.HUMAN);
			}

			PoolGameFlow.rules.setupBalls(
					PoolGameFlow.game,
					PoolGameFlow.croupierLeft,
					PoolGameFlow.croupierRight);
		}

		//
		// complete shot sequence
		//

		// game init timeout
		GameWorld.pendingShots.add(GameLogicState.E_GAMELOGIC_INIT);
		// INIT blocks the queue until this deadline, and the labels queued behind it wait too.
		GameWorld.initUntilMs = System.currentTimeMillis() + PoolConstants.hintDelayMs;

		// show game messages
		GameWorld.pendingShots.add(GameLogicState.E_GAMELOGIC_DRAWLABELS);
		// The label deadline counts the messages already in shotHistory, so it has to come after
		// every add above. With the three opening messages, the deadline is three shotDelayMs,
		// capped at messageDurationMs, plus hintDelayMs.
		PoolGameFlow.startLabelDurationTimer(PoolConstants.hintDelayMs);

		// move to break position
		GameWorld.pendingShots.add(GameLogicState.E_GAMELOGIC_MOVETOCUE);
	}

//
// drops the current step and removes the shown labels
//
	public static void advanceMessages(min3d.core.n scene) {
		// An empty or null queue is tolerated here. labelsShown is set while labels are on screen
		// and is cleared here together with the history and sprites.
		if (GameWorld.pendingShots != null && GameWorld.pendingShots.size() > 0) {
			GameWorld.pendingShots.removeFirst();
		}
		GameWorld.labelsShown = false;
	
		GameWorld.shotHistory = new LinkedList();
		// Detaching the sprites and emptying their list lets the next DRAWLABELS step build fresh
		// labels from the new history.
		removeLabelsFromScene(scene);
	}


	/**
	 * Sets labelsUntilMs to now plus a reading time plus labelHoldDuration. The reading time is
	 * shotDelayMs per queued message, capped at messageDurationMs. For example, with 4 messages,
	 * shotDelayMs 1000 and messageDurationMs 3000, the 4000 is capped to 3000, so a hold of 0
	 * keeps the labels up for 3000 ms.
	 */
	private static void startLabelDurationTimer(long labelHoldDuration) {
		long messageDisplayDuration = GameWorld.shotHistory.size() * PoolConstants.shotDelayMs;
		// The comparison is strict, but a total equal to the cap gives the same deadline in either
		// branch.
		if (messageDisplayDuration > PoolConstants.messageDurationMs) {
			GameWorld.labelsUntilMs = (System.currentTimeMillis() +
					PoolConstants.messageDurationMs + labelHoldDuration);
		} else {
			GameWorld.labelsUntilMs = (System.currentTimeMillis() +
					(messageDisplayDuration + labelHoldDuration));
		}
	}

/*
 * 
 * TIMER DELEGATE
 * 
 * Acts as a clock tick, when clock interval is due.
 */
	public static void update(min3d.core.n scene, RendererActivity activity) {

		// With nothing queued the tick does nothing, and update never refills an empty queue
		// itself.
		if (GameWorld.pendingShots.size() == 0)
			return;

		// run the op form the front of the queue (this is not OO)	
		GameLogicState kind = (GameLogicState) GameWorld.pendingShots.get(0);

		// Each branch compares the front step by identity. A kind with no branch here is left at
		// the front, and every later tick sees it again.
		if (kind == GameLogicState.E_GAMELOGIC_MOVETOCUE) {
			// The rules refresh their target first, for both the bot and the human branch.
			PoolGameFlow.rules.updateTarget();

			//
			// move to cue
			//
			GameWorld.pendingShots.clear();
			// clearMessages also resets pocketCalled and isCallingPocket, so a pocket call from
			// the previous turn does not carry into this one.
			PoolGameFlow.clearMessages();

			// For a bot, only a chain of deadlines is set, each the previous one plus its
			// interval: hint, idle, rack, foul, then turn. For example, with pollIntervalMs 100,
			// repaintIntervalMs 50, cpuThinkMs 1000 and cpuMoveMs 500, turnTimerMs lands 1650 ms
			// after now.
			if (PoolGameFlow.game.currentPlayer.kind == PlayerKind.BOT) {
				long now = System.currentTimeMillis();
				GameWorld.hintTimerMs = now;
				GameWorld.idleTimerMs = GameWorld.hintTimerMs + PoolConstants.pollIntervalMs;
				GameWorld.rackTimerMs = GameWorld.idleTimerMs + PoolConstants.repaintIntervalMs;
				GameWorld.foulTimerMs = GameWorld.rackTimerMs + PoolConstants.cpuThinkMs;
				GameWorld.turnTimerMs = GameWorld.foulTimerMs + PoolConstants.cpuMoveMs;
				// Cleared so the bot's shot for this turn is planned again.
				GameWorld.isShotPlanned = false;

				PoolGameFlow.whatToShow = ViewStage.E_WHATTOSHOW_COMPUTERSHOT;
			} else {
				// Human branch: builds the aim geometry into TableState and a timed path for the
				// move-to-cue view.
				ShotState.resetAll();

				// locations in 3D coordinates
				Point3 camera = new Point3();
				Point3 objTarget = new Point3();

				// Fills camera and objTarget in place; they become railSegment1 and railSegment2.
				Shots.applyFootOffsets(camera, objTarget);


				TableState.railSegment1.set(camera);
				TableState.railSegment2.set(objTarget);

				// ballPathA is where the ray from the table centre along (0, tableHalfWidth, 1)
				// meets a cushion, with its y then forced to cueBallRadius.
				TableState.ballPathA.set(Shots.findCushionContact(
						new Point3(GameWorld.tableCentre),
						new Vector3(0.f, PoolConstants.tableHalfWidth, 1.f),
						PoolConstants.playerHeight,
						PoolConstants.foulPenalty
					));
				TableState.ballPathA.setY(TableState.cueBallRadius);

				//
				// aim points
				//
				Point3 b = new Point3();
				Point3 c = new Point3();
				Vector3 vbc = new Vector3();
				Vector3 vcb = new Vector3();

				// Fills b, c and both direction vectors in place; vcb is used below to cast the
				// line from the target ball.
				Shots.updateAimPoints(b, c, vbc, vcb, false);

				TableState.railSegment3.set(b);
				TableState.railSegment4.set(c);

				// pocketSlot3 is the vector between railSegment2 and railSegment4.
				TableState.pocketSlot3 = new Vector3(new Point3(TableState.railSegment2),
						new Point3(TableState.railSegment4));

				//
				// show cue ball line on billiard board
				//
				TableState.ballPathB.set(Shots.findCushionContact(
						new Point3(GameWorld.targetBallScene.ball.getPosition()),
						new Vector3(vcb),
						PoolConstants.playerHeight,
						PoolConstants.foulPenalty));
				// ballPathB is the cushion hit from the target ball along vcb, brought to
				// cueBallRadius height like ballPathA.
				TableState.ballPathB.setY(TableState.cueBallRadius);

				//
				// aim angle around the vertical axis
				//
				Point3 vec = new Point3(TableState.ballPathB);
				// The aim angle comes from the offset between ballPathB and the table centre in
				// the x-z plane.
				Point3 sec = new Point3(GameWorld.tableCentre);
				float deltaY = Math.abs(vec.z - sec.z);
				float deltaX = Math.abs(vec.x - sec.x);
				float angularThreshold = 0;

				// A zero offset keeps the angle at 0 and avoids a division by zero. Otherwise
				// asin(deltaX / distance) is taken, and it is reflected to PI minus that value
				// when ballPathB has the smaller z. For example, deltaX 3 and deltaY 4 give
				// asin(0.6), about 0.6435 rad, or about 2.498 rad on the smaller-z side.
				if (deltaX != 0.0 || deltaY != 0.0) {
					if (vec.z < sec.z) {
						float acos = deltaX / Shots.safeSqrt(deltaX * deltaX + deltaY * deltaY);
						angularThreshold = (float) Math.abs(
								Math.PI - Math.asin(
										acos));
					} else {
						float acos = deltaX / Shots.safeSqrt((deltaX * deltaX + deltaY * deltaY));
						angularThreshold = (float) Math.abs(
								Math.asin(
										acos));
					}
				}

				// The sign follows the side of x, so a ballPathB at negative x yields a negative
				// angle, stored in TableState.elapsedTime.
				TableState.elapsedTime = vec.x < 0 ? angularThreshold * -1.0f : angularThreshold;

				// The path has three legs: camera to ballPathA, then ballPathA to ballPathB scaled
				// by cueBallOffset, then ballPathB to railSegment3.
				Vector3 cueBallRay = new Vector3(
						new Point3(camera),
						new Point3(TableState.ballPathA));
				TableState.pocketSlot1.set(new Vector3(cueBallRay));

				float closerPointDeltaLen = new Vector3(
						new Point3(TableState.ballPathA),
						new Point3(TableState.ballPathB)).length()
						* PoolConstants.cueBallOffset;

				Vector3 targetBallRay = new Vector3(
						new Point3(TableState.ballPathB),
						new Point3(TableState.railSegment3));
				TableState.pocketSlot2.set(new Vector3(targetBallRay));

				//
				// animation timing
				//
				float cueRay = cueBallRay.length();
				float ballRay = targetBallRay.length();
				float totalLen =
						cueRay + ballRay + closerPointDeltaLen;

				// The duration is 100 ms per whole 10 units of total length, plus one more 100 ms
				// step. For example, totalLen 37 gives 3 + 1, so 400 ms, and totalLen 5 still
				// gives 100 ms.
				long maxMillis = 100L * (Float.valueOf(totalLen / 10.0f).intValue() + 1);

				TableState.startTimeMs = System.currentTimeMillis();
				// maxMillis is split by distance: lastTimeMs falls after the first leg,
				// pauseStartMs after the first leg plus the scaled middle leg, and frameStartMs at
				// the end. With legs 20, 10 and 10, totalLen 40 gives maxMillis 500, and the three
				// marks fall 250, 375 and 500 ms after startTimeMs.
				Float cueRayMs = (cueBallRay.length() / totalLen) * maxMillis;
				TableState.lastTimeMs = TableState.startTimeMs + cueRayMs.longValue();

				Float orbitEndMs = ((cueBallRay.length() + closerPointDeltaLen) / totalLen) * maxMillis;
				TableState.pauseStartMs = TableState.startTimeMs + orbitEndMs.longValue();
				TableState.frameStartMs = TableState.startTimeMs + maxMillis;
				PoolGameFlow.whatToShow = ViewStage.E_WHATTOSHOW_MOVETOCUE;
			}
			// Returns without queuing anything, so update stays idle until another step is added
			// to the empty queue.
			return;

		} else if (kind == GameLogicState.E_GAMELOGIC_ANALYZESHOT) {
			// The queue is emptied first, and every later step is queued fresh from the rules'
			// verdict.
			GameWorld.pendingShots.clear();

			PoolGameFlow.whatToShow = ViewStage.E_WHATTOSHOW_FRONTLOC;

			// Who will play the next round?
			PoolGameFlow.turnResult = PoolGameFlow.rules.evaluate(PoolGameFlow.game);
			// DRAW, LOSS and WIN end the match. A result message is queued, then DRAWLABELS and
			// then EXIT, so the labels stay up until their deadline before the activity closes.
			if ( PoolGameFlow.turnResult.status == TurnStatus.E_TURNSTATUS_DRAW
					|| PoolGameFlow.turnResult.status == TurnStatus.E_TURNSTATUS_LOSS
					|| PoolGameFlow.turnResult.status == TurnStatus.E_TURNSTATUS_WIN) {
				PoolGameFlow.whatToShow = ViewStage.E_WHATTOSHOW_FRONTLOC;

				// game is over
				if (PoolGameFlow.turnResult.status == TurnStatus.E_TURNSTATUS_DRAW) {
					GameWorld.shotHistory.add(GameMessage.E_MATCH_DRAW);
				} else {
					// In one-player mode a win and a loss both get the neutral ended message.
					// Otherwise the message names game.currentPlayer as the rules left it, using
					// the computer wording for a bot in either slot.
					if (GameSettings.playerMode == PlayerMode.ONEPLAYER) {
						GameWorld.shotHistory.add(GameMessage.E_GAME_ENDED);
					} else {
						if ( PoolGameFlow.turnResult.status == TurnStatus.E_TURNSTATUS_DRAW) {
							GameWorld.shotHistory.add(GameMessage.E_MATCH_DRAW);
						} else if ( PoolGameFlow.turnResult.status == TurnStatus.E_TURNSTATUS_LOSS) {
							if (PoolGameFlow.game.currentPlayer.kind == PlayerKind.BOT) {
								GameWorld.shotHistory.add(GameMessage.E_COMPUTER_LOSS);
							} else {
								if (PoolGameFlow.game.currentPlayer.slot == PlayerSlot.ONE) {
									GameWorld.shotHistory.add(GameMessage.E_PLAYER1_LOSS);
								} else {
									GameWorld.shotHistory.add(GameMessage.E_PLAYER2_LOSS);
								}
							}
						} else {
							if (PoolGameFlow.game.currentPlayer.kind == PlayerKind.BOT) {
								GameWorld.shotHistory.add(GameMessage.E_COMPUTER_WIN);
							} else {
								if (PoolGameFlow.game.currentPlayer.slot == PlayerSlot.ONE) {
									GameWorld.shotHistory.add(GameMessage.E_PLAYER1_WIN);
								} else {
									GameWorld.shotHistory.add(GameMessage.E_PLAYER2_WIN);
								}
							}
						}
					}
				}

				// show game over labels
				PoolGameFlow.startLabelDurationTimer(PoolConstants.fadeDurationMs);
				// Result labels stay up for the reading time plus fadeDurationMs, while turn
				// messages use a hold of 0.
				GameWorld.pendingShots.add(GameLogicState.E_GAMELOGIC_DRAWLABELS);

				GameWorld.labelsShown = true;
				// EXIT only reaches the front after DRAWLABELS removes itself through
				// advanceMessages once labelsUntilMs has passed.
				GameWorld.pendingShots.add(GameLogicState.E_GAMELOGIC_EXIT);
				return;
			} else if (PoolGameFlow.turnResult.status != TurnStatus.E_TURNSTATUS_CONTINUE) {
				if ( PoolGameFlow.turnResult.status == TurnStatus.E_TURNSTATUS_SWITCH) {
					//
					// a foul against a bot opponent lets the bot place the cue ball
					//
					boolean moveToTarget = false;
					// moveToTarget holds only when two seats play, otherPlayer is a bot and the
					// result is a foul.
					if (GameSettings.playerMode != PlayerMode.ONEPLAYER) {
						if (PoolGameFlow.game.otherPlayer.kind == PlayerKind.BOT) {
							if (PoolGameFlow.turnResult.foul) {
								moveToTarget = true;
							}
						}
					}

					//
					// otherwise reset the cue ball if the rules ask for it
					//
					if (!moveToTarget && PoolGameFlow.turnResult != null && PoolGameFlow.turnResult.cueBallPocketed) {
						// A pocketed cue ball is reset here only when findBestCuePosition is not
						// going to place it further down.
						PoolGameFlow.rules.resetCueBall();
					}
					if (PoolGameFlow.turnResult != null && PoolGameFlow.turnResult.retainedBall != null) {
						// A ball the result marks as retained goes back to the rules before the
						// turn changes.
						PoolGameFlow.rules.restoreBall(
								PoolGameFlow.turnResult.retainedBall
							);
					}

					// remember the foul before the turn is applied
					boolean isFoul = PoolGameFlow.turnResult.foul;

					// whose turn is it
					PoolGameFlow.rules.applyTurn(PoolGameFlow.game, PoolGameFlow.turnResult);

					PoolGameFlow.whatToShow = ViewStage.E_WHATTOSHOW_FRONTLOC;

					if (moveToTarget) {
						// Runs after applyTurn, and only in the bot-foul case decided above.
						PoolGameFlow.rules.findBestCuePosition();
					}

					// Records whether any message was added, which decides whether a DRAWLABELS
					// step is queued.
					boolean showMessage = false;

					// announce whose turn it is
					if(GameSettings.playerMode != PlayerMode.ONEPLAYER) {
						showMessage = true;
						// The slot only picks between the human messages; a bot gets the computer
						// message from either slot.
						if( PoolGameFlow.game.currentPlayer.slot == PlayerSlot.ONE) {
							if( PoolGameFlow.game.currentPlayer.kind == PlayerKind.BOT) {
								GameWorld.shotHistory.add(GameMessage.E_COMPUTER_TURN);
							} else {
								GameWorld.shotHistory.add(GameMessage.E_PLAYER1_TURN);
							}
						} else {
							if( PoolGameFlow.game.currentPlayer.kind == PlayerKind.BOT) {
								GameWorld.shotHistory.add(GameMessage.E_COMPUTER_TURN);
							} else {
								GameWorld.shotHistory.add(GameMessage.E_PLAYER2_TURN);
							}
						}

					}

					// the rules ask for a called pocket
					if (PoolGameFlow.rules.isGameOver()) {
						// A bot calls its pocket immediately and it is stored in pocketCall. A
						// human gets a CALLPOCKET step queued later instead.
						if (PoolGameFlow.game.currentPlayer.kind == PlayerKind.BOT) {
							// The bot's call is stored in game.pocketCall and announced with the
							// matching computer message. A value outside the six cases adds no
							// message, but showMessage is still set.
							PoolGameFlow.rules.updateTarget();
							PocketCall c = BallRules.choosePocket();
							PoolGameFlow.game.pocketCall = c;
							showMessage = true;
							switch (c) {
							case E_CALL_LEFTBOTTOM:
								GameWorld.shotHistory.add(GameMessage.E_COMPUTER_CALLPOCKET_LEFTBOTTOM);
								break;
							case E_CALL_RIGHTBOTTOM:
								GameWorld.shotHistory.add(GameMessage.E_COMPUTER_CALLPOCKET_RIGHTBOTTOM);
								break;
							case E_CALL_LEFTMIDDLE:
								GameWorld.shotHistory.add(GameMessage.E_COMPUTER_CALLPOCKET_LEFTMIDDLE);
								break;
							case E_CALL_RIGHTMIDDLE:
								GameWorld.shotHistory.add(GameMessage.E_COMPUTER_CALLPOCKET_RIGHTMIDDLE);
								break;
							case E_CALL_LEFTTOP:
								GameWorld.shotHistory.add(GameMessage.E_COMPUTER_CALLPOCKET_LEFTTOP);
								break;
							case E_CALL_RIGHTTOP:
								GameWorld.shotHistory.add(GameMessage.E_COMPUTER_CALLPOCKET_RIGHTTOP);
								break;
							}

						} else {
							showMessage = true;

							// informational message about the game
							GameWorld.shotHistory.add(GameMessage.E_CALL_POCKET);
						}
					}

					// have foul feedback
					if (isFoul) {
						// Feedback goes to whoever is current after applyTurn. A bot gets the
						// computer pair, while a human gets the ball-in-hand pair and sets the
						// class-level isFoul flag.
						showMessage = true;

						if( PoolGameFlow.game.currentPlayer.kind == PlayerKind.BOT) {
							GameWorld.shotHistory.add(GameMessage.E_COMPUTER_FOUL_NOTIFICATION);
							GameWorld.shotHistory.add(GameMessage.E_COMPUTER_FOUL_HELP);
						} else {
							GameWorld.shotHistory.add(GameMessage.E_HUMAN_FOUL_NOTIFICATION);
							GameWorld.shotHistory.add(GameMessage.E_HUMAN_FOUL_HELP);

							// human can choose to move
							PoolGameFlow.isFoul = true;

						}
					}

					// show labels; the wait time depends on the number of messages
					if (showMessage) {
						// DRAWLABELS is queued before CALLPOCKET and MOVETOCUE, so the labels are
						// read before the pocket call or aim view begins. A hold of 0 makes their
						// time depend only on how many messages there are.
						GameWorld.pendingShots.add(GameLogicState.E_GAMELOGIC_DRAWLABELS);
						PoolGameFlow.startLabelDurationTimer(0);
						GameWorld.labelsShown = true;
					}

					// A human calls the pocket in a separate CALLPOCKET step; a bot has already
					// called above.
					if (PoolGameFlow.rules.isGameOver()) {
						if( PoolGameFlow.game.currentPlayer.kind != PlayerKind.BOT) {
							// show pocket call
							GameWorld.pendingShots.add(GameLogicState.E_GAMELOGIC_CALLPOCKET);
						}
					}

					// move to break based on new current player
					GameWorld.pendingShots.add(GameLogicState.E_GAMELOGIC_MOVETOCUE);

					PoolGameFlow.whatToShow = ViewStage.E_WHATTOSHOW_FRONTLOC;
				}
				return;
			} else {
				// CONTINUE does the same clean-up as SWITCH minus the bot placement check, so a
				// pocketed cue ball is always reset here.
				if ( PoolGameFlow.turnResult != null && PoolGameFlow.turnResult.cueBallPocketed) {
					PoolGameFlow.rules.resetCueBall();
				}
				if ( PoolGameFlow.turnResult != null && PoolGameFlow.turnResult.retainedBall != null) {
					PoolGameFlow.rules.restoreBall(
							PoolGameFlow.turnResult.retainedBall
						);
				}
				// whose turn is it
				PoolGameFlow.rules.applyTurn(PoolGameFlow.game, PoolGameFlow.turnResult);

				boolean showMessage = false;

				// in 8-ball, announce the groups once both players have one
				if( !GameWorld.groupsAnnounced) {
					// GameWorld.groupsAnnounced marks that the groups have been announced, so the
					// announcement happens at most once per game. startGame clears it.
					if (GameSettings.ballSetStyle == RackStyle.Ball8) {
						// The group message needs two seats and a group set for both players. With
						// a bot seat it is chosen from the bot's group; otherwise from the current
						// player's slot and group. For example, slot TWO with E_STRIPE gives
						// player 1 solid, player 2 stripe.
						if(GameSettings.playerMode != PlayerMode.ONEPLAYER) {
							if(PoolGameFlow.game.currentPlayer.group != null &&
									PoolGameFlow.game.otherPlayer.group != null) {
								// Set at most once per match, so later CONTINUE turns skip the
								// announcement.
								GameWorld.groupsAnnounced = true;
								showMessage = true;
								GameWorld.shotHistory.add(GameMessage.E_TABLE_CLOSED);
								if( PoolGameFlow.game.currentPlayer.kind == PlayerKind.BOT ||
										PoolGameFlow.game.otherPlayer.kind == PlayerKind.BOT) {
									if(( PoolGameFlow.game.currentPlayer.kind == PlayerKind.BOT &&
											PoolGameFlow.game.currentPlayer.group == BallGroup.E_STRIPE) ||
											( PoolGameFlow.game.otherPlayer.kind == PlayerKind.BOT &&
													PoolGameFlow.game.otherPlayer.group == BallGroup.E_STRIPE)) {
										GameWorld.shotHistory.add(GameMessage.E_PLAYER1_SOLID_COMPUTER_STRIPE);
									} else {
										GameWorld.shotHistory.add(GameMessage.E_PLAYER1_STRIPE_COMPUTER_SOLID);
									}
								} else {
									if(( PoolGameFlow.game.currentPlayer.slot == PlayerSlot.ONE &&
											PoolGameFlow.game.currentPlayer.group == BallGroup.E_SOLID) ||
											( PoolGameFlow.game.currentPlayer.slot == PlayerSlot.TWO &&
													PoolGameFlow.game.currentPlayer.group == BallGroup.E_STRIPE)) {
										GameWorld.shotHistory.add(GameMessage.E_PLAYER1_SOLID_PLAYER2_STRIPE);
									} else {
										GameWorld.shotHistory.add(GameMessage.E_PLAYER1_STRIPE_PLAYER2_SOLID);
									}
								}
							}
						}
					}
				}

				// new turn begins
				if(GameSettings.playerMode != PlayerMode.ONEPLAYER) {
					// The continue message names the seat current after applyTurn, with the
					// computer wording for a bot in either slot.
					showMessage = true;
					if( PoolGameFlow.game.currentPlayer.slot == PlayerSlot.ONE) {
						if( PoolGameFlow.game.currentPlayer.kind == PlayerKind.BOT) {
							GameWorld.shotHistory.add(GameMessage.E_COMPUTER_CONTINUES);
						} else {
							GameWorld.shotHistory.add(GameMessage.E_PLAYER1_CONTINUES);
						}
					} else {
						if( PoolGameFlow.game.currentPlayer.kind == PlayerKind.BOT) {
							GameWorld.shotHistory.add(GameMessage.E_COMPUTER_CONTINUES);
						} else {
							GameWorld.shotHistory.add(GameMessage.E_PLAYER2_CONTINUES);
						}
					}
				}

				// the rules ask for a called pocket
				if (PoolGameFlow.rules.isGameOver()) {
					// Same pocket call handling as the SWITCH path, except that showMessage is set
					// before the bot and human branches split.
					showMessage = true;
					if (PoolGameFlow.game.currentPlayer.kind == PlayerKind.BOT) {
						PoolGameFlow.rules.updateTarget();
						PocketCall c = BallRules.choosePocket();
						PoolGameFlow.game.pocketCall = c;
						switch (c) {
						case E_CALL_LEFTBOTTOM:
							GameWorld.shotHistory.add(GameMessage.E_COMPUTER_CALLPOCKET_LEFTBOTTOM);
							break;
						case E_CALL_RIGHTBOTTOM:
							GameWorld.shotHistory.add(GameMessage.E_COMPUTER_CALLPOCKET_RIGHTBOTTOM);
							break;
						case E_CALL_LEFTMIDDLE:
							GameWorld.shotHistory.add(GameMessage.E_COMPUTER_CALLPOCKET_LEFTMIDDLE);
							break;
						case E_CALL_RIGHTMIDDLE:
							GameWorld.shotHistory.add(GameMessage.E_COMPUTER_CALLPOCKET_RIGHTMIDDLE);
							break;
						case E_CALL_LEFTTOP:
							GameWorld.shotHistory.add(GameMessage.E_COMPUTER_CALLPOCKET_LEFTTOP);
							break;
						case E_CALL_RIGHTTOP:
							GameWorld.shotHistory.add(GameMessage.E_COMPUTER_CALLPOCKET_RIGHTTOP);
							break;
						}

					} else {
						// informational message about the game
						GameWorld.shotHistory.add(GameMessage.E_CALL_POCKET);
					}
				}

				// show labels if any
				if (showMessage) {
					// Same label timing as the SWITCH path: a hold of 0, so the time scales with
					// message count.
					GameWorld.pendingShots.add(GameLogicState.E_GAMELOGIC_DRAWLABELS);
					PoolGameFlow.startLabelDurationTimer(0);
					GameWorld.labelsShown = true;
				}

				if (PoolGameFlow.rules.isGameOver()) {
					if( PoolGameFlow.game.currentPlayer.kind != PlayerKind.BOT) {
						// show pocket call
						GameWorld.pendingShots.add(GameLogicState.E_GAMELOGIC_CALLPOCKET);
					}
				}

				// move to break based on new current player
				GameWorld.pendingShots.add(GameLogicState.E_GAMELOGIC_MOVETOCUE);

				PoolGameFlow.whatToShow = ViewStage.E_WHATTOSHOW_FRONTLOC;
			}
			return;
		} else if (kind == GameLogicState.E_GAMELOGIC_EXIT) {
			// EXIT empties the queue and the message state, then closes the hosting activity.
			GameWorld.pendingShots.clear();

			// make sure our next thing to show is right
			PoolGameFlow.whatToShow = ViewStage.E_WHATTOSHOW_FRONTLOC;

			PoolGameFlow.clearMessages();

			activity.finish();
			return;
		} else if (kind == GameLogicState.E_GAMELOGIC_INIT) {
			// INIT leaves the queue only once initUntilMs has passed; until then every tick
			// returns showing the front view.
			if (System.currentTimeMillis() > GameWorld.initUntilMs) {
				GameWorld.pendingShots.removeFirst();
			}

			PoolGameFlow.whatToShow = ViewStage.E_WHATTOSHOW_FRONTLOC;

			return;
		} else if (kind == GameLogicState.E_GAMELOGIC_CALLPOCKET) {
			// Until a pocket is called this step stays at the front on every tick, keeping the
			// overhead view up. Once one is called it is dropped.
			if( !GameWorld.pocketCalled) {
				// show overhead view to call a pocket
				PoolGameFlow.whatToShow = ViewStage.E_WHATTOSHOW_OVERHEAD;

				// Set on every waiting tick. pocketCalled is never set in this class, and
				// clearMessages resets both flags at the next MOVETOCUE.
				GameWorld.isCallingPocket = true;
			} else {
				GameWorld.pendingShots.removeFirst();
				PoolGameFlow.whatToShow = ViewStage.E_WHATTOSHOW_FRONTLOC;
			}
			return;
		} else if (kind == GameLogicState.E_GAMELOGIC_DRAWLABELS) {
			// measurement based on time stamp, not clock rate
			if(System.currentTimeMillis() > GameWorld.labelsUntilMs) {
				// Past the deadline, the step, the history and the sprites are all dropped in one
				// call.
				PoolGameFlow.advanceMessages(scene);
			} else {
				// still showing labels
				GameWorld.labelsShown = true;

				// Sprites are built only while the list is empty, so each DRAWLABELS step creates
				// them once rather than on every tick.
				if (PoolGameFlow.messageSprites.size() == 0) {
					// first iteration only
					float minW = -Board.endCushionX;
					float maxW = Board.endCushionX;
					// The label height is 16/512 of the width between the cushions. For example,
					// endCushionX 128 gives a width of 256 and hI 8.
					float hI = 16 * ((Board.endCushionX * 2) / 512);
					// baseW is the z of the lowest label edge: the near cushion depth plus a
					// quarter of pocketSpacingY, negated.
					float baseW = -Board.nearCushionDepth - Board.pocketSpacingY / 4.f;

					// tilt the labels toward the camera
					Point3 camera = new Point3();
					Point3 objTarget = new Point3();

					Shots.applyFootOffsets(camera, objTarget);
					// The labels tilt with the camera pitch. sinAlpha holds the acos of horizontal
					// distance over full distance, and the next two lines take its cosine and
					// sine. For example, a camera 3 up and 4 back gives acos(0.8), about 0.6435
					// rad, with cosine 0.8 and sine 0.6.
					float deltaY = Math.abs(camera.y - objTarget.y);
					float deltaX = Math.abs(camera.z - objTarget.z);
					float sinAlpha = (float) Math.acos(deltaX / Math.sqrt(deltaX * deltaX + deltaY * deltaY));
					float cosAlpha = (float) Math.cos(sinAlpha);
					float sillstand = (float) Math.sin(sinAlpha);

					// assign label stickers
					for (int i = 0; i < GameWorld.shotHistory.size(); i++) {
						// n = 7 - i gives each message its own row, from height n to n - 1 times
						// hI, so earlier messages sit higher. With hI 8 and no tilt, the first
						// label spans heights 56 to 48.
						int n = 3 * 2 - i + 1;

						// first messages on top
						GameMessage message = (GameMessage) GameWorld.shotHistory.get(i);

						// b and c form the upper edge and d and a the lower edge. Each row up also
						// moves z back by hI times the sine, so the stack leans with the pitch.
						Point3 b = new Point3(
								minW,
								(n) * hI * cosAlpha,
								baseW - (n) * hI * sillstand
							);

						Point3 c = new Point3(
								maxW,
								(n) * hI * cosAlpha,
								baseW - (n) * hI * sillstand
							);

						Point3 d = new Point3(
								maxW,
								(n - 1) * hI * cosAlpha,
								baseW - (n - 1) * hI * sillstand
							);

						Point3 a = new Point3(
								minW,
								(n - 1) * hI * cosAlpha,
								baseW - (n - 1) * hI * sillstand
							);

						min3d.e.d backdrop = new min3d.e.d(255);

						min3d.c.a rightSidePanelSprite = new min3d.c.a(
								Math.abs(maxW - minW),
								Math.abs(hI),
								backdrop);

						// center the label between its four corners
						rightSidePanelSprite.u().a = (b.x + c.x + d.x + a.x) / 4.f;
						rightSidePanelSprite.u().b = (b.y + c.y + d.y + a.y) / 4.f;
						rightSidePanelSprite.u().c = (b.z + c.z + d.z + a.z) / 4.f;

						rightSidePanelSprite.a(false);

						// rotate "wall poster"
						rightSidePanelSprite.v().b = 180;
						rightSidePanelSprite.v().a = -(sinAlpha / PoolConstants.halfPi) * 90;

						// Each message case sets one text key. A message with no case here still
						// gets a sprite, just with no key set.
						switch (message) {
						case E_GAMEINIT_MESSAGE_HOWTOPLAY:
							rightSidePanelSprite.d().a("pleasereadhowtoplayfrommainmenu");
							break;
						case E_PLAYER1_TURN:
							rightSidePanelSprite.d().a("player1sturn");
							break;
						case E_PLAYER2_TURN:
							rightSidePanelSprite.d().a("player2sturn");
							break;
						case E_COMPUTER_TURN:
							rightSidePanelSprite.d().a("computersturn");
							break;
						case E_PLAYER1_WIN:
							rightSidePanelSprite.d().a("player1wins");
							break;
						case E_PLAYER2_WIN:
							rightSidePanelSprite.d().a("player2wins");
							break;
						case E_COMPUTER_WIN:
							rightSidePanelSprite.d().a("computerwins");
							break;
						case E_PLAYER1_LOSS:
							rightSidePanelSprite.d().a("player1loses");
							break;
						case E_PLAYER2_LOSS:
							rightSidePanelSprite.d().a("player2loses");
							break;
						case E_COMPUTER_LOSS:
							rightSidePanelSprite.d().a("computerloses");
							break;
						case E_MATCH_DRAW:
							rightSidePanelSprite.d().a("matchresultdraw");
							break;
						case E_HUMAN_FOUL_NOTIFICATION:
							rightSidePanelSprite.d().a("previousshotwasafoulballinhand");
							break;
						case E_HUMAN_FOUL_HELP:
							rightSidePanelSprite.d().a("usedevicesoptionsmenutomovetheballinshotposition");
							break;
						case E_COMPUTER_FOUL_NOTIFICATION:
							rightSidePanelSprite.d().a("previousshotwasafoul");
							break;
						case E_COMPUTER_FOUL_HELP:
							rightSidePanelSprite.d().a("computerhasballinhand");
							break;
						case E_PLAYER1_CONTINUES:
							rightSidePanelSprite.d().a("player1continues");
							break;
						case E_PLAYER2_CONTINUES:
							rightSidePanelSprite.d().a("player2continues");
							break;
						case E_COMPUTER_CONTINUES:
							rightSidePanelSprite.d().a("computercontinues");
							break;
						case E_PLAYER1_BREAKS:
							rightSidePanelSprite.d().a("player1breaks");
							break;
						case E_PLAYER2_BREAKS:
							rightSidePanelSprite.d().a("player2breaks");
							break;
						case E_COMPUTER_BREAKS:
							rightSidePanelSprite.d().a("computerbreaks");
							break;
						case E_LOADING_GAME:
							rightSidePanelSprite.d().a("loadinggame");
							break;
						case E_CALL_POCKET:
							rightSidePanelSprite.d().a("youwillbeaskedtocallapocket");
							break;
						case E_GAME_ENDED:
							rightSidePanelSprite.d().a("thegamehasended");
							break;
						case E_TABLE_CLOSED:
							rightSidePanelSprite.d().a("tableisclosed");
							break;
						case E_PLAYER1_SOLID_PLAYER2_STRIPE:
							rightSidePanelSprite.d().a("player1playssolidplayer2playsstripe");
							break;
						case E_PLAYER1_STRIPE_PLAYER2_SOLID:
							rightSidePanelSprite.d().a("player1playsstripeplayer2playssolid");
							break;
						case E_PLAYER1_SOLID_COMPUTER_STRIPE:
							rightSidePanelSprite.d().a("player1playssolidcomputerplaysstripe");
							break;
						case E_PLAYER1_STRIPE_COMPUTER_SOLID:
							rightSidePanelSprite.d().a("player1playsstripecomputerplayssolid");
							break;
						case E_GAMESTART_BALL6:
							rightSidePanelSprite.d().a("ball6poolstarts");
							break;
						case E_GAMESTART_BALL8:
							rightSidePanelSprite.d().a("ball8poolstarts");
							break;
						case E_GAMESTART_BALL9:
							rightSidePanelSprite.d().a("ball9poolstarts");
							break;
						case E_GAMESTART_BALL10:
							rightSidePanelSprite.d().a("ball10poolstarts");
							break;
						case E_GAMESTART_BALLSTRAIGHT:
							rightSidePanelSprite.d().a("straightpoolgamestarts");
							break;
						case E_GAMESTART_BALLROTATION:
							rightSidePanelSprite.d().a("rotationpoolgamestarts");
							break;
						case E_COMPUTER_CALLPOCKET_LEFTTOP:
							rightSidePanelSprite.d().a("thecomputercalledpocketlefttop");
							break;
						case E_COMPUTER_CALLPOCKET_RIGHTTOP:
							rightSidePanelSprite.d().a("thecomputercalledpocketrighttop");
							break;
						case E_COMPUTER_CALLPOCKET_LEFTMIDDLE:
							rightSidePanelSprite.d().a("thecomputercalledpocketleftmiddle");
							break;
						case E_COMPUTER_CALLPOCKET_RIGHTMIDDLE:
							rightSidePanelSprite.d().a("thecomputercalledpocketrightmiddle");
							break;
						case E_COMPUTER_CALLPOCKET_LEFTBOTTOM:
							rightSidePanelSprite.d().a("thecomputercalledpocketleftbottom");
							break;
						case E_COMPUTER_CALLPOCKET_RIGHTBOTTOM:
							rightSidePanelSprite.d().a("thecomputercalledpocketrightbottom");
							break;
						}
						// Recorded before it is added to the scene, so removeLabelsFromScene can
						// detach it later.
						PoolGameFlow.messageSprites.add(rightSidePanelSprite);

						// append sticker to display object graph
						scene.a(rightSidePanelSprite);
					}
				}
			}
			PoolGameFlow.whatToShow = ViewStage.E_WHATTOSHOW_FRONTLOC;
			return;
		}
	}



	/**
	 * Empties the message history and resets the label and pocket call flags; sprites already on
	 * the scene are left in place.
	 */
	private static void clearMessages() {
		GameWorld.shotHistory = new LinkedList();
		GameWorld.labelsShown = false;
		GameWorld.pocketCalled = false;
		GameWorld.isCallingPocket = false;
	}



	/**
	 * Detaches every sprite in messageSprites from the scene, then replaces the list so the next
	 * DRAWLABELS step starts with none.
	 */
	private static void removeLabelsFromScene(min3d.core.n scene) {
		// remove previous sprite references
		Iterator iterator = PoolGameFlow.messageSprites.listIterator();
		while (iterator.hasNext()) {
			min3d.core.g backdropRef = (min3d.core.g) iterator.next();
			scene.c(backdropRef);
		}
		PoolGameFlow.messageSprites = new LinkedList();
	}

}
