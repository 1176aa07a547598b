/*
 * Plays matches on the game screen through Robolectric. The screen is driven with main-looper
 * frames, synthetic touches and options-menu selections, and the tests then read the static game
 * state in PoolGame, PoolGameFlow, GameWorld, GameSettings and PhysicsWorld. Each test starts the
 * screen with start or startAndAim. Helpers then move balls with place, shoot with flick or
 * strike, and wait with playUntil. Because that state is static, a second start in the same test
 * builds a new rack that replaces the old one; the strength test and the new-game test both rely
 * on this.
 */
package com.alvato.poolcue3dlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MotionEvent;

import com.alvato.ball.rules.OpenRule;
import com.alvato.billiard.ball.Dimensions;
import com.alvato.billiard.config.BallType;
import com.alvato.billiard.config.ContextMenuOption;
import com.alvato.billiard.config.GameLogicState;
import com.alvato.billiard.config.GameSettings;
import com.alvato.billiard.config.GameWorld;
import com.alvato.billiard.config.PlayerKind;
import com.alvato.billiard.config.PlayerMode;
import com.alvato.billiard.config.PocketCall;
import com.alvato.billiard.config.RackStyle;
import com.alvato.billiard.config.ViewStage;
import com.alvato.billiard.core.Ball;
import com.alvato.billiard.core.Scene;
import com.alvato.physics.PhysicsWorld;
import com.alvato.physics.PoolGame;
import com.alvato.physics.PoolGameFlow;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import min3d.a_2;
import min3d.core.RendererActivity;
import min3d.core.h;
import min3d.e.l;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/**
 * The game screen plays a match: the renderer stand-in calls PoolGame.render each frame from the
 * main looper, and the game's clocks and Box2D steps follow the wall clock, so the frames below
 * let real time pass as they run.
 */
@RunWith(RobolectricTestRunner.class)
public class PoolActivityTest {

	/**
	 * The screen currently under test. start replaces it, and the new-game test swaps in the
	 * activity built from the interstitial's intent.
	 */
	private PoolActivity activity;

	private PoolActivity start() {
		activity = Robolectric.buildActivity(PoolActivity.class).setup().get();
		return activity;
	}

	private PoolActivity startAndAim() {
		start();
		// Waits until loading has finished and the game is waiting for input, the state every
		// shooting test begins from.
		playUntil(() -> PoolGame.loaded && GameWorld.isWaiting);
		return activity;
	}

	private static void frame() {
		// Advances the main looper's clock by one frame period, running whatever the screen has
		// posted for that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RendererActivity.FRAME_MS));
	}

