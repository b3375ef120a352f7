package com.telretix.sikhworld.mediacenter;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.media3.session.y_2;
import androidx.media3.session.z_2;

import com.telretix.sikhworld.R;

/**
 * action picks the button: 0 is play/pause, 1 skips forward 5 s, 2 is repeat, 3 is record, and any
 * other value rewinds 5 s.
 */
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
                // This flag is set on every tap, whichever branch runs.
                MediaPlayerActivityNew.isPlayingMedia = true;
                if (activity.mediaController.a0()) {
                    // Pause through the controller implementation once it is connected.
                    z_2 controller = activity.mediaController;
                    controller.p();
                    y_2 impl = controller.c;
                    if (!impl.Y()) {
                        w1.b_2.y("The controller is not connected. Ignoring pause().");
                    } else {
                        impl.w0();
                    }
                } else {
                    activity.mediaController.W();
                }
                break;
            case 1:
                if (activity.mediaController.a0()) {
                    long currentPosition, duration;
                    currentPosition = activity.mediaController.b();
                    final long FORWARD_TIME_MS = 5000L;
                    currentPosition += FORWARD_TIME_MS;
                    duration = activity.mediaController.e();
                    // A forward skip past the end is dropped rather than clamped. At 58 s into a
                    // 60 s item, nothing happens.
                    if (currentPosition <= duration) {
                        activity.mediaController.l(currentPosition);
                    }
                }
                break;
            case 2:
                // Repeat mode 0 is off, 1 repeats the current item.
                if (activity.mediaController.a0()) {
                    int repeatMode = activity.mediaController.f();
                    // Only modes 0 and 1 are toggled; any other repeat mode leaves the button and
                    // the mode unchanged.
                    if (repeatMode == 0) {
                        activity.mediaController.n(1);
                        activity.repeatButton.setImageResource(R.drawable.rpt_pressed);
                        Toast.makeText(activity.getApplicationContext(), "Repeat mode is ON", Toast.LENGTH_SHORT).show();
                    } else if (repeatMode == 1) {
                        activity.mediaController.n(0);
                        activity.repeatButton.setImageResource(R.drawable.rpt);
                        Toast.makeText(activity.getApplicationContext(), "Repeat mode is OFF", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 3:
                if (activity.recording) {
                    activity.stopRecording();
                } else {
                    if (activity.mediaController.a0()) {
                        if (activity.recording)
                            activity.stopRecording();
                        boolean isCurrentMediaLiveStreaming = activity.mediaController.g();
                        // Recording is offered only when g() reports the current media as live
                        // streaming.
                        if (!isCurrentMediaLiveStreaming) {
                            Toast.makeText(activity, "You can only record live streaming...", Toast.LENGTH_LONG).show();
                        } else {
                            // The flag is set before the thread starts, so a second tap takes the
                            // stopRecording path instead of starting another thread.
                            activity.recording = true;
                            activity.recordingThread = new Thread(() -> {
                                    // Every recording targets the same fixed path on external
                                    // storage.
                                    activity.streamMediaToMp3(activity.currentMediaItem.localConfiguration.uri.toString(),
                                            Environment.getExternalStorageDirectory() + "/MyAudioRecorder/Capture.aac");
                            }, "Recorder Thread");
                            activity.recordingThread.start();
                            Toast.makeText(activity, "Recording has been started.", Toast.LENGTH_SHORT).show();
                            activity.recordButton.setImageResource(R.drawable.rec_stop);
                        }
                    }
                }
                break;
            default:
                if (activity.mediaController.a0()) {
                    long currentPosition, duration;
                    currentPosition = activity.mediaController.b();
                    final long REWIND_TIME_MS = 5000L;
                    currentPosition -= REWIND_TIME_MS;
                    // Rewind clamps at zero. At 3 s, a 5 s rewind seeks to 0.
                    if (currentPosition >= 0) {
                        activity.mediaController.l(currentPosition);
                    } else {
                        activity.mediaController.l(0);
                    }
                }
        }
    }
}
