/*
 * Sends user drags on a seek bar either to the music stream volume or to a seek in the media
 * player, chosen by kind. Any kind other than 1 seeks, so owner must then be a
 * MediaPlayerActivityNew.
 */
package com.telretix.sikhworld;

import android.content.Context;
import android.media.AudioManager;
import android.widget.SeekBar;

import com.telretix.sikhworld.mediacenter.MediaPlayerActivityNew;

/**
 * Seek bars moved by the user: 1 the music volume, 2 the player position in seconds.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final Object owner;

    public SeekBarListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set by code is ignored, so moving the bar to follow playback or volume never
        // starts a seek or volume change of its own.
        if (!fromUser) return;
        if (kind == 1) {
            AudioManager audioManager = (AudioManager) seekBar.getContext().getSystemService(Context.AUDIO_SERVICE);
            // The progress is used directly as the volume index, so the bar's range must match the
            // stream's index range. Flags 0 shows no system volume UI.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        } else {
            MediaPlayerActivityNew activity = (MediaPlayerActivityNew) owner;
            // Progress is in seconds and seekTo takes milliseconds, for example 90 becomes 90000.
            // With no controller the drag is dropped.
            if (activity.mediaController != null) activity.mediaController.seekTo(progress * 1000L);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
