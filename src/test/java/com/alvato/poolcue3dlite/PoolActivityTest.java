package com.alvato.poolcue3dlite;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alvato.billiard.config.GameWorld;
import com.alvato.physics.PoolGameFlow;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import min3d.core.RendererActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PoolActivityTest {

	private ActivityController<PoolActivity> controller;
	private PoolActivity activity;

	@Before
	public void startGameScreen() {
		controller = Robolectric.buildActivity(PoolActivity.class).setup();
		activity = controller.get();
	}

	private static void playUntil(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RendererActivity.FRAME_MS));
			Thread.sleep(5);
		}
	}

	private void touch(int action, float x, float y) {
		activity.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private void flick(float x, float y0, float y1, int steps, long pauseMs) throws Exception {
		touch(android.view.MotionEvent.ACTION_DOWN, x, y0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RendererActivity.FRAME_MS));
		for (int i = 1; i <= steps; i++) {
			Thread.sleep(pauseMs);
			touch(android.view.MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / steps);
		}
		Thread.sleep(pauseMs);
		touch(android.view.MotionEvent.ACTION_UP, x, y1);
	}

	@Test
	public void explore() throws Exception {
		playUntil(() -> GameWorld.isWaiting);
		com.alvato.billiard.core.Ball cue = com.alvato.physics.PoolGame.whiteBall.ball;
		System.out.println("screen " + min3d.a_2.b().a + "x" + min3d.a_2.b().b + " cue " + cue.x + "," + cue.z + " yaw " + com.alvato.physics.PoolGame.scene.cueStickModel.v().b);
		String hard = System.getProperty("hard");
		if (hard != null) flick(160, 300, 460, 2, 15); else flick(160, 300, 330, 3, 60);
		for (int f = 0; f < 4; f++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RendererActivity.FRAME_MS));
			com.badlogic.gdx.physics.box2d.Body b = (com.badlogic.gdx.physics.box2d.Body) com.alvato.physics.PhysicsWorld.bodiesByBall.get(com.alvato.billiard.config.BallType.E_BALL_W);
			System.out.println(PoolGameFlow.whatToShow + " cue " + cue.x + "," + cue.z + " v " + b.getLinearVelocity() + " rest=" + com.alvato.billiard.config.ShotState.restitution + " zoom=" + com.alvato.billiard.config.ShotState.zoomLevel);
		}
		long t0 = System.currentTimeMillis();
		playUntil(() -> PoolGameFlow.whatToShow == com.alvato.billiard.config.ViewStage.E_WHATTOSHOW_PAUSE);
		System.out.println("settled after " + (System.currentTimeMillis() - t0) + " pocketed " + PoolGameFlow.game.pocketedThisShot.keySet() + " first " + (PoolGameFlow.game.firstHit == null ? null : PoolGameFlow.game.firstHit.ball.type) + " rails " + PoolGameFlow.game.railTouched.keySet());
		String last = "";
		long end = System.currentTimeMillis() + 6000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RendererActivity.FRAME_MS));
			Thread.sleep(5);
			String s = GameWorld.shotHistory + " " + GameWorld.pendingShots + " " + PoolGameFlow.whatToShow + " w=" + GameWorld.isWaiting + " cur=" + PoolGameFlow.game.currentPlayer.kind;
			if (!s.equals(last)) { System.out.println((System.currentTimeMillis() - t0) + " " + s); last = s; }
		}
	}
}
