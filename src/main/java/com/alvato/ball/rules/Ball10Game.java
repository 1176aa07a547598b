package com.alvato.ball.rules;

import com.alvato.billiard.config.BallType;
import com.alvato.billiard.config.GateState;
import com.alvato.physics.PoolGame;

/**
 * Rule for 10-ball with a closed gate. It registers the white and balls 1 to 10 and leaves turn
 * evaluation to AbstractTurnResolver, with the 10 as the money ball.
 */
public final class Ball10Game extends AbstractTurnResolver implements
    TurnHandler {

    /**
     * Creates the rule with the 10 ball as the ball passed to the resolver.
     */
    public Ball10Game() {
        super(BallType.E_BALL_10, Ball.BALL_10);
    }

    /**
     * Indicates the game is not over.
     * 
     * @return boolean indicating if the game is over. Always returns false.
     */
    @Override
    public final boolean isGameOver() {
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

        gameRules.gateState = GateState.E_CLOSED;

        gameRules.currentPlayer = curPlayer;
        gameRules.otherPlayer = othPlayer;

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

        ballEntry = new BallEntry(Ball.BALL_7, PoolGame.ball7.ball);
        gameRules.ballEntries.put(BallType.E_BALL_7, ballEntry);

        ballEntry = new BallEntry(Ball.BALL_8, PoolGame.ball8.ball);
        gameRules.ballEntries.put(BallType.E_BALL_8, ballEntry);

        ballEntry = new BallEntry(Ball.BALL_9, PoolGame.ball9.ball);
        gameRules.ballEntries.put(BallType.E_BALL_9, ballEntry);

        ballEntry = new BallEntry(Ball.BALL_10, PoolGame.ball10.ball);
        gameRules.ballEntries.put(BallType.E_BALL_10, ballEntry);

        context = gameRules;
    }

}
