/*
 * Enum of three ball states, moving, stationary and pocketed, in ordinal order.
 */
package com.alvato.billiard.config;

public enum BallMotion {
   MOVING,
   STATIONARY,
   POCKETED
}
