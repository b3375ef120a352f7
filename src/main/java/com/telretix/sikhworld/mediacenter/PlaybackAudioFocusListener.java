package com.telretix.sikhworld.mediacenter;

import android.media.AudioManager;

public final class PlaybackAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final PlaybackService service;

    public PlaybackAudioFocusListener(PlaybackService service) {
        this.service = service;
    }

    @Override
    public void onAudioFocusChange(int state) {
        // Permanent loss calls pause() without setting resumeOnFocusGain, so a later gain never
        // calls play(). Transient loss sets resumeOnFocusGain only when isPlaying() is true.
        if (state == AudioManager.AUDIOFOCUS_LOSS) {
            if (service.player.isPlaying()) service.player.pause();
        } else if (state == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            if (service.player.isPlaying()) {
                service.player.pause();
                service.resumeOnFocusGain = true;
            }
        } else if (state == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            // Ducking needs no action.
        } else if (state == AudioManager.AUDIOFOCUS_GAIN) {
            // resumeOnFocusGain is cleared on gain, so one transient loss leads to at most one
            // play() call.
            if (service.resumeOnFocusGain) {
                service.player.play();
                service.resumeOnFocusGain = false;
            }
        }
    }
}
