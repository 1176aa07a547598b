package com.alvato.ball.rules;

import com.alvato.billiard.config.BallType;
import com.alvato.billiard.config.GateState;
import com.alvato.physics.PoolGame;

/**
 * ClosedSixRule.java
 * 
 * This rule defines the turn handling for a version of 6-ball with a closed
 * gate.
 */
public final class ClosedSixRule extends AbstractTurnResolver implements
    TurnHandler {

    /**
     * Creates the rule with the 6 ball as the ball passed to the resolver.
     */
    public ClosedSixRule() {
        // Passes the 6 ball, as both type and ball, to AbstractTurnResolver.
        super(BallType.E_BALL_6, Ball.BALL_6);
    }

    /**
     * Indicates the game is not over.
     * 
     * @return boolean indicating if the game is over. Always returns false.
     */
    @Override
    public final boolean isGameOver() {
        // This rule never reports the game as over through this method.
        return false;
    }

    /**
     * This method defines how balls are setup for the pool rules.
     * 
     * @param gameRules the gameRules to determine the state of the game.
     * @param curPlayer the current player in the running game.
     * @param othPlayer the other player (not current)
     */

    @Override
    public final void setupBalls(final GameState gameRules,
                                 final Player curPlayer, final Player othPlayer) {

        BallEntry ballEntry;

        gameRules.currentPlayer = curPlayer;
        gameRules.otherPlayer = othPlayer;

        // The table starts with the gate closed, unlike OpenRule, which starts it open.
        gameRules.gateState = GateState.E_CLOSED;

        // All fifteen bodies get their type, but only the white and balls 1 to 6 get an entry
        // below. Code that walks ballEntries sees just those seven.
        PoolGame.whiteBall.ball.shape = BallType.E_BALL_W;
        PoolGame.ball1.ball.shape = BallType.E_BALL_1;
        PoolGame.ball2.ball.shape = BallType.E_BALL_2;
        PoolGame.ball3.ball.shape = BallType.E_BALL_3;
        PoolGame.ball4.ball.shape = BallType.E_BALL_4;
        PoolGame.ball5.ball.shape = BallType.E_BALL_5;
        PoolGame.ball6.ball.shape = BallType.E_BALL_6;
        PoolGame.ball7.ball.shape = BallType.E_BALL_7;
        PoolGame.ball8.ball.shape = BallType.E_BALL_8;
        PoolGame.ball9.ball.shape = BallType.E_BALL_9;
        PoolGame.ball10.ball.shape = BallType.E_BALL_10;
        PoolGame.ball11.ball.shape = BallType.E_BALL_11;
        PoolGame.ball12.ball.shape = BallType.E_BALL_12;
        PoolGame.ball13.ball.shape = BallType.E_BALL_13;
        PoolGame.ball14.ball.shape = BallType.E_BALL_14;
        PoolGame.ball15.ball.shape = BallType.E_BALL_15;

        ballEntry = new BallEntry(Ball.WHITE, PoolGame.whiteBall.ball);
        gameRules.ballEntries.put(BallType.E_BALL_W, ballEntry);
        // The white entry is the same object stored under E_BALL_W, so changes through either
        // reference are seen by both.
        gameRules.whiteBallEntry = ballEntry;

        ballEntry = new BallEntry(Ball.BALL_1, PoolGame.ball1.ball);
        gameRules.ballEntries.put(BallType.E_BALL_1, ballEntry);

        ballEntry = new BallEntry(Ball.BALL_2, PoolGame.ball2.ball);
        gameRules.ballEntries.put(BallType.E_BALL_2, ballEntry);

        ballEntry = new BallEntry(Ball.BALL_3, PoolGame.ball3.ball);
        gameRules.ballEntries.put(BallType.E_BALL_3, ballEntry);

        ballEntry = new BallEntry(Ball.BALL_4, PoolGame.ball4.ball);
        gameRules.ballEntries.put(BallType.E_BALL_4, ballEntry);

        ballEntry = new BallEntry(Ball.BALL_5, PoolGame.ball5.ball);
        gameRules.ballEntries.put(BallType.E_BALL_5, ballEntry);

        ballEntry = new BallEntry(Ball.BALL_6, PoolGame.ball6.ball);
        gameRules.ballEntries.put(BallType.E_BALL_6, ballEntry);

        // context is set last, after the players, gate and entries are in place.
        context = gameRules;
    }

}
