/*
 * Handles clicks on the Media3-based player's buttons through the activity's MediaController, with
 * the action fixed at construction: 0 play or pause, 1 skip forward, 2 repeat toggle, 3 record
 * toggle, and any other value skip back. Seeks and the repeat toggle act only while the controller
 * reports playing. Recording state lives on the activity in its recording flag, recordingThread
 * and stopRecording method, and the stream is copied on a background thread.
 */
package com.telretix.sikhworld.mediacenter;

import android.view.View;
import android.widget.Toast;

import androidx.media3.common.Player;
import androidx.media3.session.MediaController;

import com.telretix.sikhworld.R;

public final class MediaPlayerNewControlListener implements View.OnClickListener {
    public final int action;
    public final MediaPlayerActivityNew activity;

    public MediaPlayerNewControlListener(MediaPlayerActivityNew activity, int action) {
        this.action = action;
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // The static flag is set to true on every play or pause click, including a pause.
                MediaPlayerActivityNew.isPlayingMedia = true;
                if (activity.mediaController.isPlaying()) {
                    // Pause through the controller implementation once it is connected.
                    MediaController controller = activity.mediaController;
                    controller.pause();
                } else {
                    activity.mediaController.play();
                }
                break;
            case 1:
                if (activity.mediaController.isPlaying()) {
                    long currentPosition, duration;
                    currentPosition = activity.mediaController.getCurrentPosition();
                    final long FORWARD_TIME_MS = 5000L;
                    // Forward skip is dropped rather than clamped when it would pass the end; at
                    // 58000 ms of a 60000 ms item the target 63000 exceeds the duration, so no
                    // seek happens.
                    currentPosition += FORWARD_TIME_MS;
                    duration = activity.mediaController.getDuration();
                    if (currentPosition <= duration) {
                        activity.mediaController.seekTo(currentPosition);
                    }
                }
                break;
            case 2:
                if (activity.mediaController.isPlaying()) {
                    int repeatMode = activity.mediaController.getRepeatMode();
                    // Only REPEAT_MODE_OFF and REPEAT_MODE_ONE are toggled; any other repeat mode
                    // leaves the button and the mode unchanged.
                    if (repeatMode == Player.REPEAT_MODE_OFF) {
                        activity.mediaController.setRepeatMode(Player.REPEAT_MODE_ONE);
                        activity.repeatButton.setImageResource(R.drawable.rpt_pressed);
                        Toast.makeText(activity.getApplicationContext(), "Repeat mode is ON", Toast.LENGTH_SHORT).show();
                    } else if (repeatMode == Player.REPEAT_MODE_ONE) {
                        activity.mediaController.setRepeatMode(Player.REPEAT_MODE_OFF);
                        activity.repeatButton.setImageResource(R.drawable.rpt);
                        Toast.makeText(activity.getApplicationContext(), "Repeat mode is OFF", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 3:
                // A click while recording always stops it, whether or not the controller is
                // playing.
                if (activity.recording) {
                    activity.stopRecording();
                } else {
                    if (activity.mediaController.isPlaying()) {
                        if (activity.recording)
                            activity.stopRecording();
                        boolean isCurrentMediaLiveStreaming = activity.mediaController.isCurrentMediaItemLive();
                        // Recording is offered only when isCurrentMediaItemLive() reports the
                        // current media as live streaming.
                        if (!isCurrentMediaLiveStreaming) {
                            Toast.makeText(activity, "You can only record live streaming...", Toast.LENGTH_LONG).show();
                        } else {
                            // The flag is set before the thread starts, so a second click stops
                            // the recording even if the stream has not opened yet.
                            activity.recording = true;
                            activity.recordingThread = new Thread(() -> {
                                    // The stream is read from the item's URL into an encrypted
                                    // file under SikhWorldAudio.
                                    try {
                                        // Both opening the URL and writing happen on this thread;
                                        // a malformed URL also raises an IOException here and
                                        // lands in the same handler.
                                        MediaPlayerActivityNew.writeEncryptedRecording(activity, new java.net.URL(activity.audioTemplate.url).openStream());
                                    } catch (java.io.IOException e) {
                                        // Failure handling moves to the UI thread so the toast can
                                        // be shown there; the flag is rechecked since a click may
                                        // already have stopped the recording.
                                        activity.runOnUiThread(() -> {
                                            if (activity.recording)
                                                activity.stopRecording();
                                            Toast.makeText(activity, "Recording failed.", Toast.LENGTH_LONG).show();
                                        });
                                    }
                            }, "Recorder Thread");
                            activity.recordingThread.start();
                            Toast.makeText(activity, "Recording has been started.", Toast.LENGTH_SHORT).show();
                            // The stop image is shown as soon as the thread is started, before any
                            // data is read.
                            activity.recordButton.setImageResource(R.drawable.rec_stop);
                        }
                    }
                }
                break;
            default:
                if (activity.mediaController.isPlaying()) {
                    long currentPosition, duration;
                    currentPosition = activity.mediaController.getCurrentPosition();
                    final long REWIND_TIME_MS = 5000L;
                    // Rewind is clamped at the start: at 3000 ms the target -2000 is replaced by
                    // 0.
                    currentPosition -= REWIND_TIME_MS;
                    if (currentPosition >= 0) {
                        activity.mediaController.seekTo(currentPosition);
                    } else {
                        activity.mediaController.seekTo(0);
                    }
                }
        }
    }
}
