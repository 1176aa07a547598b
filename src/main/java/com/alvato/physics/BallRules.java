/*
 * Ranks each pocket for a ball by a whole-number difficulty and keeps the lowest. shotDifficulty
 * rates the cut angle and distance, score adds fixed penalties for a steep middle-pocket entry and
 * for balls in the way, bestPocket takes the minimum over the six pockets and chooseTarget over
 * the candidate balls. planShot and choosePocket read the cue and target positions from GameWorld
 * and the other balls from PoolGameFlow.game, so those must be current before either is called.
 */
package com.alvato.physics;

import java.util.Vector;

import com.alvato.ball.rules.BallEntry;
import com.alvato.billiard.ball.Dimensions;
import com.alvato.billiard.config.GameWorld;
import com.alvato.billiard.config.PocketCall;
import com.alvato.billiard.config.PoolConstants;
import com.alvato.billiard.core.Ball;
import com.alvato.billiard.core.Point3;
import com.alvato.billiard.core.Vector3;

/**
 * The computer player's geometry: which ball to play, which pocket to send it to, and where the
 * cue ball must hit it. The cue ball is GameWorld.cueBallScene's ball and the target ball
 * GameWorld.targetBallScene's; the pockets are GameWorld.pocketRightTop and its five fellows as PoolGameFlow.startGame sets
 * them.
 */
public final class BallRules {

	/**
	 * The pocket points in PocketCall order: left is -x, top the far end.
	 */
	private static Point3[] pockets() {
		// A new array on each call, so the current GameWorld points are read. Index i must match
		// PocketCall.values()[i], because choosePocket converts the index straight into a call.
		return new Point3[] { GameWorld.pocketLeftBottom, GameWorld.pocketRightBottom, GameWorld.pocketLeftMiddle,
				GameWorld.pocketRightMiddle, GameWorld.pocketLeftTop, GameWorld.pocketRightTop };
	}

	/**
	 * Where the cue ball's centre must be when it touches the target to send it to the pocket.
	 */
	private static Point3 ghostBall(Point3 target, Point3 pocket) {
		// back runs from the pocket through the target (Vector3(a, b) goes from a to b, as
		// toPocket does in planShot), with y zeroed so the offset stays level. Example: a target
		// at the origin and a pocket at z = -10 give back (0, 0, 1) and a ghost position at z ≈ 2,
		// one diameter behind the target.
		Vector3 back = new Vector3(pocket, target);
		back.y = 0f;
		back.normalize();
		return new Point3(target).translate(back.scale(Dimensions.ballDiameter));
	}

	/**
	 * The difficulty of sending the ball at target into the pocket with the given index; with
	 * others, the balls in the way count as TurnLogic counts them.
	 */
	private static int score(Point3 cue, Point3 target, int pocket, Vector<BallEntry> others) {
		Point3 p = pockets()[pocket];
		int score = shotDifficulty(cue, target, p);
		Vector3 toPocket = new Vector3(target, p);
		// a side pocket only takes a ball that comes in across the table
		if ((pocket == 2 || pocket == 3) && Math.abs(toPocket.x) < 0.5f * toPocket.length()) {
			// Applied when the run's |x| is under half its length, i.e. more than 60 degrees off
			// the x axis: a run of (1, 0, 5) has 1 < 2.55 and is penalised, while (5, 0, 1) is
			// not.
			score += PoolConstants.maxShotTicks;
		}
		// With others null, as planShot passes when not shooting, only the geometry counts. A ball
		// between the cue and the ghost position costs minShotTicks; one between the target and
		// the pocket costs maxShotTicks, as much as a steep middle-pocket entry.
		if (others != null) {
			if (isPathBlocked(cue, ghostBall(target, p), others)) {
				score += PoolConstants.minShotTicks;
			}
			if (isPathBlocked(target, p, others)) {
				score += PoolConstants.maxShotTicks;
			}
		}
		return score;
	}

	/**
	 * The index of the easiest pocket for the ball at target.
	 */
	private static int bestPocket(Point3 cue, Point3 target, Vector<BallEntry> others) {
		// Strict less-than keeps the lowest index on ties: scores of 3, 2, 2, … pick pocket 1.
		int best = 0;
		int bestScore = score(cue, target, 0, others);
		for (int i = 1; i < 6; i++) {
			int s = score(cue, target, i, others);
			if (s < bestScore) {
				best = i;
				bestScore = s;
			}
		}
		return best;
	}

	/**
	 * The balls on the table other than the cue ball and the target ball.
	 */
	private static Vector<BallEntry> othersOnTable() {
		Vector<BallEntry> others = new Vector<BallEntry>();
		// Matched by body identity; invisible balls stay in the list, and isPathBlocked skips
		// them.
		for (BallEntry e : PoolGameFlow.game.ballEntries.values()) {
			if (e.body != GameWorld.cueBallScene.ball && e.body != GameWorld.targetBallScene.ball) {
				others.add(e);
			}
		}
		return others;
	}

