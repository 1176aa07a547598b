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
import com.alvato.poolcue3dlite.PoolActivity;

import java.time.Duration;
import java.util.Arrays;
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

	private GameState game;
	private Ball cue;

	@Before
	public void startMatch() throws Exception {
		Robolectric.buildActivity(PoolActivity.class).setup();
		playUntil(() -> PoolGameFlow.game != null && GameWorld.pendingShots.isEmpty()
				&& PoolGameFlow.whatToShow == ViewStage.E_WHATTOSHOW_MOVETOCUE);
		game = PoolGameFlow.game;
		game.shotCount = 2;
		cue = PoolGame.whiteBall.ball;
	}

	private static void playUntil(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 60000;
		while (!done.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RendererActivity.FRAME_MS));
			// the game's timers and physics read the wall clock
			Thread.sleep(2);
		}
	}

	private static void move(Ball ball, float x, float z) {
		ball.x = x;
		ball.z = z;
		PoolGame.physics.replaceBall(ball);
	}

	@Test
	public void computerPotsTheChosenTargetInTheAimedPocket() throws Exception {
		Ball three = PoolGame.ball3.ball;
		move(three, (cue.x + GameWorld.ballRackE.x) / 2f, (cue.z + GameWorld.ballRackE.z) / 2f);
		Player bot = game.otherPlayer;
		game.otherPlayer = game.currentPlayer;
		game.currentPlayer = bot;
		GameWorld.pendingShots.add(GameLogicState.E_GAMELOGIC_MOVETOCUE);

		BallEntry[] firstHit = new BallEntry[1];
		Point3[] aimed = new Point3[1];
		boolean[] cueShown = new boolean[1];
		playUntil(() -> {
			cueShown[0] |= PoolGameFlow.whatToShow == ViewStage.E_WHATTOSHOW_COMPUTERSHOT
					&& PoolGame.scene.cueStickModel.u().a != 10000f;
			if (PoolGameFlow.whatToShow == ViewStage.E_WHATTOSHOW_WATCHMOVEMENT && aimed[0] == null) {
				assertSame(three, GameWorld.rightCamera.ball);
				aimed[0] = GameWorld.bottomRailPath;
			}
			if (firstHit[0] == null) {
				firstHit[0] = game.firstHit;
			}
			return game.shotCount > 2;
		});

		assertTrue(cueShown[0]);
		assertSame(three, firstHit[0].body);
		int pocket = Arrays.asList(GameWorld.ballRackE, GameWorld.ballRackB, GameWorld.ballRackF,
				GameWorld.ballRackC, GameWorld.ballRackD, GameWorld.ballRackA).indexOf(aimed[0]);
		assertEquals(PocketPosition.values()[pocket], game.pocketPositions.get(three.shape));
		assertSame(bot, game.currentPlayer);
	}

	@Test
	public void afterAHumanFoulComputerPlacesTheCueBallCallsAPocketAndWins() throws Exception {
		// only the 8 is left: the computer (solids) must call its pocket
		for (int i = 1; i <= 15; i++) {
			Ball b = ((Dimensions) PoolGame.class.getField("ball" + i).get(null)).ball;
			if (i != 8) {
				game.ballEntries.remove(b.shape);
				b.visible = false;
				PoolGame.hideBall(b);
				PoolGame.physics.world.destroyBody(PhysicsWorld.bodiesByBall.remove(b.shape));
			}
		}
		move(PoolGame.ball8.ball, 5f, -60f);
		game.currentPlayer.group = BallGroup.E_STRIPE;
		game.otherPlayer.group = BallGroup.E_SOLID;
		game.gateState = GateState.E_CLOSED;

		// the human's shot hits no ball
		PoolGameFlow.whatToShow = ViewStage.E_WHATTOSHOW_WATCHMOVEMENT;
		Shots.strikeCueBall(new Vector3(0f, 0f, 1f), PoolConstants.speedLevel1);
		playUntil(() -> PoolGameFlow.whatToShow == ViewStage.E_WHATTOSHOW_PAUSE);
		Point3 fouledAt = cue.getPosition();
		playUntil(() -> game.currentPlayer.kind == PlayerKind.BOT);

		assertNotEquals(fouledAt, cue.getPosition());
		assertTrue(Shots.isPositionClear(cue.x, cue.z));
		String pocket = game.pocketCall.name().substring("E_CALL_".length());
		assertTrue(GameWorld.shotHistory.contains(GameMessage.valueOf("E_COMPUTER_CALLPOCKET_" + pocket)));

		playUntil(() -> GameWorld.shotHistory.contains(GameMessage.E_COMPUTER_WIN)
				|| GameWorld.shotHistory.contains(GameMessage.E_COMPUTER_LOSS));
		assertEquals(PocketPosition.valueOf("E_POCKET_" + pocket), game.pocketPositions.get(PoolGame.ball8.ball.shape));
		assertTrue(GameWorld.shotHistory.contains(GameMessage.E_COMPUTER_WIN));
	}
}
