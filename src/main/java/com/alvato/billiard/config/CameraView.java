/*
 * Enum of eight camera view names, from FRONTLOC to POSTSHOT.
 */
package com.alvato.billiard.config;

public enum CameraView {
   FRONTLOC,
   OPPONENTSHOT,
   OVERHEAD,
   STEPBACK,
   MOVETOCUE,
   WATCHMOVEMENT,
   PRESHOT,
   POSTSHOT
}
