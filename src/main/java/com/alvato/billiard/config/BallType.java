/*
 * Sixteen ball constants; E_BALL_n has ordinal n minus one, and E_BALL_W has ordinal 15.
 */
package com.alvato.billiard.config;

public enum BallType {
   E_BALL_1,
   E_BALL_2,
   E_BALL_3,
   E_BALL_4,
   E_BALL_5,
   E_BALL_6,
   E_BALL_7,
   E_BALL_8,
   E_BALL_9,
   E_BALL_10,
   E_BALL_11,
   E_BALL_12,
   E_BALL_13,
   E_BALL_14,
   E_BALL_15,
   E_BALL_W
}
