/*
 * Enum of two player slots, ONE and TWO, at ordinals 0 and 1.
 */
package com.alvato.billiard.config;

public enum PlayerSlot {
   ONE,
   TWO
}
