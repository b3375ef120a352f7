package com.telretix.sikhworld.mediacenter;

import android.content.ContextWrapper;
import android.view.View;
import android.widget.Toast;

import androidx.media3.common.Metadata;

import com.telretix.sikhworld.R;

import java.util.List;

import t1.b0_2;
import t1.c1_2;
import t1.d0_2;
import t1.e1_2;
import t1.h0_2;
import t1.h1_2;
import t1.i0_2;
import t1.k0_2;
import t1.l0_2;
import t1.m0_2;
import t1.n0_2;
import t1.w0_2;

/**
 * Mode 0 expects the target to be a MediaPlayerActivityNew, and any other mode expects a
 * PlaybackService. The casts in the relay methods depend on that pairing.
 */
public final class MediaPlayerNewEventListener implements m0_2 {
    public final int mode;
    public final ContextWrapper target;

    public MediaPlayerNewEventListener(ContextWrapper target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void S(boolean isPlaying) {
        switch (mode) {
            case 0:
                relayPlayingStatus(isPlaying);
                break;
            default:
                relayIsPlaying(isPlaying);
        }
    }

    @Override
    public void y(int playbackState) {
        switch (mode) {
            case 0:
                relayStatus(playbackState);
                break;
        }
    }

    @Override
    public void s(int state, boolean playWhenReady) {
        switch (mode) {
            case 0:
                relayPlayerStateChange(state, playWhenReady);
                break;
        }
    }

    /**
     * Only non-zero modes react to this callback.
     */
    @Override
    public void t(int p0, boolean playWhenReady) {
        switch (mode) {
            case 0:
                break;
            default:
                relayPlayWhenReady(playWhenReady);
                break;
        }
    }

    @Override
    public void K(h0_2 error) {
        switch (mode) {
            case 0:
                relayErrorDetail(error);
                break;
            default:
                break;
        }
    }

    @Override
    public void p(h0_2 error) {
        switch (mode) {
            case 0:
                relayErrorState(error);
                break;
            default:
                break;
        }
    }

    @Override
    public void j(n0_2 oldPosition, n0_2 newPosition, int positionDiscontinuityReason) {
        switch (mode) {
            case 0:
                relayPositionUpdate();
                break;
            default:
                break;
        }
    }

    private void relayErrorDetail(h0_2 error) {
        if (error != null && error.getMessage() != null) {
            Toast.makeText(((MediaPlayerActivityNew) target).getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void relayErrorState(h0_2 error) {
        if (error.getMessage() != null) {
            Toast.makeText(((MediaPlayerActivityNew) target).getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void relayIsPlaying(boolean isPlaying) {
        if (isPlaying) {
            PlaybackService.logMessage("isPlaying");
        } else {
            PlaybackService.logMessage("NOT - isPlaying");
        }
    }

    private void relayPlayerStateChange(int playbackState, boolean playWhenReady) {
        MediaPlayerActivityNew.logDebug("onPlayerStateChanged "
                + MediaPlayerActivityNew.stateName((MediaPlayerActivityNew) target, playbackState));
    }

    private void relayPlayWhenReady(boolean playWhenReady) {
        // Focus is requested only when playWhenReady is true; a false value does nothing here.
        if (playWhenReady)
            PlaybackService.requestAudioFocus((PlaybackService) target);
    }

    private void relayPositionUpdate() {
        MediaPlayerActivityNew activity = (MediaPlayerActivityNew) target;
        // Math.toIntExact throws ArithmeticException beyond int range, which is about 24.8 days in
        // ms. Integer division then drops the fraction, so 125,900 ms becomes 125 s.
        int seconds = Math.toIntExact(activity.mediaController.b()) / 1000;
        activity.seekBar.setProgress(seconds);
        activity.timeLabel.setText(MediaPlayerActivityNew.formatTime(seconds));
        // The duration is narrowed with intValue(), which wraps instead of throwing like the
        // position above.
        activity.durationLabel.setText(MediaPlayerActivityNew.formatTime(Long.valueOf(activity.mediaController.e()).intValue() / 1000));
    }

    private void relayPlayingStatus(boolean isPlaying) {
        MediaPlayerActivityNew activity = (MediaPlayerActivityNew) target;
        activity.updatePlayPauseIcon(isPlaying);
        // Despite its name, playbackState holds the duration in whole seconds here. It becomes the
        // seek bar maximum, so seek bar progress is in seconds too.
        activity.playbackState = Long.valueOf(activity.mediaController.e()).intValue() / 1000;
        activity.seekBar.setMax(activity.playbackState);
        activity.timeLabel.setText("0:00");
        activity.durationLabel.setText(MediaPlayerActivityNew.formatTime(activity.playbackState));
        // Streams show only the record button. Other media show skip and repeat instead.
        if (activity.mediaController.g()) {
            //Streaming
            activity.recordButton.setVisibility(View.VISIBLE);
            activity.skipBackButton.setVisibility(View.INVISIBLE);
            activity.skipForwardButton.setVisibility(View.INVISIBLE);
            activity.repeatButton.setVisibility(View.INVISIBLE);
        } else {
            //Media
            activity.recordButton.setVisibility(View.INVISIBLE);
            activity.skipBackButton.setVisibility(View.VISIBLE);
            activity.skipForwardButton.setVisibility(View.VISIBLE);
            activity.repeatButton.setVisibility(View.VISIBLE);
        }
    }

    private void relayStatus(int playbackState) {
        MediaPlayerActivityNew activity = (MediaPlayerActivityNew) target;
        // Repeat mode 1 repeats the current item.
        boolean isInRepeatMode = activity.mediaController != null && activity.mediaController.f() == 1;

        MediaPlayerActivityNew.logDebug("onPlaybackStateChanged " + MediaPlayerActivityNew.stateName(activity, playbackState));
        MediaPlayerActivityNew.logDebug("isInRepeatMode " + isInRepeatMode);
        // Playback states: 1 idle, 2 buffering, 3 ready, 4 ended.
        if (!isInRepeatMode && playbackState == 2) {
            activity.progressSpinner.setVisibility(View.VISIBLE);
        } else if (!isInRepeatMode && playbackState == 3) {
            activity.progressSpinner.setVisibility(View.INVISIBLE);
            activity.updatePlayPauseIcon(activity.mediaController.a0());
        } else if (playbackState == 4) {
            activity.mediaController.l(0);
            activity.mediaController.o();
            activity.mediaController.m(false);
            activity.playPauseButton.setImageResource(R.drawable.play);
            activity.seekBar.setProgress(0);
            // At the end, both labels show the full length rather than 0:00.
            activity.timeLabel.setText(MediaPlayerActivityNew.formatTime(activity.playbackState));
            activity.durationLabel.setText(MediaPlayerActivityNew.formatTime(activity.playbackState));
            activity.progressSpinner.setVisibility(View.GONE);
            // Reaching the end of the media also stops any recording in progress.
            activity.stopRecording();
        } else if (!isInRepeatMode && playbackState == 1) {
            activity.progressSpinner.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * This callback and all those below are no-ops in every mode.
     */
    @Override
    public void F(boolean isLoading) {
    }

    @Override
    public void q(List cues) {
    }

    @Override
    public void a(int audioSessionId) {
    }

    @Override
    public void c(long seekBackIncrementMs) {
    }

    @Override
    public void i(long seekForwardIncrementMs) {
    }

    @Override
    public void A(e1_2 myTimeline) {
    }

    @Override
    public void D(i0_2 mediaItem) {
    }

    @Override
    public void E(l0_2 mediaMetadata) {
    }

    @Override
    public void u(c1_2 playbackParameters) {
    }

    @Override
    public void l(Metadata metadata) {
    }

    @Override
    public void m(boolean skipSilence) {
    }

    @Override
    public void v(float volume) {
    }

    @Override
    public void N(v1.c_2 cueGroup) {
    }

    @Override
    public void n() {
    }

    @Override
    public void R(int state, boolean skipSilence) {
    }

    @Override
    public void I(d0_2 commands) {
    }

    @Override
    public void Q(d0_2 commands) {
    }

    @Override
    public void b(int positionDiscontinuityReason, b0_2 oldPosition) {
    }

    @Override
    public void e(boolean status) {
    }

    @Override
    public void o(boolean isCCEnabled) {
    }

    @Override
    public void g(t1.c_2 cue) {
    }

    @Override
    public void d(h1_2 trackSelection) {
    }

    @Override
    public void H(int width, int height) {
    }

    @Override
    public void C(t1.i_2 status) {
    }

    @Override
    public void w(w0_2 timeline, int reason) {
    }

    @Override
    public void z(long value) {
    }

    @Override
    public void f(int value) {
    }

    @Override
    public void j0(int playbackSuppressionReason) {
    }

    @Override
    public void L(k0_2 deviceInfo) {
    }
}
