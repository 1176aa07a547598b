/*
 * Enum of six callable pockets, declared in the same order as PocketPosition.
 */
package com.alvato.billiard.config;

public enum PocketCall {
   E_CALL_LEFTBOTTOM,
   E_CALL_RIGHTBOTTOM,
   E_CALL_LEFTMIDDLE,
   E_CALL_RIGHTMIDDLE,
   E_CALL_LEFTTOP,
   E_CALL_RIGHTTOP
}
