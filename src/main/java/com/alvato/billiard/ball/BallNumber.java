/*
 * Declared in number order, so a ball's ordinal is its number minus one and the white's is 15.
 */
package com.alvato.billiard.ball;

/**
 * The number printed on a ball, with its colour kind: the white cue ball counts as 16.
 */
public enum BallNumber {
   BB_COLORED_1,
   BB_COLORED_2,
   BB_COLORED_3,
   BB_COLORED_4,
   BB_COLORED_5,
   BB_COLORED_6,
   BB_COLORED_7,
   BB_BLACK_8,
   BB_STRIPED_9,
   BB_STRIPED_10,
   BB_STRIPED_11,
   BB_STRIPED_12,
   BB_STRIPED_13,
   BB_STRIPED_14,
   BB_STRIPED_15,
   BB_WHITE_16
}
