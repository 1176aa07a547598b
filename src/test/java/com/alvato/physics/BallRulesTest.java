/*
 * Tests BallRules' static aiming helpers without Robolectric. setUp uses reflection to replace
 * every ball field of PoolGame with a fresh Dimensions holding a bare Ball, runs Board.reset and
 * PoolGameFlow.startGame to build the pockets and entries, then empties the entries. Each test
 * places only the balls it needs through place, which registers them in game.ballEntries, and
 * passes table(), a snapshot of those entries, to the path and target checks. fromPocket puts
 * points on the line from a pocket toward x = 0 at the centre's z, so their distance to the pocket
 * is exact.
 */
package com.alvato.physics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

import com.alvato.ball.rules.BallEntry;
import com.alvato.billiard.ball.BallNumber;
import com.alvato.billiard.ball.BallPattern;
import com.alvato.billiard.ball.Dimensions;
import com.alvato.billiard.config.BallType;
import com.alvato.billiard.config.GameSettings;
import com.alvato.billiard.config.GameWorld;
import com.alvato.billiard.config.PlayerMode;
import com.alvato.billiard.config.PocketCall;
import com.alvato.billiard.config.PoolConstants;
import com.alvato.billiard.config.RackStyle;
import com.alvato.billiard.core.Ball;
import com.alvato.billiard.core.Point3;
import com.alvato.billiard.core.Vector3;
import com.alvato.board.Board;

/**
 * BallRules on small tables set by hand: the pockets and the entries come from the program's own
 * Board.reset and PoolGameFlow.startGame, then only the balls a test places stay on the table.
 */
public class BallRulesTest {

	@Before
	public void setUp() throws Exception {
		for (int i = 0; i <= 15; i++) {
			// Every ball gets the same pattern and number, and its Ball links back to its scene.
			Dimensions scene = new Dimensions(BallPattern.BB_COLORED, BallNumber.BB_COLORED_1);
			scene.ball = new Ball();
			scene.ball.scene = scene;
			// Index 0 fills the whiteBall field and 1 to 15 fill ball1 to ball15, all before
			// Board.reset and startGame run.
			PoolGame.class.getField(i == 0 ? "whiteBall" : "ball" + i).set(null, scene);
		}
		GameSettings.ballSetStyle = RackStyle.Ball8;
		GameSettings.playerMode = PlayerMode.PLAYERBOT;
		Board.reset();
		PoolGameFlow.startGame();
		// The entries startGame created are dropped, so only placed balls count as on the table.
		PoolGameFlow.game.ballEntries.clear();
		GameWorld.cueBallScene = PoolGame.whiteBall;
	}

	/** Puts the ball on the table at (x, z) and returns its entry. */
	private static BallEntry place(BallType type, float x, float z) {
		Dimensions scene = type == BallType.E_BALL_W ? PoolGame.whiteBall : ballScene(type);
		// Each ball sits at y = tableHalfWidth, the same height as the path ends in
		// pathIsBlockedOnlyByABallAcrossIt.
		scene.setBallPosition(x, PoolConstants.tableHalfWidth, z);
		BallEntry entry = new BallEntry(null, scene.ball);
		PoolGameFlow.game.ballEntries.put(type, entry);
		return entry;
	}

	private static Dimensions ballScene(BallType type) {
		try {
			// The field read is ball(ordinal + 1), so ordinal 0 reads ball1; place routes the cue
			// ball to whiteBall instead.
			return (Dimensions) PoolGame.class.getField("ball" + (type.ordinal() + 1)).get(null);
		} catch (ReflectiveOperationException e) {
			// A missing field fails the test as an assertion rather than a checked exception.
			throw new AssertionError(e);
		}
	}

	/** The point at distance d from the pocket towards the table's centre. */
	private static Point3 fromPocket(Point3 pocket, float d) {
		// The aim point keeps the pocket's y and uses x = 0 with the centre's z, so the direction
		// stays level. A pocket already at the centre's z gives a direction purely along x.
		Vector3 in = new Vector3(pocket, new Point3(0f, pocket.y, GameWorld.tableCentre.z));
		in.normalize();
		return new Point3(pocket).translate(in.scale(d));
	}

	private static Vector<BallEntry> table() {
		// A fresh Vector on each call, holding the same entry objects, so a test that moves a body
		// afterwards is seen by the next call.
		return new Vector<BallEntry>(PoolGameFlow.game.ballEntries.values());
	}

