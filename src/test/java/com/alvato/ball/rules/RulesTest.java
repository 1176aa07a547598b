/*
 * Drives the real rule classes end to end under Robolectric. Each case resets the match through
 * startMatch, writes the shot into the shared GameState with the hit, rail, pocket and clearTable
 * helpers, runs one ANALYZESHOT update, then asserts on GameState, TurnResult and the GameWorld
 * queues. Everything lives in static state (PoolGameFlow.game, GameWorld,
 * PhysicsWorld.bodiesByBall, GameSettings), so order matters: start a match before any helper, and
 * record the shot before analyzeShot.
 */
package com.alvato.ball.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alvato.billiard.ball.Dimensions;
import com.alvato.billiard.config.BallGroup;
import com.alvato.billiard.config.BallMotion;
import com.alvato.billiard.config.BallType;
import com.alvato.billiard.config.GameLogicState;
import com.alvato.billiard.config.GameMessage;
import com.alvato.billiard.config.GameSettings;
import com.alvato.billiard.config.GameWorld;
import com.alvato.billiard.config.GateState;
import com.alvato.billiard.config.PlayerKind;
import com.alvato.billiard.config.PocketCall;
import com.alvato.billiard.config.PocketPosition;
import com.alvato.billiard.config.RackStyle;
import com.alvato.billiard.config.TurnStatus;
import com.alvato.billiard.math.Shots;
import com.alvato.board.Board;
import com.alvato.physics.PhysicsWorld;
import com.alvato.physics.PoolGame;
import com.alvato.physics.PoolGameFlow;
import com.alvato.poolcue3dlite.PoolActivity;
import com.badlogic.gdx.physics.box2d.Body;

import java.time.Duration;

