/*
 * A mutable pair: the rule-side kind, used for group and number tests, and the moving body, whose
 * position and visibility the rules and the computer player read.
 */
package com.alvato.ball.rules;

/**
 * Links the kind of a ball to the ball that moves on the table.
 */
public final class BallEntry {
	public Ball ball;
	public com.alvato.billiard.core.Ball body;

	public BallEntry(Ball ball, com.alvato.billiard.core.Ball body) {
		this.ball = ball;
		this.body = body;
	}
}
