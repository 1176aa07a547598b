/*
 * Enum of five turn outcomes: continue, switch, loss, win and draw.
 */
package com.alvato.billiard.config;

public enum TurnStatus {
   E_TURNSTATUS_CONTINUE,
   E_TURNSTATUS_SWITCH,
   E_TURNSTATUS_LOSS,
   E_TURNSTATUS_WIN,
   E_TURNSTATUS_DRAW
}
