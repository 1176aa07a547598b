/*
 * Enum of eight rack styles; Ball8 is the GameSettings default rack.
 */
package com.alvato.billiard.config;

public enum RackStyle {
   Ball6,
   Ball8,
   Ball9,
   Ball10,
   BallStraight,
   BallRotation,
   TEST,
   EMPTY
}
