/*
 * Six pocket positions whose ordinals match PocketCall one to one.
 */
package com.alvato.billiard.config;

public enum PocketPosition {
   E_POCKET_LEFTBOTTOM,
   E_POCKET_RIGHTBOTTOM,
   E_POCKET_LEFTMIDDLE,
   E_POCKET_RIGHTMIDDLE,
   E_POCKET_LEFTTOP,
   E_POCKET_RIGHTTOP
}
