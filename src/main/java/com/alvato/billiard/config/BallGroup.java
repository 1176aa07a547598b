/*
 * Enum naming two ball groups, E_SOLID and E_STRIPE; ordinal() follows this order.
 */
package com.alvato.billiard.config;

public enum BallGroup {
   E_SOLID,
   E_STRIPE
}
