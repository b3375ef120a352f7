/*
 * Forwards Media3 player events either to a MediaPlayerActivityNew or to a PlaybackService, with
 * the target's kind fixed by mode. Mode 0 expects the activity. It updates the play button, seek
 * bar, time labels, spinner and control visibility, shows error messages as toasts and logs state
 * changes. Any other mode expects the service, and only logs playing changes and requests audio
 * focus when play-when-ready turns on. Each relay method casts target to the class its mode
 * expects, so a mismatched target and mode throws ClassCastException on the first such event.
 */
package com.telretix.sikhworld.mediacenter;

import android.content.ContextWrapper;
import android.view.View;
import android.widget.Toast;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import com.telretix.sikhworld.R;


public final class MediaPlayerNewEventListener implements Player.Listener {
    /**
     * 0 for the activity target; any other value for the service target.
     */
    public final int mode;
    public final ContextWrapper target;

    public MediaPlayerNewEventListener(ContextWrapper target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        switch (mode) {
            case 0:
                relayPlayingStatus(isPlaying);
                break;
            default:
                relayIsPlaying(isPlaying);
        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        switch (mode) {
            case 0:
                relayStatus(playbackState);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        switch (mode) {
            case 0:
                relayPlayerStateChange(state, playWhenReady);
                break;
        }
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int p0) {
        // Mode 0 ignores play-when-ready changes; focus is requested only by the service-side
        // listener.
        switch (mode) {
            case 0:
                break;
            default:
                relayPlayWhenReady(playWhenReady);
                break;
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        switch (mode) {
            case 0:
                relayErrorDetail(error);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException error) {
        switch (mode) {
            case 0:
                relayErrorState(error);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int positionDiscontinuityReason) {
        switch (mode) {
            case 0:
                relayPositionUpdate();
                break;
            default:
                break;
        }
    }

    private void relayErrorDetail(PlaybackException error) {
        if (error != null && error.getMessage() != null) {
            Toast.makeText(((MediaPlayerActivityNew) target).getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void relayErrorState(PlaybackException error) {
        if (error != null && error.getMessage() != null) {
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
        if (playWhenReady)
            PlaybackService.requestAudioFocus((PlaybackService) target);
    }

    private void relayPositionUpdate() {
        MediaPlayerActivityNew activity = (MediaPlayerActivityNew) target;
        // Positions are converted to whole seconds to match the seek bar scale set in
        // relayPlayingStatus; for example 125400 ms gives 125. Math.toIntExact throws
        // ArithmeticException for a position beyond int range.
        int seconds = Math.toIntExact(activity.mediaController.getCurrentPosition()) / 1000;
        activity.seekBar.setProgress(seconds);
        activity.timeLabel.setText(MediaPlayerActivityNew.formatTime(seconds));
        activity.durationLabel.setText(MediaPlayerActivityNew.formatTime(Long.valueOf(activity.mediaController.getDuration()).intValue() / 1000));
    }

    private void relayPlayingStatus(boolean isPlaying) {
        MediaPlayerActivityNew activity = (MediaPlayerActivityNew) target;
        activity.updatePlayPauseIcon(isPlaying);
        // playbackState receives the duration in whole seconds, which becomes the seek bar maximum
        // and the duration label; the time label is reset to 0:00 each time playing starts or
        // stops.
        activity.playbackState = Long.valueOf(activity.mediaController.getDuration()).intValue() / 1000;
        activity.seekBar.setMax(activity.playbackState);
        activity.timeLabel.setText("0:00");
        activity.durationLabel.setText(MediaPlayerActivityNew.formatTime(activity.playbackState));
        // Live items get the record button and lose skip and repeat, which matches
        // MediaPlayerNewControlListener allowing recording only for live media.
        if (activity.mediaController.isCurrentMediaItemLive()) {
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
        // With REPEAT_MODE_ONE active, the buffering, ready and idle branches are skipped, so the
        // spinner and play icon stay as they are; the ended branch runs in any repeat mode.
        boolean isInRepeatMode = activity.mediaController != null && activity.mediaController.getRepeatMode() == Player.REPEAT_MODE_ONE;

        MediaPlayerActivityNew.logDebug("onPlaybackStateChanged " + MediaPlayerActivityNew.stateName(activity, playbackState));
        MediaPlayerActivityNew.logDebug("isInRepeatMode " + isInRepeatMode);
        if (!isInRepeatMode && playbackState == Player.STATE_BUFFERING) {
            activity.progressSpinner.setVisibility(View.VISIBLE);
        } else if (!isInRepeatMode && playbackState == Player.STATE_READY) {
            activity.progressSpinner.setVisibility(View.INVISIBLE);
            activity.updatePlayPauseIcon(activity.mediaController.isPlaying());
        } else if (playbackState == Player.STATE_ENDED) {
            // At the end the item is rewound and held paused with playWhenReady false, so it does
            // not restart on its own; both labels then show the full duration stored in
            // playbackState, and any recording is stopped.
            activity.mediaController.seekTo(0);
            activity.mediaController.pause();
            activity.mediaController.setPlayWhenReady(false);
            activity.playPauseButton.setImageResource(R.drawable.play);
            activity.seekBar.setProgress(0);
            activity.timeLabel.setText(MediaPlayerActivityNew.formatTime(activity.playbackState));
            activity.durationLabel.setText(MediaPlayerActivityNew.formatTime(activity.playbackState));
            activity.progressSpinner.setVisibility(View.GONE);
            activity.stopRecording();
        } else if (!isInRepeatMode && playbackState == Player.STATE_IDLE) {
            activity.progressSpinner.setVisibility(View.INVISIBLE);
        }
    }
}
