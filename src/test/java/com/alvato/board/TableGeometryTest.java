/*
 * Checks, under Robolectric, the table the game screen sets up. For each rack style, every racked
 * ball must stay inside the cushion faces read from Board.layout, and no two balls may overlap.
 * Each GameWorld pocket point must lie nearest its own mouth, and Shots.isPositionClear must
 * reject spots past a cushion or on a ball. Every test first calls startGameScreen, which fills
 * the static state the later reads depend on: Board.layout, PoolGameFlow.game and GameWorld's
 * pockets. The helpers flatten layout points to y = 0, so every distance is measured in the x-z
 * plane only.
 */
package com.alvato.board;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alvato.ball.rules.BallEntry;
import com.alvato.billiard.ball.Dimensions;
import com.alvato.billiard.config.BallType;
import com.alvato.billiard.config.GameSettings;
import com.alvato.billiard.config.GameWorld;
import com.alvato.billiard.config.RackStyle;
import com.alvato.billiard.core.Ball;
import com.alvato.billiard.core.Point3;
import com.alvato.billiard.math.Shots;
import com.alvato.physics.PoolGameFlow;
import com.alvato.poolcue3dlite.PoolActivity;
import com.badlogic.gdx.math.Vector2;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import min3d.core.RendererActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The table the game screen builds: Board's layout, the rack that PoolGame sets up, the pocket
 * points that PoolGameFlow.startGame places, and Shots' placement check.
 */
@RunWith(RobolectricTestRunner.class)
public class TableGeometryTest {

	/**
	 * The first test tries these rack styles in turn, and each one starts a whole activity again.
	 */
	private static final RackStyle[] RACKS = { RackStyle.Ball6, RackStyle.Ball8, RackStyle.Ball9,
			RackStyle.Ball10, RackStyle.BallStraight, RackStyle.BallRotation };

	/** Starts the game screen with the given rack: the settings load in create, the rack in the frames. */
	private static void startGameScreen(RackStyle style) {
		// Per the helper's note, create loads the settings and the frames build the rack. The
		// style is therefore set after create and before any frame runs.
		ActivityController<PoolActivity> controller = Robolectric.buildActivity(PoolActivity.class).create();
		GameSettings.ballSetStyle = style;
		controller.start().postCreate(null).resume().visible();
		// Idles the main looper for three frame periods, so the renderer's frames run and place
		// the rack before the activity is paused.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3 * RendererActivity.FRAME_MS));
		controller.pause();
	}

	/** A layout point in table coordinates: its y is the table's z. */
	private static Point3 point(int section, int position) {
		// Layout points are 2D: their y becomes the table's z, and y is set to 0 so only the plane
		// counts in the helpers below.
		Vector2 p = Board.layout.getPoint(section, position);
		return new Point3(p.x, 0f, p.y);
	}

	/**
	 * Midpoint in x and z; for example, (2, 0, 4) and (6, 0, 8) give (4, 0, 6).
	 */
	private static Point3 between(Point3 a, Point3 b) {
		return new Point3((a.x + b.x) / 2f, 0f, (a.z + b.z) / 2f);
	}

	/**
	 * Planar distance that ignores y; for example, (0, 0, 0) to (3, 0, 4) gives 5.
	 */
	private static float distance(Point3 a, Point3 b) {
		return (float) Math.hypot(a.x - b.x, a.z - b.z);
	}

