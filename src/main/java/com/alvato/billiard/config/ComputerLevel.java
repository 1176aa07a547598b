/*
 * Enum of three computer difficulty levels, ordered easy, medium, hard.
 */
package com.alvato.billiard.config;

public enum ComputerLevel {
   E_COMPUTER_EASY,
   E_COMPUTER_MEDIUM,
   E_COMPUTER_HARD
}
