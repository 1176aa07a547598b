/*
 * Enum of four table colours; GameSettings defaults to GREY, the last.
 */
package com.alvato.billiard.config;

public enum TableColor {
   GREEN,
   BLUE,
   SIENNA,
   GREY
}
