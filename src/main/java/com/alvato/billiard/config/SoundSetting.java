/*
 * Two-value sound toggle; GameSettings starts with E_SOUND_ON.
 */
package com.alvato.billiard.config;

public enum SoundSetting {
   E_SOUND_ON,
   E_SOUND_OFF
}
