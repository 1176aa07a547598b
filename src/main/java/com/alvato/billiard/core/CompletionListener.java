/*
 * Acts on the static SoundPlayer.player rather than on its mediaPlayer argument. Once that field
 * is null, SoundPlayer.play starts the next sound without waiting for introDurationMs.
 */
package com.alvato.billiard.core;

import android.media.MediaPlayer;

/**
 * Stops and releases SoundPlayer's player once its sound has completed.
 */
final class CompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer ) {
        if (SoundPlayer.player != null) {
            SoundPlayer.player.stop();
        }
        if (SoundPlayer.player != null) {
            SoundPlayer.player.release();
        }
        if (SoundPlayer.player != null) {
            SoundPlayer.player = null;
        }
    }
}
