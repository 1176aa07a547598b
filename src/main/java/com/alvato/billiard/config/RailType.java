/*
 * Enum of two rail kinds: the front rail and the side rail.
 */
package com.alvato.billiard.config;

public enum RailType {
   E_RAILTYPE_FRONT,
   E_RAILTYPE_SIDE
}