	@Test
	public void pathIsBlockedOnlyByABallAcrossIt() {
		Point3 from = new Point3(0f, PoolConstants.tableHalfWidth, -30f);
		Point3 to = new Point3(0f, PoolConstants.tableHalfWidth, -50f);
		place(BallType.E_BALL_W, 0f, -30f);
		place(BallType.E_BALL_1, 0f, -50f);
		// The 2 sits 1.5 radii beside the line from (0, -30) to (0, -50), closer than the two
		// radii at which centres pass clear, so the path is blocked. At 2.5 radii it is clear.
		BallEntry other = place(BallType.E_BALL_2, 1.5f * Dimensions.ballRadius, -40f);
		assertTrue(BallRules.isPathBlocked(from, to, table()));

		other.body.x = 2.5f * Dimensions.ballRadius;
		assertFalse(BallRules.isPathBlocked(from, to, table()));
		// behind the target
		other.body.x = 0f;
		// Three radii beyond the target, outside the segment.
		other.body.z = -50f - 3f * Dimensions.ballRadius;
		assertFalse(BallRules.isPathBlocked(from, to, table()));
		// pocketed
		other.body.z = -40f;
		// An invisible ball at the blocking spot is ignored.
		other.body.visible = false;
		assertFalse(BallRules.isPathBlocked(from, to, table()));
	}

	@Test
	public void targetIsTheCandidateWithAClearShot() {
		BallEntry white = place(BallType.E_BALL_W, 0f, -30f);
		BallEntry hidden = place(BallType.E_BALL_1, 0f, -50f);
		BallEntry open = place(BallType.E_BALL_3, -8f, -45f);
		// The 9 at (0, -40) stands between the cue and the 1, while the 3 is off to the side with
		// an open line.
		place(BallType.E_BALL_9, 0f, -40f);

		assertSame(open, BallRules.chooseTarget(table(), new Vector<BallEntry>(Arrays.asList(hidden, open)), white));
		// An empty candidate list yields null.
		assertNull(BallRules.chooseTarget(table(), new Vector<BallEntry>(), white));
	}

	@Test
	public void plannedShotAimsThroughTheGhostBallAtTheFreePocket() {
		Point3 pocket = GameWorld.pocketLeftTop;
		Point3 t = fromPocket(pocket, 20f);
		// The target is 20 units and the cue 35 units from the pocket on one line, which makes a
		// straight shot.
		Point3 c = fromPocket(pocket, 35f);
		place(BallType.E_BALL_W, c.x, c.z);
		place(BallType.E_BALL_5, t.x, t.z);
		GameWorld.targetBallScene = PoolGame.ball5;
		Vector3 aim = new Vector3();
		Vector3 toPocket = new Vector3();
		Point3 p1 = new Point3();
		Point3 p2 = new Point3();

		BallRules.planShot(aim, toPocket, false, t, p1, p2);
		assertEquals(t, p1);
		assertEquals(pocket, p2);
		Point3 ghost = new Point3(c).translate(aim);
		// The ghost ball is where the cue's centre touches the target, one diameter from it.
		assertEquals(Dimensions.ballDiameter, new Vector3(ghost, t).length(), 1e-3f);
		// A zero 2D cross product means aim is parallel to toPocket, which is a straight-in shot.
		assertEquals(0f, aim.x * toPocket.z - aim.z * toPocket.x, 1e-2f);
		// toPocket runs from the target to the pocket, 20 units here.
		assertEquals(20f, toPocket.length(), 1e-3f);

		// a ball in the target's path: the real shot goes to another pocket, along a free path
		Point3 mid = fromPocket(pocket, 10f);
		place(BallType.E_BALL_12, mid.x, mid.z);
		// With the 12 halfway between the target and the pocket, the plan must pick another pocket
		// whose path from the target is clear.
		BallRules.planShot(aim, toPocket, true, t, p1, p2);
		assertNotEquals(pocket, p2);
		assertFalse(BallRules.isPathBlocked(p1, p2, table()));
	}

	@Test
	public void difficultyGrowsWithCutAndDistance() {
		Point3 pocket = GameWorld.pocketLeftBottom;
		Point3 t = fromPocket(pocket, 15f);
		int straight = BallRules.shotDifficulty(fromPocket(pocket, 25f), t, pocket);
		int longer = BallRules.shotDifficulty(fromPocket(pocket, 60f), t, pocket);
		int cut = BallRules.shotDifficulty(new Point3(t.x + 12f, t.y, t.z), t, pocket);
		assertTrue(straight < longer);
		assertTrue(straight < cut);
	}

	@Test
	public void computerCallsThePocketItsShotGoesTo() {
		Point3 pocket = GameWorld.pocketRightMiddle;
		place(BallType.E_BALL_W, pocket.x - 25f, pocket.z);
		place(BallType.E_BALL_8, pocket.x - 10f, pocket.z);
		GameWorld.targetBallScene = PoolGame.ball8;

		// Cue, 8 and pocket lie on one line at the right middle pocket's z, so that pocket is the
		// straight shot.
		assertEquals(PocketCall.E_CALL_RIGHTMIDDLE, BallRules.choosePocket());
	}
}