	/** Runs frames until the condition holds. */
	private static void playUntil(BooleanSupplier done) {
		// The deadline is 30 seconds of real time. The short sleep after each frame lets the wall
		// clock move, and the game's clocks follow it.
		long end = System.currentTimeMillis() + 30000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			frame();
			pause(5);
		}
	}

	private static void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// An interrupted sleep fails the test instead of being ignored.
			throw new AssertionError(e);
		}
	}

	private void touch(int action, float x, float y) {
		// Down time and event time are both 0 and no meta state is set; only the action and the
		// coordinates vary.
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** Press, a frame, moves to (x1, y1) in steps pauseMs apart, release. */
	private void drag(float x0, float y0, float x1, float y1, int steps, long pauseMs) {
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		frame();
		// The steps are linear. For example, going from y to y + 30 in 3 steps, the moves land at
		// y + 10, y + 20 and y + 30, each after pauseMs. A smaller pauseMs therefore gives a
		// faster drag over the same length.
		for (int i = 1; i <= steps; i++) {
			pause(pauseMs);
			touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps);
			frame();
		}
		pause(pauseMs);
		touch(MotionEvent.ACTION_UP, x1, y1);
	}

	/** A pull down from the shooting area, at the bottom middle of the screen. */
	private void flick(float length, int steps, long pauseMs) {
		// x is half of a_2.b().a and y is 0.62 of a_2.b().b. length is added to y, so the pull
		// goes straight down.
		float x = a_2.b().a / 2.0F;
		float y = a_2.b().b * 0.62F;
		drag(x, y, x, y + length, steps, pauseMs);
	}

	/** The labels on the table, by texture, top first. */
	private List<String> labels() {
		List<String> names = new ArrayList<String>();
		for (Object sprite : PoolGameFlow.messageSprites) {
			// Each label sprite must also be among activity.c.children. The name reported is the
			// first entry of its names list.
			assertTrue(activity.c.children.contains(sprite));
			names.add(((h) sprite).d().names.get(0));
		}
		return names;
	}

	private Menu optionsMenu() {
		Menu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		// Inflating into a RoboMenu lets tests select items without a real menu, and the helper
		// fails unless exactly six items are present.
		assertEquals(6, menu.size());
		return menu;
	}

	private static Body body(BallType type) {
		return PhysicsWorld.bodiesByBall.get(type);
	}

	/** The cue ball's speed right after the strike. */
	private float strike(float length, int steps, long pauseMs) {
		flick(length, steps, pauseMs);
		// The speed is read on the first frame found in the watch-movement stage, right after the
		// strike.
		playUntil(() -> PoolGameFlow.whatToShow == ViewStage.E_WHATTOSHOW_WATCHMOVEMENT);
		return body(BallType.E_BALL_W).getLinearVelocity().len();
	}

	private static float horizontalDistance(l eye, Ball ball) {
		// Distance in the table's x–z plane, leaving out eye.b.
		return (float) Math.hypot(eye.a - ball.x, eye.c - ball.z);
	}

	/** Places a ball at rest at x, z, with a new body there. */
	private static void place(Scene ball, float x, float z) {
		ball.ball.x = x;
		ball.ball.z = z;
		// replaceBall gives the moved ball a new physics body at the new spot. Setting x and z
		// alone would leave the old body where it was.
		PoolGame.physics.replaceBall(ball.ball);
	}

	@Test
	public void startRacksTheBallsAndShowsTheOpeningLabelsBeforeMovingToTheCue() {
		// other rack and players than the lite ones: the stored settings replace them
		GameSettings.ballSetStyle = RackStyle.Ball9;
		GameSettings.playerMode = PlayerMode.ONEPLAYER;
		start();
		assertFalse(activity.isFinishing());
		// The start loaded the lite settings over the values set above: an eight-ball rack and the
		// player against the computer.
		assertEquals(RackStyle.Ball8, GameSettings.ballSetStyle);
		assertEquals(PlayerMode.PLAYERBOT, GameSettings.playerMode);

		playUntil(() -> !labels().isEmpty());
		// Only the first label appears while the game loads.
		assertEquals(Arrays.asList("loadinggame"), labels());

		playUntil(() -> labels().size() == 3);
		assertEquals(Arrays.asList("pleasereadhowtoplayfrommainmenu", "ball8poolstarts", "player1breaks"), labels());
		assertTrue(activity.c.children.containsAll(Arrays.asList(PoolGame.scene.tableModel, PoolGame.scene.railsModel,
				PoolGame.scene.cueBallModel, PoolGame.scene.ball8Model, PoolGame.scene.cueStickModel)));
		// rails and pockets besides the 16 balls
		assertTrue(PoolGame.physics.world.getBodyCount() > 16);
		assertEquals(16, PhysicsWorld.bodiesByBall.size());
		assertEquals(16, PoolGameFlow.game.ballEntries.size());
		for (BallType type : PhysicsWorld.bodiesByBall.keySet()) {
			Ball ball = PoolGameFlow.game.ballEntries.get(type).body;
			Vector2 at = body(type).getPosition();
			// Physics coordinates are the table's coordinates scaled by worldScale, with z
			// negated. For example, a ball at z = -25 sits at y = 25 × worldScale.
			assertEquals(ball.x * PhysicsWorld.worldScale, at.x, 0.001F);
			assertEquals(-ball.z * PhysicsWorld.worldScale, at.y, 0.001F);
			// the cue ball at the head, the rack beyond the centre
			assertTrue(type == BallType.E_BALL_W ? ball.z == -25.0F : ball.z < GameWorld.tableCentre.z);
		}
		// The game opens under OpenRule, with the human to shoot against the bot.
		assertTrue(PoolGameFlow.rules instanceof OpenRule);
		assertEquals(PlayerKind.HUMAN, PoolGameFlow.game.currentPlayer.kind);
		assertEquals(PlayerKind.BOT, PoolGameFlow.game.otherPlayer.kind);

		playUntil(() -> PoolGameFlow.whatToShow == ViewStage.E_WHATTOSHOW_MOVETOCUE);
		// Moving to the cue removes the opening labels.
		assertTrue(labels().isEmpty());
		playUntil(() -> PoolGameFlow.whatToShow == ViewStage.E_WHATTOSHOW_PRESHOT);
		assertTrue(GameWorld.isWaiting);
	}

	@Test
	public void dragOutsideTheShootingAreaTurnsTheAimAndSidewaysOrShortFlicksCancel() {
		startAndAim();
		float yaw = PoolGame.scene.cueStickModel.v().b;
		// This drag, from (300, 130) to (10, 300), lies outside the shooting area. The cue stick's
		// v().b must change by more than 1.
		drag(300, 130, 10, 300, 3, 10);
		frame();
		assertNotEquals(yaw, PoolGame.scene.cueStickModel.v().b, 1.0F);

		float x = a_2.b().a / 2.0F;
		float y = a_2.b().b * 0.62F;
		// A drag 15 across and 5 down is sideways, and the next one, 5 straight down, is too
		// short. Neither may start a shot.
		drag(x, y, x + 15, y + 5, 2, 10);
		frame();
		drag(x, y, x, y + 5, 2, 10);
		frame();
		// Extra frames give any shot a chance to start before the stage and the cue ball's rest
		// are checked.
		frame();
		assertEquals(ViewStage.E_WHATTOSHOW_PRESHOT, PoolGameFlow.whatToShow);
		assertEquals(0.0F, body(BallType.E_BALL_W).getLinearVelocity().len(), 0.0F);
	}

	@Test
	public void flickStrikesTheCueBallAlongTheAimHarderForALongerFasterDrag() {
		startAndAim();
		Ball cue = PoolGame.whiteBall.ball;
		Ball target = GameWorld.targetBallScene.ball;
		// Unit vector from the cue ball to the target in the table plane.
		Vector2 aim = new Vector2(target.x - cue.x, target.z - cue.z).nor();
		float soft = strike(30, 3, 60);
		Vector2 velocity = body(BallType.E_BALL_W).getLinearVelocity();
		// physics y is the table's -z
		assertEquals(1.0F, aim.dot(new Vector2(velocity.x, -velocity.y).nor()), 0.001F);

		// A fresh rack for the second strike. A pull of 160 in 2 steps 15 ms apart is both longer
		// and faster than 30 in 3 steps 60 ms apart.
		startAndAim();
		float hard = strike(160, 2, 15);
		assertTrue(hard > soft);
	}

	@Test
	public void afterACleanShotThatPocketsNothingTheTurnPassesToTheComputer() {
		startAndAim();
		// the cue ball straight at the 1, which runs to the side cushion between the pockets
		place(PoolGame.ball1, 10.0F, -35.0F);
		place(PoolGame.whiteBall, 3.0F, -35.0F);
		GameWorld.targetBallScene = PoolGame.ball1;
		// One frame lets the scene take in the moved balls and the new target before the shot.
		frame();
		strike(30, 3, 60);
		playUntil(() -> PoolGameFlow.whatToShow == ViewStage.E_WHATTOSHOW_PAUSE);
		// The first contact was the 1, and the 1 touched a cushion.
		assertSame(PoolGameFlow.game.ballEntries.get(BallType.E_BALL_1), PoolGameFlow.game.firstHit);
		assertTrue(PoolGameFlow.game.railTouched.containsKey(BallType.E_BALL_1));

		playUntil(() -> !labels().isEmpty());
		// No foul was called, so play passes to the computer and the only label announces its
		// turn.
		assertFalse(PoolGameFlow.turnResult.foul);
		assertEquals(Arrays.asList("computersturn"), labels());
		assertEquals(PlayerKind.BOT, PoolGameFlow.game.currentPlayer.kind);
		// The bot then goes on to take its shot.
		playUntil(() -> PoolGameFlow.whatToShow == ViewStage.E_WHATTOSHOW_COMPUTERSHOT);
	}

	@Test
	public void optionsMenuChangesTheViewOnlyWhileTheGameWaitsForTheHuman() {
		start();
		Menu menu = optionsMenu();
		playUntil(() -> labels().size() == 3);
		// Before the game waits for the human, the menu item is rejected and no view choice is
		// recorded.
		assertFalse(activity.onOptionsItemSelected(menu.findItem(R.id.shot_position_context_menu_overhead)));
		assertSame(ContextMenuOption.E_CONTEXTMENU_NONE, PoolGameFlow.contextMenuChoice);

		playUntil(() -> GameWorld.isWaiting);
		// One frame after waiting begins, the aim view's distance is taken as the baseline for the
		// checks below.
		frame();
		l eye = activity.c.b().a;
		Ball cue = PoolGame.whiteBall.ball;
		float aimDistance = horizontalDistance(eye, cue);

		activity.onOptionsItemSelected(menu.findItem(R.id.shot_position_context_menu_overhead));
		frame();
		// The overhead item sets the fixed position checked here.
		assertEquals(0.0F, eye.a, 0.0F);
		assertEquals(60.0F, eye.b, 0.0F);

		activity.onOptionsItemSelected(menu.findItem(R.id.shot_position_context_menu_zoomout));
		frame();
		float zoomedOut = horizontalDistance(eye, cue);
		// A second frame keeps the same distance, so zooming out sets one position instead of
		// moving further on each frame.
		frame();
		assertEquals(zoomedOut, horizontalDistance(eye, cue), 0.01F);
		assertTrue(zoomedOut > aimDistance + 1.0F);
		// zoom in from zoomed out goes back to the aim view
		activity.onOptionsItemSelected(menu.findItem(R.id.shot_position_context_menu_zoomin));
		frame();
		assertEquals(aimDistance, horizontalDistance(eye, cue), 0.01F);
		// Zooming in from the aim view moves more than 1 closer.
		activity.onOptionsItemSelected(menu.findItem(R.id.shot_position_context_menu_zoomin));
		frame();
		assertTrue(horizontalDistance(eye, cue) < aimDistance - 1.0F);

		// The shot-position item brings the view back to the aim distance from the closer view.
		activity.onOptionsItemSelected(menu.findItem(R.id.shot_position_context_menu_shotposition));
		frame();
		assertEquals(aimDistance, horizontalDistance(eye, cue), 0.01F);
	}

	@Test
	public void moveBallAfterAFoulDragsTheCueBallWhereTheTableIsClear() {
		startAndAim();
		Menu menu = optionsMenu();
		activity.onOptionsItemSelected(menu.findItem(R.id.shot_position_context_menu_moveball));
		// Without a foul, move-ball is refused.
		assertSame(ContextMenuOption.E_CONTEXTMENU_NONE, PoolGameFlow.contextMenuChoice);

		// ball in hand, as the rules give it after the computer's foul
		PoolGameFlow.isFoul = true;
		activity.onOptionsItemSelected(menu.findItem(R.id.shot_position_context_menu_moveball));
		assertSame(ContextMenuOption.E_CONTEXTMENU_MOVEBALL, PoolGameFlow.contextMenuChoice);
		Ball cue = PoolGame.whiteBall.ball;
		float x = cue.x;
		float z = cue.z;
		// Dragging 100 right and 50 down moves the cue ball to a larger x and z. Its body follows
		// at the scaled position with z negated.
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_MOVE, 200, 150);
		assertTrue(cue.x > x);
		assertTrue(cue.z > z);
		assertEquals(cue.x * PhysicsWorld.worldScale, body(BallType.E_BALL_W).getPosition().x, 0.001F);
		assertEquals(-cue.z * PhysicsWorld.worldScale, body(BallType.E_BALL_W).getPosition().y, 0.001F);

		// a step to less than a diameter from the 1 is refused
		float stepX = cue.x - x;
		float stepZ = cue.z - z;
		// The 1 goes on the line of the last step, one step plus 0.75 diameters beyond the cue
		// ball. For a step of length 4 and a diameter of 2, beyond = 1 + 1.5 / 4 = 1.375.
		// Repeating that step would then leave the cue ball 0.75 diameters from the 1.
		float beyond = 1F + 0.75F * Dimensions.ballDiameter / (float) Math.hypot(stepX, stepZ);
		place(PoolGame.ball1, cue.x + beyond * stepX, cue.z + beyond * stepZ);
		x = cue.x;
		touch(MotionEvent.ACTION_MOVE, 200, 150);
		assertEquals(x, cue.x, 0.0F);

		// a step beyond the cushion is refused
		touch(MotionEvent.ACTION_MOVE, 100 + 10 * a_2.b().a, 100);
		assertEquals(x, cue.x, 0.0F);
		touch(MotionEvent.ACTION_UP, 100 + 10 * a_2.b().a, 100);
		// Releasing ends the move, and the next frame returns to the pre-shot stage.
		frame();
		assertEquals(ViewStage.E_WHATTOSHOW_PRESHOT, PoolGameFlow.whatToShow);
	}

	@Test
	public void quitEndsTheApp() {
		start();
		SecurityManager previous = System.getSecurityManager();
		// The same exit trap as MenuScreensTest.assertExits, but the status travels in the
		// message. The empty checkPermission lets the finally block put the old manager back.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			activity.onOptionsItemSelected(optionsMenu().findItem(R.id.shot_position_quit_game));
			fail("quit did not end the app");
		} catch (SecurityException expected) {
			assertEquals("exit 0", expected.getMessage());
		} finally {
			System.setSecurityManager(previous);
		}
	}

	@Test
	public void callingAPocketShowsTheTableFromAboveAndATapNearAPocketCallsIt() {
		startAndAim();
		// the step ANALYZESHOT queues when the rules ask the human for a pocket
		GameWorld.pendingShots.add(GameLogicState.E_GAMELOGIC_CALLPOCKET);
		GameWorld.pendingShots.add(GameLogicState.E_GAMELOGIC_MOVETOCUE);
		// Two frames let the flow take the queued steps and reach the overhead view.
		frame();
		frame();
		assertEquals(ViewStage.E_WHATTOSHOW_OVERHEAD, PoolGameFlow.whatToShow);
		assertEquals(60.0F, activity.c.b().a.b, 0.0F);

		// the middle of the screen is no pocket
		touch(MotionEvent.ACTION_DOWN, a_2.b().a / 2.0F, a_2.b().b / 2.0F);
		touch(MotionEvent.ACTION_UP, a_2.b().a / 2.0F, a_2.b().b / 2.0F);
		frame();
		assertNull(PoolGameFlow.game.pocketCall);
		assertEquals(ViewStage.E_WHATTOSHOW_OVERHEAD, PoolGameFlow.whatToShow);

		// A tap at (5, 130) calls E_CALL_RIGHTTOP, after which play moves back to the cue.
		touch(MotionEvent.ACTION_DOWN, 5, 130);
		touch(MotionEvent.ACTION_UP, 5, 130);
		assertSame(PocketCall.E_CALL_RIGHTTOP, PoolGameFlow.game.pocketCall);
		playUntil(() -> PoolGameFlow.whatToShow == ViewStage.E_WHATTOSHOW_MOVETOCUE);
	}

	@Test
	public void pocketingTheEightEarlyLosesAndTheScreenFinishesThenANewGameStartsFresh() {
		startAndAim();
		// a later shot: the 8 straight in front of the right side pocket
		PoolGameFlow.game.shotCount = 3;
		float pocketX = GameWorld.pocketRightMiddle.x;
		float pocketZ = GameWorld.pocketRightMiddle.z;
		// The 8 sits 5 in front of the pocket along x and the cue ball 7 further back, all at the
		// pocket's z, so the aim runs straight in.
		place(PoolGame.ball8, pocketX - 5.0F, pocketZ);
		place(PoolGame.whiteBall, pocketX - 12.0F, pocketZ);
		GameWorld.targetBallScene = PoolGame.ball8;
		frame();
		strike(60, 3, 20);
		playUntil(() -> !labels().isEmpty());
		// Pocketing the 8 on this shot loses at once, and a single label says so.
		assertTrue(PoolGameFlow.game.pocketedThisShot.containsKey(BallType.E_BALL_8));
		assertEquals(Arrays.asList("player1loses"), labels());
		PoolActivity ended = activity;
		// The test waits until the finished game closes its screen.
		playUntil(ended::isFinishing);

		// New game on the interstitial
		BilliardInterstitialAdActivity interstitial = Robolectric.buildActivity(BilliardInterstitialAdActivity.class)
				.setup().get();
		interstitial.findViewById(R.id.pur_play_game_lite_newgame_btn).performClick();
		// The intent from New game is passed to the new PoolActivity, so it starts the way that
		// button would start it.
		Intent newGame = shadowOf(interstitial).getNextStartedActivity();
		activity = Robolectric.buildActivity(PoolActivity.class, newGame).setup().get();
		playUntil(() -> labels().size() == 3);
		// A full 16-ball rack with the human to shoot shows that the new game started from
		// scratch.
		assertEquals(16, PoolGameFlow.game.ballEntries.size());
		assertEquals(PlayerKind.HUMAN, PoolGameFlow.game.currentPlayer.kind);
		assertFalse(activity.isFinishing());
	}
}
