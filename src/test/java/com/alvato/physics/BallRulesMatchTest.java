package com.alvato.physics;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alvato.ball.rules.Player;
import com.alvato.billiard.config.BallType;
import com.alvato.billiard.config.GameLogicState;
import com.alvato.billiard.config.GameWorld;
import com.alvato.billiard.config.PlayerKind;
import com.alvato.billiard.config.ViewStage;
import com.alvato.billiard.core.Ball;
import com.alvato.poolcue3dlite.PoolActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import min3d.core.RendererActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BallRulesMatchTest {

	@Before
	public void startMatch() throws Exception {
		Robolectric.buildActivity(PoolActivity.class).setup();
		playUntil(() -> PoolGameFlow.game != null && GameWorld.pendingShots.isEmpty()
				&& PoolGameFlow.whatToShow == ViewStage.E_WHATTOSHOW_MOVETOCUE);
	}

	private static void playUntil(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		while (!done.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RendererActivity.FRAME_MS));
			Thread.sleep(2);
		}
	}

	private static void move(Ball ball, float x, float z) {
		ball.x = x;
		ball.z = z;
		PoolGame.physics.replaceBall(ball);
	}

	@Test
	public void explore() throws Exception {
		Ball cue = PoolGame.whiteBall.ball;
		System.out.println("cue " + cue.x + "," + cue.y + "," + cue.z + " who " + PoolGameFlow.game.currentPlayer.kind + " shot " + PoolGameFlow.game.shotCount);
		move(PoolGame.ball3.ball, (cue.x + GameWorld.ballRackE.x) / 2f, (cue.z + GameWorld.ballRackE.z) / 2f);
		Player bot = PoolGameFlow.game.otherPlayer;
		PoolGameFlow.game.otherPlayer = PoolGameFlow.game.currentPlayer;
		PoolGameFlow.game.currentPlayer = bot;
		PoolGameFlow.game.shotCount = 2;
		GameWorld.pendingShots.add(GameLogicState.E_GAMELOGIC_MOVETOCUE);
		String last = "";
		Object[] hit = new Object[1];
		playUntil(() -> {
			if (hit[0] == null && PoolGameFlow.game.firstHit != null) hit[0] = PoolGameFlow.game.firstHit.body.shape;
			String s = GameWorld.pendingShots + " " + PoolGameFlow.whatToShow + " target " + (GameWorld.rightCamera == null ? null : GameWorld.rightCamera.ball.shape) + " p2 " + GameWorld.bottomRailPath.x + "," + GameWorld.bottomRailPath.z + " hit " + hit[0] + " pp " + PoolGameFlow.game.pocketPositions + " hist " + GameWorld.shotHistory;
			if (!s.equals(lastS[0])) { System.out.println(s); lastS[0] = s; }
			return PoolGameFlow.game.shotCount > 2 && GameWorld.pendingShots.isEmpty() && PoolGameFlow.whatToShow == ViewStage.E_WHATTOSHOW_MOVETOCUE;
		});
	}
	static String[] lastS = {""};
}
