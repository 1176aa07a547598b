/*
 * Runs shots through the Box2D world the game screen builds. Each test places balls with place,
 * which sets new coordinates and rebuilds the body, then strikes the cue ball with
 * Shots.strikeCueBall and advances time with run. run sets lastUpdateMs and startTimeMs ms apart
 * before a single physics step, so one call covers that span of game time. The tests then read
 * what was recorded in PoolGameFlow.game: the first hit, rail touches, pocketed balls and their
 * pockets, body removal, and which cushion sound plays.
 */
package com.alvato.physics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alvato.ball.rules.BallEntry;
import com.alvato.ball.rules.GameState;
import com.alvato.billiard.ball.Dimensions;
import com.alvato.billiard.common.CueSound;
import com.alvato.billiard.common.SoundIds;
import com.alvato.billiard.config.BallMotion;
import com.alvato.billiard.config.BallType;
import com.alvato.billiard.config.GameSettings;
import com.alvato.billiard.config.GameWorld;
import com.alvato.billiard.config.PocketPosition;
import com.alvato.billiard.config.SoundSetting;
import com.alvato.billiard.core.Ball;
import com.alvato.billiard.core.SoundPlayer;
import com.alvato.billiard.core.Vector3;
import com.alvato.billiard.math.Shots;
import com.alvato.board.Board;
import com.alvato.poolcue3dlite.PoolActivity;
import com.badlogic.gdx.math.Vector2;

import java.time.Duration;

import min3d.core.RendererActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Shots on the table the game screen builds: Shots strikes the cue ball, PhysicsWorld steps
 * Box2D and records the shot into PoolGameFlow.game.
 */
@RunWith(RobolectricTestRunner.class)
public class PhysicsTest {

	@Before
	public void startGameScreen() {
		ActivityController<PoolActivity> controller = Robolectric.buildActivity(PoolActivity.class).setup();
		// Three frame periods let the screen build the table and rack before the pause; after
		// that, tests step the physics by hand.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3 * RendererActivity.FRAME_MS));
		controller.pause();
		// Strike at the given strength, not the break's boost.
		GameWorld.isAnimating = false;
	}

	/** Moves a ball as the move-ball drag does: new coordinates, then a new body there. */
	private static void place(Dimensions ball, float x, float z) {
		ball.ball.x = x;
		ball.ball.z = z;
		PoolGame.physics.replaceBall(ball.ball);
	}

	/** Lets ms of game time pass, as the frames do while the balls move. */
	private static void run(long ms) {
		// startTimeMs is put ms after lastUpdateMs, and that gap is the span the single step
		// covers.
		GameWorld.lastUpdateMs = System.currentTimeMillis();
		GameWorld.startTimeMs = GameWorld.lastUpdateMs + ms;
		PoolGame.physics.step();
	}

	private static BallEntry entry(BallType type) {
		return PoolGameFlow.game.ballEntries.get(type);
	}

	@Test
	public void ballsBounceOffTheCushionsAndComeToRest() {
		Ball cue = PoolGame.whiteBall.ball;
		// The near cushion face's z. Rolling toward +z, the cue should come no closer than one
		// radius short of it.
		float cushion = Board.layout.getPoint(6, 2).y;
		Shots.strikeCueBall(new Vector3(0f, 0f, 1f), 0.3f);

		float nearest = cue.z;
		// Twenty 50 ms steps give one second to reach the cushion, and nearest tracks the largest
		// z reached.
		for (int i = 0; i < 20; i++) {
			run(50);
			nearest = Math.max(nearest, cue.z);
		}
		// The cue must come within half a unit of touching the face, then end up at least 2 units
		// back, which shows it bounced.
		assertEquals(cushion - Dimensions.ballRadius, nearest, 0.5f);
		assertTrue("bounced back", cue.z < nearest - 2f);

		// Allows up to 30 seconds of game time for everything to stop; the loop ends early once no
		// body moves.
		for (int i = 0; i < 300 && PoolGame.physics.hasMovingBodies(); i++) {
			run(100);
		}
		assertFalse(PoolGame.physics.hasMovingBodies());
		assertTrue(cue.z < cushion && Math.abs(cue.x) < Board.layout.getPoint(4, 2).x);
	}

