package com.alvato.ball.rules;

/**
 * Interface; handles game setup state and turn resolution. Implementations control how turns are evaluated and game variants initiated.
 */
public interface TurnHandler {
	
	/**
	 * evaluate builds the turn's result; applyTurn then commits it and clears the per-turn
	 * counters.
	 */
	TurnResult evaluate(GameState context);
	void restoreBall(BallEntry entry);
	void setupBalls(GameState context, Player player1, Player player2);
	void applyTurn(GameState context,TurnResult result);
	boolean isGameOver();
	
	void updateTarget();
	void findBestCuePosition();
	void resetCueBall();
}