import min3d.core.RendererActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Each rule class decides a shot through PoolGameFlow: the game screen starts the match, a test
 * records the shot as PhysicsWorld would (first hit, rails, pockets), the ANALYZESHOT step
 * evaluates it and applyTurn commits it.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	private PoolActivity activity;

	@Before
	public void startGameScreen() {
		// setup() takes the activity through create, start and resume before the looper is idled.
		ActivityController<PoolActivity> controller = Robolectric.buildActivity(PoolActivity.class).setup();
		// The first frame queues the loading label, the second builds the scene and starts the
		// lite match (8-ball against the computer).
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3 * RendererActivity.FRAME_MS));
		controller.pause();
		activity = controller.get();
	}

	/** A new match of the given rack style, as the game screen starts it after the settings. */
	private static GameState startMatch(RackStyle style) {
		// A static setting, so each test sets it before starting. startGame builds a new
		// GameState, which is why the loops restart the match every round.
		GameSettings.ballSetStyle = style;
		PoolGameFlow.startGame();
		return PoolGameFlow.game;
	}

	private static BallEntry entry(BallType type) {
		// Null once a ball has been cleared, or pocketed by a committed shot, so recording that
		// ball afterwards stores null.
		return PoolGameFlow.game.ballEntries.get(type);
	}

	/** The cue ball's first contact, as PhysicsWorld records it. */
	private static void hit(BallType type) {
		// Leaving firstHit null stands for a shot that touched nothing, as in the empty foul case
		// below.
		PoolGameFlow.game.firstHit = entry(type);
	}

	private static void rail(BallType type) {
		PoolGameFlow.game.railTouched.put(type, entry(type));
	}

	/** A ball dropping, as PhysicsWorld records it: hidden, its body gone. */
	private static void pocket(BallType type, PocketPosition position) {
		GameState game = PoolGameFlow.game;
		BallEntry entry = entry(type);
		// Only the first call in a shot sets firstPocketed, so when the money ball is pocketed and
		// then the white scratches, the money ball counts as first.
		game.pocketedThisShot.put(type, entry);
		game.pocketPositions.put(type, position);
		if (game.firstPocketed == null) {
			game.firstPocketed = entry;
		}
		// remove gives null when no body is held for the type, and then nothing is destroyed.
		Body body = PhysicsWorld.bodiesByBall.remove(type);
		if (body != null) {
			PoolGame.physics.world.destroyBody(body);
		}
		Shots.pocketBall(entry.body);
	}

	/** Balls taken off by earlier turns. */
	private static void clearTable(BallType... types) {
		for (BallType type : types) {
			// Unlike pocket, this leaves bodies and visibility alone and credits no player; the
			// ball simply stops being on the table as far as the rules can tell.
			PoolGameFlow.game.ballEntries.remove(type);
		}
	}

	private TurnResult analyzeShot() {
		// Both queues are cleared first, so assertions see only this shot's messages and states;
		// leftovers from an earlier shot would otherwise satisfy the contains checks.
		GameWorld.pendingShots.clear();
		GameWorld.shotHistory.clear();
		GameWorld.pendingShots.add(GameLogicState.E_GAMELOGIC_ANALYZESHOT);
		PoolGameFlow.update(activity.c, activity);
		return PoolGameFlow.turnResult;
	}

	/** The ball is back at rest inside the cushions, clear of the others, with a body of its own. */
	private static void assertBackOnTable(BallType type) {
		com.alvato.billiard.core.Ball ball = entry(type).body;
		assertTrue(ball.visible);
		assertEquals(BallMotion.STATIONARY, ball.motion);
		// x must lie within the side cushions, and z strictly between the negated near-cushion
		// depth and that depth plus the end length.
		assertTrue(Math.abs(ball.x) < Board.sideCushionX);
		assertTrue(ball.z < -Board.nearCushionDepth && ball.z > -Board.nearCushionDepth - Board.endLengthY);
		// Every other ball still on the table must be at least a diameter away, so the two do not
		// overlap.
		for (BallType other : PoolGameFlow.game.ballEntries.keySet()) {
			if (other != type) {
				com.alvato.billiard.core.Ball b = entry(other).body;
				assertTrue(type + " by " + other, Math.hypot(ball.x - b.x, ball.z - b.z) >= Dimensions.ballDiameter);
			}
		}
		Body body = PhysicsWorld.bodiesByBall.get(type);
		// Box2D works in the x-y plane: body x is ball.x × worldScale and body y is −ball.z ×
		// worldScale, so a ball at z = −10 has body y 10 × worldScale.
		assertEquals(ball.x * PhysicsWorld.worldScale, body.getPosition().x, 0.01f);
		assertEquals(-ball.z * PhysicsWorld.worldScale, body.getPosition().y, 0.01f);
	}

	/** Moves the other ball, with a new body, three quarters of a diameter beside the ball. */
	private static void moveBeside(BallType type, BallType other) {
		com.alvato.billiard.core.Ball b = entry(other).body;
		// With a diameter of about 2, the other ball ends 1.5 units from the spot, nearer than a
		// diameter, so the next assertBackOnTable passes only if the ball is put back somewhere
		// else.
		b.x = entry(type).body.x + 0.75f * Dimensions.ballDiameter;
		b.z = entry(type).body.z;
		PoolGame.physics.replaceBall(b);
	}

	@Test
	public void eightBallOpensTableAndAssignsGroupsAfterTheBreak() {
		GameState game = startMatch(RackStyle.Ball8);
		Player human = game.currentPlayer;
		assertEquals(GateState.E_OPEN, game.gateState);

		// The break pockets a solid: the table stays open and the turn passes.
		hit(BallType.E_BALL_1);
		pocket(BallType.E_BALL_3, PocketPosition.E_POCKET_LEFTTOP);
		analyzeShot();
		assertNull(human.group);
		assertEquals(PlayerKind.BOT, game.currentPlayer.kind);

		// The computer's stripe is the first ball pocketed after the break.
		hit(BallType.E_BALL_10);
		pocket(BallType.E_BALL_10, PocketPosition.E_POCKET_RIGHTMIDDLE);
		analyzeShot();
		assertEquals(BallGroup.E_STRIPE, game.currentPlayer.group);
		assertEquals(BallGroup.E_SOLID, human.group);
		assertEquals(GateState.E_CLOSED, game.gateState);
		assertEquals(PlayerKind.BOT, game.currentPlayer.kind);
		assertTrue(GameWorld.shotHistory.contains(GameMessage.E_PLAYER1_SOLID_COMPUTER_STRIPE));

		// Its own group again: the turn continues and the ball is its.
		hit(BallType.E_BALL_11);
		pocket(BallType.E_BALL_11, PocketPosition.E_POCKET_LEFTBOTTOM);
		analyzeShot();
		assertEquals(PlayerKind.BOT, game.currentPlayer.kind);
		// The ball also leaves ballEntries once the turn is applied.
		assertNotNull(game.currentPocketed.get(BallType.E_BALL_11));
		assertNull(entry(BallType.E_BALL_11));

		// A clean miss passes the turn without a foul.
		hit(BallType.E_BALL_12);
		rail(BallType.E_BALL_12);
		assertFalse(analyzeShot().foul);
		assertSame(human, game.currentPlayer);
	}

	@Test
	public void eightBallFoulsPassTheTurn() {
		Runnable[] fouls = {
			() -> { hit(BallType.E_BALL_2); pocket(BallType.E_BALL_W, PocketPosition.E_POCKET_LEFTTOP); },
			() -> { },
			() -> { hit(BallType.E_BALL_9); rail(BallType.E_BALL_9); },
			() -> hit(BallType.E_BALL_2),
		};
		// A scratch; no ball hit; the other group first; nothing pocketed and no rail reached.
		for (Runnable foul : fouls) {
			// A new match per case, with groups set by hand and the gate closed, so only the foul
			// decides the outcome; shotCount 4 places the shot after the break.
			GameState game = startMatch(RackStyle.Ball8);
			game.currentPlayer.group = BallGroup.E_SOLID;
			game.otherPlayer.group = BallGroup.E_STRIPE;
			game.gateState = GateState.E_CLOSED;
			game.shotCount = 4;
			foul.run();
			assertTrue(analyzeShot().foul);
			assertEquals(PlayerKind.BOT, game.currentPlayer.kind);
			assertTrue(GameWorld.shotHistory.contains(GameMessage.E_COMPUTER_FOUL_NOTIFICATION));
		}
	}

	@Test
	public void eightPocketedOnTheBreakIsPutBack() {
		startMatch(RackStyle.Ball8);
		hit(BallType.E_BALL_1);
		// The 8 on the break is a foul, yet the ball returns to the table instead of ending the
		// game.
		pocket(BallType.E_BALL_8, PocketPosition.E_POCKET_LEFTTOP);
		assertTrue(analyzeShot().foul);
		assertEquals(PlayerKind.BOT, PoolGameFlow.game.currentPlayer.kind);
		assertBackOnTable(BallType.E_BALL_8);
	}

	@Test
	public void eightBallEndsOnTheEight() {
		// {group cleared, pocket of the 8, scratch} -> result; the 8 is called to the left top.
		Object[][] shots = {
			{true, PocketPosition.E_POCKET_LEFTTOP, false, TurnStatus.E_TURNSTATUS_WIN},
			{true, PocketPosition.E_POCKET_RIGHTBOTTOM, false, TurnStatus.E_TURNSTATUS_LOSS},
			{false, PocketPosition.E_POCKET_LEFTTOP, false, TurnStatus.E_TURNSTATUS_LOSS},
			{true, PocketPosition.E_POCKET_LEFTTOP, true, TurnStatus.E_TURNSTATUS_LOSS},
		};
		for (Object[] shot : shots) {
			// shotCount 20 places the shot well after the break; clearing the solids stands for a
			// group already pocketed.
			GameState game = startMatch(RackStyle.Ball8);
			game.currentPlayer.group = BallGroup.E_SOLID;
			game.otherPlayer.group = BallGroup.E_STRIPE;
			game.gateState = GateState.E_CLOSED;
			game.shotCount = 20;
			if ((Boolean) shot[0]) {
				clearTable(BallType.E_BALL_1, BallType.E_BALL_2, BallType.E_BALL_3, BallType.E_BALL_4,
						BallType.E_BALL_5, BallType.E_BALL_6, BallType.E_BALL_7);
			}
			// Every case calls the left top pocket, so only the second case drops the 8 somewhere
			// else.
			game.pocketCall = PocketCall.E_CALL_LEFTTOP;
			hit(BallType.E_BALL_8);
			pocket(BallType.E_BALL_8, (PocketPosition) shot[1]);
			if ((Boolean) shot[2]) {
				pocket(BallType.E_BALL_W, PocketPosition.E_POCKET_RIGHTTOP);
			}
			assertEquals(shot[3], analyzeShot().status);
		}
		// These checks read only the last case, the scratch, because analyzeShot clears both
		// queues: the loss is announced and the exit state is queued.
		assertTrue(GameWorld.shotHistory.contains(GameMessage.E_PLAYER1_LOSS));
		assertTrue(GameWorld.pendingShots.contains(GameLogicState.E_GAMELOGIC_EXIT));
	}

	@Test
	public void eightBallAsksForAPocketOnceTheGroupIsCleared() {
		GameState game = startMatch(RackStyle.Ball8);
		game.currentPlayer.group = BallGroup.E_SOLID;
		game.otherPlayer.group = BallGroup.E_STRIPE;
		game.gateState = GateState.E_CLOSED;
		game.shotCount = 12;
		// With five solids cleared, the 6 and 7 remain; pocketing the 6 still leaves one, so no
		// call is asked for yet.
		clearTable(BallType.E_BALL_1, BallType.E_BALL_2, BallType.E_BALL_3, BallType.E_BALL_4,
				BallType.E_BALL_5);

		hit(BallType.E_BALL_6);
		pocket(BallType.E_BALL_6, PocketPosition.E_POCKET_LEFTMIDDLE);
		analyzeShot();
		assertFalse(GameWorld.pendingShots.contains(GameLogicState.E_GAMELOGIC_CALLPOCKET));

		hit(BallType.E_BALL_7);
		pocket(BallType.E_BALL_7, PocketPosition.E_POCKET_LEFTMIDDLE);
		analyzeShot();
		// Pocketing the last solid keeps the turn with the human, who now has to call a pocket.
		assertEquals(PlayerKind.HUMAN, game.currentPlayer.kind);
		assertTrue(GameWorld.shotHistory.contains(GameMessage.E_CALL_POCKET));
		assertTrue(GameWorld.pendingShots.contains(GameLogicState.E_GAMELOGIC_CALLPOCKET));
	}

	@Test
	public void closedRulesWinOnTheMoneyBallLastAndPutItBackEarly() {
		RackStyle[] styles = {RackStyle.Ball6, RackStyle.Ball9, RackStyle.Ball10};
		BallType[] money = {BallType.E_BALL_6, BallType.E_BALL_9, BallType.E_BALL_10};
		for (int i = 0; i < styles.length; i++) {
			// Ordinals start at 0 with the 1, so the size check below expects, for 9-ball, 8 + 2 =
			// 10 entries: balls 1 to 9 and the white.
			GameState game = startMatch(styles[i]);
			// The rack holds the balls up to the money ball, and the white.
			assertEquals(money[i].ordinal() + 2, game.ballEntries.size());
			// After the break, so the lowest-ball-first rule applies.
			game.shotCount = 3;

			// Early, with the lowest ball hit first: the turn passes and the ball comes back.
			hit(BallType.E_BALL_1);
			pocket(money[i], PocketPosition.E_POCKET_RIGHTTOP);
			analyzeShot();
			assertEquals(PlayerKind.BOT, game.currentPlayer.kind);
			assertBackOnTable(money[i]);
			// again, with the 2 lying beside the spot it came back to
			moveBeside(money[i], BallType.E_BALL_2);
			hit(BallType.E_BALL_1);
			pocket(money[i], PocketPosition.E_POCKET_RIGHTTOP);
			analyzeShot();
			assertBackOnTable(money[i]);

			// Last on the table: a win.
			for (BallType type : BallType.values()) {
				// Clears every lower ordinal, so the money ball becomes the lowest and only
				// numbered ball left.
				if (type.ordinal() < money[i].ordinal()) {
					clearTable(type);
				}
			}
			// Hitting the money ball first is now legal, since it is the lowest ball on the table.
			hit(money[i]);
			pocket(money[i], PocketPosition.E_POCKET_LEFTBOTTOM);
			assertEquals(TurnStatus.E_TURNSTATUS_WIN, analyzeShot().status);
		}
	}

	@Test
	public void nineBallLowestBallFirstAfterTheBreak() {
		GameState game = startMatch(RackStyle.Ball9);
		Player human = game.currentPlayer;

		// Any ball first on the break.
		hit(BallType.E_BALL_5);
		pocket(BallType.E_BALL_2, PocketPosition.E_POCKET_LEFTTOP);
		analyzeShot();
		// The break pocketed the 2, so the human keeps the table.
		assertSame(human, game.currentPlayer);

		// The 3 first while the 1 is the lowest: the pocketed ball does not keep the turn.
		hit(BallType.E_BALL_3);
		pocket(BallType.E_BALL_3, PocketPosition.E_POCKET_LEFTTOP);
		analyzeShot();
		assertEquals(PlayerKind.BOT, game.currentPlayer.kind);
		// The pocketed 3 goes to bankedBalls rather than to either player.
		assertNotNull(game.bankedBalls.get(BallType.E_BALL_3));

		// The computer now hits the lowest ball, the 1, and keeps the table by pocketing the 4.
		hit(BallType.E_BALL_1);
		pocket(BallType.E_BALL_4, PocketPosition.E_POCKET_RIGHTMIDDLE);
		analyzeShot();
		assertEquals(PlayerKind.BOT, game.currentPlayer.kind);
	}

	@Test
	public void nineBallScratchPassesTheTurnAndPutsTheCueBallBack() {
		GameState game = startMatch(RackStyle.Ball9);
		hit(BallType.E_BALL_1);
		pocket(BallType.E_BALL_2, PocketPosition.E_POCKET_LEFTTOP);
		pocket(BallType.E_BALL_W, PocketPosition.E_POCKET_RIGHTBOTTOM);
		analyzeShot();
		assertEquals(PlayerKind.BOT, game.currentPlayer.kind);
		// The cue ball returns as the very same entry object, not a new one.
		assertSame(game.whiteBallEntry, entry(BallType.E_BALL_W));
		assertBackOnTable(BallType.E_BALL_W);

		// again, with the 3 lying beside the spot the cue ball came back to
		moveBeside(BallType.E_BALL_W, BallType.E_BALL_3);
		hit(BallType.E_BALL_1);
		pocket(BallType.E_BALL_W, PocketPosition.E_POCKET_RIGHTBOTTOM);
		analyzeShot();
		assertBackOnTable(BallType.E_BALL_W);
	}

	/** Only the 15 left; the shooter has pocketed the own balls and the other player the others. */
	private static GameState lastBallOnTable(RackStyle style, BallType[] own, BallType[] others) {
		GameState game = startMatch(style);
		game.shotCount = 30;
		// The pocketed maps are filled before clearTable, because entry() returns null for a
		// cleared ball.
		for (BallType type : own) {
			game.currentPocketed.put(type, entry(type));
		}
		for (BallType type : others) {
			game.otherPocketed.put(type, entry(type));
		}
		for (BallType type : BallType.values()) {
			if (type != BallType.E_BALL_15 && type != BallType.E_BALL_W) {
				clearTable(type);
			}
		}
		// The shot is recorded but not analysed, so a caller can add a scratch first.
		hit(BallType.E_BALL_15);
		pocket(BallType.E_BALL_15, PocketPosition.E_POCKET_LEFTTOP);
		return game;
	}

	@Test
	public void straightPoolRackEndsOnTheCounts() {
		BallType[] seven = {BallType.E_BALL_1, BallType.E_BALL_2, BallType.E_BALL_3, BallType.E_BALL_4,
				BallType.E_BALL_5, BallType.E_BALL_6, BallType.E_BALL_7};
		BallType[] others = {BallType.E_BALL_8, BallType.E_BALL_9, BallType.E_BALL_10, BallType.E_BALL_11,
				BallType.E_BALL_12, BallType.E_BALL_13, BallType.E_BALL_14};
		BallType[] five = java.util.Arrays.copyOf(seven, 5);

		// Counting balls: 7 plus the 15 makes 8 against 7, a win.
		lastBallOnTable(RackStyle.BallStraight, seven, others);
		assertEquals(TurnStatus.E_TURNSTATUS_WIN, analyzeShot().status);

		// A scratch passes the turn, so the last ball does not count: 7 to 7.
		lastBallOnTable(RackStyle.BallStraight, seven, others);
		pocket(BallType.E_BALL_W, PocketPosition.E_POCKET_RIGHTTOP);
		assertEquals(TurnStatus.E_TURNSTATUS_DRAW, analyzeShot().status);
		assertTrue(GameWorld.shotHistory.contains(GameMessage.E_MATCH_DRAW));

		// Five against seven even with the 15 added: 6 < 7.
		lastBallOnTable(RackStyle.BallStraight, five, others);
		assertEquals(TurnStatus.E_TURNSTATUS_LOSS, analyzeShot().status);
	}

	@Test
	public void rotationRackEndsOnTheOrdinalTotals() {
		// Totals use ordinals, one below the face numbers: own is 4, even is 1 + 3 = 4, higher is
		// 1 + 3 + 13 = 17, and the 15 adds 14.
		BallType[] own = {BallType.E_BALL_5};
		BallType[] even = {BallType.E_BALL_2, BallType.E_BALL_4};
		BallType[] higher = {BallType.E_BALL_2, BallType.E_BALL_4, BallType.E_BALL_14};

		// 4 + 14 = 18 beats 17. Face numbers would give 5 + 15 = 20 against 2 + 4 + 14 = 20, a
		// tie, so the ordinals decide the result.
		lastBallOnTable(RackStyle.BallRotation, own, higher);
		assertEquals(TurnStatus.E_TURNSTATUS_WIN, analyzeShot().status);

		// A scratch hands over, so the 15 is not added to the shooter's total.
		lastBallOnTable(RackStyle.BallRotation, own, even);
		pocket(BallType.E_BALL_W, PocketPosition.E_POCKET_RIGHTTOP);
		assertEquals(TurnStatus.E_TURNSTATUS_DRAW, analyzeShot().status);

		// The same scratch leaves 4 against 17, a loss.
		lastBallOnTable(RackStyle.BallRotation, own, higher);
		pocket(BallType.E_BALL_W, PocketPosition.E_POCKET_RIGHTTOP);
		assertEquals(TurnStatus.E_TURNSTATUS_LOSS, analyzeShot().status);
	}
}