	@Test
	public void aBallReachingAPocketIsRecordedHiddenAndItsBodyRemoved() {
		// The near right corner's mouth, between the jaws of the end and side rails.
		Vector2 a = Board.layout.getPoint(6, 4);
		Vector2 b = Board.layout.getPoint(5, 1);
		float mouthX = (a.x + b.x) / 2f;
		float mouthZ = (a.y + b.y) / 2f;
		// sqrt(0.5), about 0.707, makes (d, 0, d) a unit diagonal. The 1 lies 6 units and the cue
		// 12 units back from the mouth along it, so the cue drives the 1 straight in.
		float d = (float) Math.sqrt(0.5);
		place(PoolGame.ball1, mouthX - 6f * d, mouthZ - 6f * d);
		place(PoolGame.whiteBall, mouthX - 12f * d, mouthZ - 12f * d);
		// Body count before the shot; pocketing should remove exactly the 1's body.
		int bodies = PoolGame.physics.world.getBodyCount();

		Shots.strikeCueBall(new Vector3(d, 0f, d), 0.5f);
		run(3000);

		GameState game = PoolGameFlow.game;
		BallEntry ball1 = entry(BallType.E_BALL_1);
		assertSame(ball1, game.pocketedThisShot.get(BallType.E_BALL_1));
		assertEquals(PocketPosition.E_POCKET_RIGHTBOTTOM, game.pocketPositions.get(BallType.E_BALL_1));
		assertSame(ball1, game.firstPocketed);
		assertSame(ball1, game.firstHit);
		assertFalse(ball1.body.visible);
		assertEquals(BallMotion.POCKETED, ball1.body.motion);
		assertFalse(PhysicsWorld.bodiesByBall.containsKey(BallType.E_BALL_1));
		assertEquals(bodies - 1, PoolGame.physics.world.getBodyCount());
	}

	@Test
	public void firstHitAndRailTouchesAreRecorded() {
		// The 2 is 8 units along +x from the cue at the same z, so a +x strike hits it first; the
		// test expects the 2, not the cue, to reach a rail.
		place(PoolGame.ball2, 12f, -30f);
		place(PoolGame.whiteBall, 4f, -30f);

		Shots.strikeCueBall(new Vector3(1f, 0f, 0f), 0.5f);
		run(2000);

		GameState game = PoolGameFlow.game;
		assertSame(entry(BallType.E_BALL_2), game.firstHit);
		assertSame(entry(BallType.E_BALL_2), game.railTouched.get(BallType.E_BALL_2));
		assertFalse(game.railTouched.containsKey(BallType.E_BALL_W));
		assertTrue(game.pocketedThisShot.isEmpty());
	}

	/** Rolls the cue ball from the head spot into the near cushion and returns the sound played. */
	private static Integer cushionSound(float strength) {
		// From (0, -25), a +z strike rolls the cue into the near cushion.
		place(PoolGame.whiteBall, 0f, -25f);
		Shots.strikeCueBall(new Vector3(0f, 0f, 1f), strength);
		// The cue's own sound has started; the collision's replaces it.
		SoundPlayer.player = null;
		SoundPlayer.previousStart = 0;
		run(1500);
		// null means no sound started during the run; otherwise the shadow gives the resource id
		// the player was created from.
		return SoundPlayer.player == null ? null : shadowOf(SoundPlayer.player).getSourceResId();
	}

	@Test
	public void collisionsPlayTheSoundOfTheirStrengthUnlessSoundIsOff() {
		// Robolectric's MediaPlayer needs media info for each source, so every sound is given a
		// 100 ms duration.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));

		// A 0.3 strike must give the weak bumper sound and a 1.5 strike the strong one.
		assertEquals(SoundIds.getSoundId(CueSound.E_BUMPER_WEAK), (int) cushionSound(0.3f));
		assertEquals(SoundIds.getSoundId(CueSound.E_BUMPER_STRONG), (int) cushionSound(1.5f));

		// With sound off, even the strong hit must start no player.
		GameSettings.soundSetting = SoundSetting.E_SOUND_OFF;
		assertNull(cushionSound(1.5f));
	}
}
