/*
 * Plays real matches on the game screen under Robolectric to check the computer player: a straight
 * pot into a corner, placing the cue ball in hand clear of other balls, and calling a pocket and
 * winning after a human foul. startMatch plays frames until the human's first turn and keeps the
 * GameState and the cue ball. Tests then rearrange balls with move and clearTableBut, which
 * rebuild or destroy Box2D bodies so the physics matches the coordinates, and hand control to the
 * computer. playUntil advances the main looper one frame at a time and fails after a minute of
 * wall time.
 */
package com.alvato.physics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alvato.ball.rules.BallEntry;
import com.alvato.ball.rules.GameState;
import com.alvato.ball.rules.Player;
import com.alvato.billiard.ball.Dimensions;
import com.alvato.billiard.config.BallGroup;
import com.alvato.billiard.config.GameLogicState;
import com.alvato.billiard.config.GameMessage;
import com.alvato.billiard.config.GameWorld;
import com.alvato.billiard.config.GateState;
import com.alvato.billiard.config.PlayerKind;
import com.alvato.billiard.config.PocketPosition;
import com.alvato.billiard.config.PoolConstants;
import com.alvato.billiard.config.ViewStage;
import com.alvato.billiard.core.Ball;
import com.alvato.billiard.core.Point3;
import com.alvato.billiard.core.Vector3;
import com.alvato.billiard.math.Shots;
import com.alvato.board.Board;
import com.alvato.poolcue3dlite.PoolActivity;
import com.badlogic.gdx.math.Vector2;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import min3d.core.RendererActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The computer's turn in a match on the game screen, on tables arranged at the human's first turn.
 */
@RunWith(RobolectricTestRunner.class)
public class BallRulesMatchTest {

	/**
	 * Match state captured when the human's first turn begins; tests change its players, groups,
	 * gate and shot count directly.
	 */
	private GameState game;
	private Ball cue;

	@Before
	public void startMatch() throws Exception {
		Robolectric.buildActivity(PoolActivity.class).setup();
		playUntil(() -> PoolGameFlow.game != null && GameWorld.pendingShots.isEmpty()
				&& PoolGameFlow.whatToShow == ViewStage.E_WHATTOSHOW_MOVETOCUE);
		game = PoolGameFlow.game;
		// Fixing shotCount at 2 lets the first test detect that the computer's shot has finished,
		// because the count then rises above 2.
		game.shotCount = 2;
		cue = PoolGame.whiteBall.ball;
	}

