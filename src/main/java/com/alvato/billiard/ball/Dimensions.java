/*
 * Each instance pairs a pattern and number with the shared sphere transformation. The static sizes
 * are all derived from scale when the class loads.
 */
package com.alvato.billiard.ball;

import com.alvato.billiard.core.Scene;
import com.alvato.billiard.core.Transformation;

/**
 * A ball's scene, built from its pattern and number, and the ball sizes the table is laid out
 * with. Lengths are table units: scale units to a centimetre, so a 5.715 cm pool ball has a
 * diameter of 2, about a twentieth of the table's width between the cushions.
 */
public final class Dimensions extends Scene {
	
	/**
	 * ballDiameter and the sizes after it are computed once from this value at class
	 * initialisation, so changing scale later does not resize them. Worked through: 5.715 × 0.35 ≈
	 * 2.0, giving a radius of about 1.
	 */
	public static float scale = 0.35f;
	public static float ballDiameter = 5.715f * scale;
	public static float ballRadius = ballDiameter / 2f;
	/**
	 * Height of a ball's centre over the table model's origin: the cloth lies one radius below it.
	 */
	public static float ballCentreHeight = ballDiameter;
	
	public BallPattern pattern;
	public BallNumber number;
	
	public Dimensions(BallPattern pattern, BallNumber number) {
		this.pattern = pattern;
		this.number = number;
		this.transformation = Transformation.BilliardSphereTransformation;
	}
	
}