	/**
	 * The candidate the cue ball has the easiest shot at, preferring one it reaches without
	 * another ball in the way and that has a free path to a pocket; null when no candidate is left.
	 */
	public static BallEntry chooseTarget(Vector<BallEntry> all, Vector<BallEntry> candidates, BallEntry white) {
		Point3 cue = white.body.getPosition();
		BallEntry best = null;
		int bestScore = 0;
		for (BallEntry candidate : candidates) {
			// Hidden balls are skipped, so the result is null when every candidate is hidden or
			// the list is empty.
			if (!candidate.body.visible) {
				continue;
			}
			// A fresh copy per candidate, so the caller's list is never changed. remove matches
			// with equals, which BallEntry does not override, so entries are matched by identity.
			Vector<BallEntry> others = new Vector<BallEntry>(all);
			others.remove(candidate);
			others.remove(white);
			Point3 target = candidate.body.getPosition();
			int s = score(cue, target, bestPocket(cue, target, others), others);
			// best == null takes the first visible candidate whatever its score, so the starting
			// bestScore of 0 never wins; later ties keep the earlier candidate.
			if (best == null || s < bestScore) {
				best = candidate;
				bestScore = s;
			}
		}
		return best;
	}

	/**
	 * True when a visible ball lies across the segment, its centre nearer than a ball diameter to
	 * it; balls at either end of the segment do not count.
	 */
	public static boolean isPathBlocked(Point3 from, Point3 to, Vector<BallEntry> balls) {
		float dx = to.x - from.x;
		float dz = to.z - from.z;
		float length = (float) Math.sqrt(dx * dx + dz * dz);
		for (BallEntry entry : balls) {
			Ball b = entry.body;
			// along is the distance of the ball's centre along the segment in the x-z plane;
			// across is its perpendicular distance from the line, a 2-D cross product over the
			// length. Example: from (0, 0) to (10, 0), a ball at x 5, z 1.5 has along 5 and across
			// 1.5 < 2, so it blocks; one at x 12 has along 12 > 10 and does not.
			float along = ((b.x - from.x) * dx + (b.z - from.z) * dz) / length;
			float across = Math.abs((b.z - from.z) * dx - (b.x - from.x) * dz) / length;
			// Centres within a radius of either end are ignored, so a ball sitting on an end point
			// never counts as being in the way.
			boolean atEnd = Math.hypot(b.x - from.x, b.z - from.z) <= Dimensions.ballRadius
					|| Math.hypot(b.x - to.x, b.z - to.z) <= Dimensions.ballRadius;
			if (b.visible && !atEnd && along > 0f && along < length && across < Dimensions.ballDiameter) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Plans the shot at the target ball: aim gets the vector from the cue ball to the spot where
	 * it must touch the target, toPocket the vector from the target to the pocket, pathStart and
	 * pathEnd the ends of the target's path. For the real shot (shoot) the pocket is chosen with
	 * the other balls in the way counted; when planning, the caller tests the paths itself.
	 */
	public static void planShot(Vector3 aim, Vector3 toPocket, boolean shoot, Point3 target,
			Point3 pathStart, Point3 pathEnd) {
		// aim, toPocket, pathStart and pathEnd are outputs written through set, so the caller must
		// pass existing objects; the chosen pocket index itself is not returned.
		Point3 cue = GameWorld.cueBallScene.ball.getPosition();
		// When shoot is true and target is the target ball's position, this picks the same pocket
		// that choosePocket calls, since both run bestPocket on the same inputs.
		Point3 pocket = pockets()[bestPocket(cue, target, shoot ? othersOnTable() : null)];
		pathStart.set(target);
		pathEnd.set(pocket);
		aim.set(new Vector3(cue, ghostBall(target, pocket)));
		toPocket.set(new Vector3(target, pocket));
	}

	/**
	 * A small count that grows with the difficulty of sending the ball at target to pocket from the
	 * cue ball: one for every 15 degrees of cut and one for every ten ball diameters travelled.
	 */
	public static int shotDifficulty(Point3 cue, Point3 target, Point3 pocket) {
		Vector3 aim = new Vector3(cue, ghostBall(target, pocket));
		Vector3 run = new Vector3(target, pocket);
		float lengths = aim.length() * run.length();
		// A zero-length vector counts as a straight shot. Only x and z enter the dot product, and
		// the clamp stops rounding from pushing acos outside its domain, where it would return
		// NaN.
		double cos = lengths == 0f ? 1.0 : (aim.x * run.x + aim.z * run.z) / lengths;
		double cut = Math.toDegrees(Math.acos(Math.max(-1.0, Math.min(1.0, cos))));
		// Both terms are truncated. With a diameter of about 2, a straight shot whose aim and run
		// total 50 units gives 0 + 2 = 2, and a 40 degree cut over the same distance gives 2 + 2 =
		// 4.
		return (int) (cut / 15.0) + (int) ((aim.length() + run.length()) / (10f * Dimensions.ballDiameter));
	}

	/**
	 * The pocket the computer calls for the target ball.
	 */
	public static PocketCall choosePocket() {
		Point3 cue = GameWorld.cueBallScene.ball.getPosition();
		Point3 target = GameWorld.targetBallScene.ball.getPosition();
		return PocketCall.values()[bestPocket(cue, target, othersOnTable())];
	}
}
