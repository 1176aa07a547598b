/*
 * Enum of speed settings; NORMAL comes first and is the GameSettings default.
 */
package com.alvato.billiard.config;

public enum ProcessorSpeed {
   E_PROCESSORSPEED_NORMAL,
   E_PROCESSORSPEED_SLOW,
   E_PROCESSORSPEED_VERYFAST
}
