/*
 * Enum of three collision shape kinds: rail, pocket and ball.
 */
package com.alvato.billiard.config;

public enum PhysicsShape {
   E_PHYSICSSHAPE_RAIL,
   E_PHYSICSSHAPE_POCKET,
   E_PHYSICSSHAPE_BALL
}
