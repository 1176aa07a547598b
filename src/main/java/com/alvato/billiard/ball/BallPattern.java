/*
 * Paired with a BallNumber in Dimensions to describe how one ball is drawn.
 */
package com.alvato.billiard.ball;

/**
 * How a ball is painted: one colour all round, or white with a coloured stripe.
 */
public enum BallPattern {
   BB_COLORED,
   BB_STRIPES
}
