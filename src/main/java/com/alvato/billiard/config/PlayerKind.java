/*
 * Enum telling whether a player is human or a bot.
 */
package com.alvato.billiard.config;

public enum PlayerKind {
   HUMAN,
   BOT
}