	@Test
	public void everyRackLiesInsideTheCushionsWithoutOverlaps() {
		for (RackStyle style : RACKS) {
			startGameScreen(style);
			// The cushions' faces, from the layout PhysicsWorld builds its rails from.
			float sideX = point(4, 2).x;
			float farZ = point(3, 2).z;
			float nearZ = point(6, 2).z;
			float r = Dimensions.ballRadius;

			List<Ball> balls = new ArrayList<Ball>();
			for (BallEntry entry : PoolGameFlow.game.ballEntries.values()) {
				balls.add(entry.body);
			}
			// Requiring more than five bodies stops an empty or unbuilt rack from passing the
			// loops below vacuously.
			assertTrue(style + " racks object balls", balls.size() > 5);
			for (int i = 0; i < balls.size(); i++) {
				Ball a = balls.get(i);
				// A centre must stay at least one radius inside each face. Math.abs checks both
				// side cushions against the one sideX, which treats the table as symmetric about x
				// = 0.
				assertTrue(style + " " + a.shape + " x", Math.abs(a.x) <= sideX - r);
				assertTrue(style + " " + a.shape + " z", a.z <= nearZ - r && a.z >= farZ + r);
				// j starts after i, so each pair is checked once.
				for (int j = i + 1; j < balls.size(); j++) {
					Ball b = balls.get(j);
					float gap = (float) Math.hypot(a.x - b.x, a.z - b.z);
					// Touching balls pass: a gap of one diameter less 0.001 still counts, which
					// absorbs float rounding in the rack positions.
					assertTrue(style + " " + a.shape + " and " + b.shape + " overlap", gap >= Dimensions.ballDiameter - 0.001f);
				}
			}
		}
	}

	@Test
	public void pocketPointsLieAtThePocketMouths() {
		startGameScreen(RackStyle.Ball8);
		// Each mouth lies between the noses of the two jaws that end the rails beside it.
		Point3[] mouths = {
			between(point(3, 3), point(4, 3)), // far right corner
			between(point(6, 3), point(5, 2)), // near right corner
			between(point(4, 2), point(5, 3)), // right side
			between(point(3, 2), point(2, 3)), // far left corner
			between(point(6, 2), point(1, 2)), // near left corner
			between(point(2, 2), point(1, 3)), // left side
		};
		// Listed in the same order as mouths, so index i pairs a pocket with its mouth; indexes 2
		// and 5 are the side pockets.
		Point3[] pockets = { GameWorld.pocketRightTop, GameWorld.pocketRightBottom, GameWorld.pocketRightMiddle,
				GameWorld.pocketLeftTop, GameWorld.pocketLeftBottom, GameWorld.pocketLeftMiddle };
		for (int i = 0; i < pockets.length; i++) {
			float own = distance(pockets[i], mouths[i]);
			// a corner's point is its mouth's centre; a side pocket's lies a ball inside its mouth
			float allowed = (i == 2 || i == 5 ? 1.1f : 0.1f) * Dimensions.ballDiameter;
			assertTrue("pocket " + i + " is " + own + " from its mouth", own < allowed);
			for (int j = 0; j < mouths.length; j++) {
				if (j != i) {
					// A pocket must be strictly nearer its own mouth than any other mouth, so two
					// swapped pocket points fail even when each lies within the allowance.
					assertTrue("pocket " + i + " nearer mouth " + j, distance(pockets[i], mouths[j]) > own);
				}
			}
		}
	}

	@Test
	public void positionIsClearOnlyInsideTheCushionsAndOffTheBalls() {
		startGameScreen(RackStyle.Ball8);
		Point3 centre = GameWorld.tableCentre;
		// The 8-ball rack must leave the table centre free for this to pass.
		assertTrue(Shots.isPositionClear(centre.x, centre.z));

		float sideX = point(4, 2).x;
		// Probes half a unit beyond each face: the right side, the left side, past the near face
		// and before the far face.
		assertFalse(Shots.isPositionClear(sideX + 0.5f, centre.z));
		assertFalse(Shots.isPositionClear(-sideX - 0.5f, centre.z));
		assertFalse(Shots.isPositionClear(0f, point(6, 2).z + 0.5f));
		assertFalse(Shots.isPositionClear(0f, point(3, 2).z - 0.5f));

		Ball racked = PoolGameFlow.game.ballEntries.get(BallType.E_BALL_1).body;
		// The 1 ball's own centre must read as occupied, which relies on startGameScreen having
		// placed the rack.
		assertFalse(Shots.isPositionClear(racked.x, racked.z));
	}
}
