/*
 * Builds the 10-ball rack on top of ClosedNineRule's setup, then keeps the finished GameState in
 * the inherited context field for the resolver to read.
 */
package com.alvato.ball.rules;

import com.alvato.billiard.config.BallType;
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
        // Always false; RulesTest sees a 10-ball rack end through the status of the analysed shot,
        // not through this method.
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

        // The 9-ball setup, plus the 10.
        new ClosedNineRule().setupBalls(gameRules, curPlayer, othPlayer);
        // Added after the nine-ball setup, so the rack ends as the white plus 1 to 10, eleven
        // entries; put replaces any entry already held for the 10.
        gameRules.ballEntries.put(BallType.E_BALL_10, new BallEntry(Ball.BALL_10, PoolGame.ball10.ball));

        // Stored last, once the map holds every ball.
        context = gameRules;
    }

}
