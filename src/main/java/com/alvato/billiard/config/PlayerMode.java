/*
 * Enum of three player modes; PLAYERBOT is the GameSettings default.
 */
package com.alvato.billiard.config;

public enum PlayerMode {
   PLAYERBOT,
   ONEPLAYER,
   PLAYERPLAYER
}
