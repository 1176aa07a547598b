/*
 * Plays one sound resource at a time through a single shared MediaPlayer, and only while the sound
 * setting is on. play is synchronized on the class; it creates a player, records previousStart and
 * registers a CompletionListener that clears the player when playback ends. A request that arrives
 * while a player exists and within introDurationMs of the last start is dropped, not queued.
 */
package com.alvato.billiard.core;

import android.content.Context;
import android.media.MediaPlayer;

import com.alvato.billiard.config.GameSettings;
import com.alvato.billiard.config.PoolConstants;
import com.alvato.billiard.config.SoundSetting;

public final class SoundPlayer {
    public static MediaPlayer player;
    public static long previousStart = 0;

    public static synchronized void play(Context context, int soundResId) {
        try {
            if (GameSettings.soundSetting == SoundSetting.E_SOUND_ON) {
                long now = System.currentTimeMillis();
                // A sound that is still playing is only replaced once introDurationMs has passed.
                if (player == null || (Math.abs(now - previousStart) >= PoolConstants.introDurationMs)) {
                    if (player != null) {
                        // player may not yet have been released by its CompletionListener
                        player.stop();
                        player.release();
                        player = null;
                    }
                    // MediaPlayer.create returns null when the resource cannot be prepared. The
                    // next call then throws, and the catch finds player null and does nothing.
                    player = MediaPlayer.create(context, soundResId);
                    player.setLooping(false);
                    previousStart = System.currentTimeMillis();
                    player.start();
                    player.setOnCompletionListener(new CompletionListener());
                }
            }
        } catch (Exception e) {
            // unable to play; continue on
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
        }
    }
}