	private static void playUntil(BooleanSupplier done) throws InterruptedException {
		// A minute of wall clock, not game time, bounds the loop, so a condition that never holds
		// fails the assertion instead of hanging.
		long end = System.currentTimeMillis() + 60000;
		while (!done.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < end);
			// One frame period per pass lets each frame's posted work run before the condition is
			// checked again.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RendererActivity.FRAME_MS));
			// the game's timers and physics read the wall clock
			Thread.sleep(2);
		}
	}

	private static void move(Ball ball, float x, float z) {
		ball.x = x;
		ball.z = z;
		// Setting x and z alone would leave the Box2D body at the old spot, so replaceBall is
		// called to put the body at the new coordinates.
		PoolGame.physics.replaceBall(ball);
	}

	@Test
	public void computerPotsAStraightInShotAlongTheRailIntoTheNearCorner() throws Exception {
		// cue ball and 3 in line with the near left corner's mouth (between the jaws' noses), 80
		// degrees from the end rail
		Vector2 jaw = Board.layout.getPoint(6, 2);
		// The mouth is the midpoint of the two jaw noses, and a layout y is the table's z.
		Vector2 otherJaw = Board.layout.getPoint(1, 2);
		float x = (jaw.x + otherJaw.x) / 2f;
		float z = (jaw.y + otherJaw.y) / 2f;
		Ball three = PoolGame.ball3.ball;
		// The 3 sits 1.7 across and 9.8 along from the mouth, and the cue a further 2.6 and 14.8,
		// so both lie on one line through the mouth. Both ratios, 1.7/9.8 and 2.6/14.8, are about
		// 0.17, which is roughly 10 degrees off the rail.
		move(three, x + 1.7f, z - 9.8f);
		move(cue, x + 4.3f, z - 24.6f);
		// Swaps the players so the bot is current, then queues a move-to-cue step in pendingShots,
		// which startMatch had waited to see empty.
		Player bot = game.otherPlayer;
		game.otherPlayer = game.currentPlayer;
		game.currentPlayer = bot;
		GameWorld.pendingShots.add(GameLogicState.E_GAMELOGIC_MOVETOCUE);

		// One-element arrays let the lambda keep values across frames, since captured locals must
		// be effectively final.
		BallEntry[] firstHit = new BallEntry[1];
		Point3[] aimed = new Point3[1];
		boolean[] cueShown = new boolean[1];
		playUntil(() -> {
			cueShown[0] |= PoolGameFlow.whatToShow == ViewStage.E_WHATTOSHOW_COMPUTERSHOT
					&& PoolGame.scene.cueStickModel.u().a != 10000f;
			// Only the first watch-movement frame is recorded, so the checked target and pocket
			// are those the shot began with.
			if (PoolGameFlow.whatToShow == ViewStage.E_WHATTOSHOW_WATCHMOVEMENT && aimed[0] == null) {
				assertSame(three, GameWorld.targetBallScene.ball);
				aimed[0] = GameWorld.plannedPocket;
			}
			// firstHit is latched at its first non-null value, so later frames cannot overwrite
			// it.
			if (firstHit[0] == null) {
				firstHit[0] = game.firstHit;
			}
			return game.shotCount > 2;
		});

		assertTrue(cueShown[0]);
		assertSame(three, firstHit[0].body);
		assertEquals(GameWorld.pocketLeftBottom, aimed[0]);
		assertEquals(PocketPosition.E_POCKET_LEFTBOTTOM, game.pocketPositions.get(three.shape));
		// The pot keeps the turn with the bot.
		assertSame(bot, game.currentPlayer);
	}

	/** Takes the object balls off the table, but the 8 and the one numbered kept; the 8 goes to (5, -60). */
	private void clearTableBut(int kept) throws Exception {
		for (int i = 1; i <= 15; i++) {
			// Each ball1 to ball15 field of PoolGame is read by reflection.
			Ball b = ((Dimensions) PoolGame.class.getField("ball" + i).get(null)).ball;
			if (i != 8 && i != kept) {
				game.ballEntries.remove(b.shape);
				b.visible = false;
				PoolGame.hideBall(b);
				// Besides dropping the entry and hiding the ball, the ball's Box2D body is taken
				// out of bodiesByBall and destroyed, so no hidden body is left to collide.
				PoolGame.physics.world.destroyBody(PhysicsWorld.bodiesByBall.remove(b.shape));
			}
		}
		move(PoolGame.ball8.ball, 5f, -60f);
	}

	@Test
	public void computerPutsTheCueBallInHandADiameterClearOfTheBalls() throws Exception {
		clearTableBut(9);
		// Solids against stripes with a closed gate, and only the 8 and the 9 left, set up
		// findBestCuePosition's search.
		game.currentPlayer.group = BallGroup.E_SOLID;
		game.otherPlayer.group = BallGroup.E_STRIPE;
		game.gateState = GateState.E_CLOSED;
		// This first call only places the cue; its spot fixes the direction used below.
		PoolGameFlow.rules.findBestCuePosition();

		// again, with the 9 just behind that spot as seen from the 8, where it blocks no path
		Vector3 back = new Vector3(PoolGame.ball8.ball.getPosition(), cue.getPosition());
		back.y = 0f;
		back.normalize();
		Ball nine = PoolGame.ball9.ball;
		// Putting the 9 0.75 diameters behind the cue overlaps the two balls, so the second search
		// must move the cue at least a full diameter from the 9.
		move(nine, cue.x + 0.75f * Dimensions.ballDiameter * back.x, cue.z + 0.75f * Dimensions.ballDiameter * back.z);
		PoolGameFlow.rules.findBestCuePosition();
		assertTrue(Math.hypot(cue.x - nine.x, cue.z - nine.z) >= Dimensions.ballDiameter);
	}

	@Test
	public void afterAHumanFoulComputerPlacesTheCueBallCallsAPocketAndWins() throws Exception {
		// only the 8 is left: the computer (solids) must call its pocket
		clearTableBut(8);
		game.currentPlayer.group = BallGroup.E_STRIPE;
		game.otherPlayer.group = BallGroup.E_SOLID;
		game.gateState = GateState.E_CLOSED;

		// the human's shot hits no ball
		PoolGameFlow.whatToShow = ViewStage.E_WHATTOSHOW_WATCHMOVEMENT;
		Shots.strikeCueBall(new Vector3(0f, 0f, 1f), PoolConstants.speedLevel1);
		playUntil(() -> PoolGameFlow.whatToShow == ViewStage.E_WHATTOSHOW_PAUSE);
		// The cue's spot once the foul shot has stopped; the computer must move the cue off it.
		Point3 fouledAt = cue.getPosition();
		playUntil(() -> game.currentPlayer.kind == PlayerKind.BOT);

		assertNotEquals(fouledAt, cue.getPosition());
		assertTrue(Shots.isPositionClear(cue.x, cue.z));
		// pocketCall names begin with E_CALL_, and the rest names the pocket in both GameMessage
		// and PocketPosition. For example, E_CALL_RIGHTMIDDLE gives RIGHTMIDDLE, and valueOf
		// throws if no constant matches.
		String pocket = game.pocketCall.name().substring("E_CALL_".length());
		assertTrue(GameWorld.shotHistory.contains(GameMessage.valueOf("E_COMPUTER_CALLPOCKET_" + pocket)));

		// Waiting for either outcome means a loss ends the wait and fails the assertion below
		// rather than timing out.
		playUntil(() -> GameWorld.shotHistory.contains(GameMessage.E_COMPUTER_WIN)
				|| GameWorld.shotHistory.contains(GameMessage.E_COMPUTER_LOSS));
		// The 8 must have dropped in the pocket the computer called.
		assertEquals(PocketPosition.valueOf("E_POCKET_" + pocket), game.pocketPositions.get(PoolGame.ball8.ball.shape));
		assertTrue(GameWorld.shotHistory.contains(GameMessage.E_COMPUTER_WIN));
	}
}
