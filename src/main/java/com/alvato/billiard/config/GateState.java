/*
 * Two-state enum, E_OPEN and E_CLOSED, with open at ordinal 0.
 */
package com.alvato.billiard.config;

public enum GateState {
   E_OPEN,
   E_CLOSED
}
