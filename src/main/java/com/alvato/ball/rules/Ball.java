/*
 * Gives each table ball one shared rule-side value wrapping its BallType, and sorts balls into
 * solids and stripes by comparing enum ordinals. The instance methods forward to the static tests,
 * so callers holding only a BallType get the same answer.
 */
package com.alvato.ball.rules;

import com.alvato.billiard.config.BallType;

/**
 * The kind of a ball: solids are 1 to 7, stripes 9 to 15.
 */
public final class Ball {
	public static final Ball WHITE = new Ball(BallType.E_BALL_W);
	public static final Ball BALL_1 = new Ball(BallType.E_BALL_1);
	public static final Ball BALL_2 = new Ball(BallType.E_BALL_2);
	public static final Ball BALL_3 = new Ball(BallType.E_BALL_3);
	public static final Ball BALL_4 = new Ball(BallType.E_BALL_4);
	public static final Ball BALL_5 = new Ball(BallType.E_BALL_5);
	public static final Ball BALL_6 = new Ball(BallType.E_BALL_6);
	public static final Ball BALL_7 = new Ball(BallType.E_BALL_7);
	public static final Ball BALL_8 = new Ball(BallType.E_BALL_8);
	public static final Ball BALL_9 = new Ball(BallType.E_BALL_9);
	public static final Ball BALL_10 = new Ball(BallType.E_BALL_10);
	public static final Ball BALL_11 = new Ball(BallType.E_BALL_11);
	public static final Ball BALL_12 = new Ball(BallType.E_BALL_12);
	public static final Ball BALL_13 = new Ball(BallType.E_BALL_13);
	public static final Ball BALL_14 = new Ball(BallType.E_BALL_14);
	public static final Ball BALL_15 = new Ball(BallType.E_BALL_15);

	public final BallType type;

	/**
	 * Private, so the sixteen constants are the only instances and two Balls can be compared with
	 * ==.
	 */
	private Ball(BallType type) {
		this.type = type;
	}

	public boolean isSolid() {
		return isSolid(type);
	}

	public boolean isStripe() {
		return isStripe(type);
	}

	public static boolean isSolid(BallType type) {
		// Relies on BallType declaring balls 1 to 7 first, in number order; the 8 sits past
		// E_BALL_7 and so is never solid.
		return type.ordinal() <= BallType.E_BALL_7.ordinal();
	}

	public static boolean isStripe(BallType type) {
		// The white is excluded by name, so only numbered balls from the 9 on count.
		return type.ordinal() >= BallType.E_BALL_9.ordinal() && type != BallType.E_BALL_W;
	}
}
