/*
 * A plain mutable record whose defaults describe an ordinary shot: play goes on, the shooter keeps
 * the table, and nothing is fouled or put back.
 */
package com.alvato.ball.rules;

import com.alvato.billiard.config.TurnStatus;

/**
 * Outcome of one shot, built by a TurnHandler's evaluate and committed by its applyTurn.
 */
public final class TurnResult {
	public TurnStatus status = TurnStatus.E_TURNSTATUS_CONTINUE;
	/** The turn passes to the other player. */
	public boolean handOver = false;
	/** The cue ball left the table and must be put back. */
	public boolean cueBallPocketed = false;
	/** A foul: the other player gets the cue ball in hand. */
	public boolean foul = false;
	/** A ball pocketed too early that goes back on the table. */
	public BallEntry retainedBall = null;
}
