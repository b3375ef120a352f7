/*
 * Handles clicks on the classic player's buttons, with the button's role fixed by the action given
 * at construction: 0 for play, pause or stop, 1 for the loop toggle, and any other value for the
 * record toggle. It reads and flips static flags on AudioPlayerService (paused, looping,
 * recording, currentAudio). It drives that service either by restarting it with the activity's
 * serviceIntent or by sending the activity's prepared local broadcast intents. Button images are
 * set here from the flag values as they stand before the service reacts.
 */
package com.telretix.sikhworld.mediacenter;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.telretix.sikhworld.R;
import com.telretix.sikhworld.common.CommonUtils;

public final class MediaPlayerControlListener implements View.OnClickListener {
    /**
     * Selects the onClick branch; values other than 0 and 1 all fall to recording.
     */
    public final int action;
    public final MediaPlayerActivity activity;

    public MediaPlayerControlListener(MediaPlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                if (activity.isServiceRunning() && AudioPlayerService.currentAudio != null) {
                    // The icon shows the state after the click: while playing it switches to the
                    // play image because a pause is about to be sent, and while paused it switches
                    // to the pause image.
                    if (!AudioPlayerService.paused) {
                        activity.playButton.setImageResource(R.drawable.btn_play);
                    } else {
                        activity.playButton.setImageResource(R.drawable.btn_pause);
                    }
                    activity.recordButton.setImageResource(R.drawable.player_record);
                    activity.recordMessage.setVisibility(View.GONE);

                    if (activity.currentAudio != null && activity.isServiceRunning()) {
                        // The same serviceIntent is reused between clicks, so the pause command
                        // must be removed explicitly when resuming; otherwise a "pause" extra from
                        // an earlier click would still be on it.
                        activity.serviceIntent.putExtra("audioobject", activity.currentAudio);

                        if (!AudioPlayerService.paused) {
                            activity.serviceIntent.putExtra("com.telretix.sikhworld.musicservicecommand", "pause");
                        } else if (activity.serviceIntent.hasExtra("com.telretix.sikhworld.musicservicecommand")) {
                            activity.serviceIntent.removeExtra("com.telretix.sikhworld.musicservicecommand");
                        }
                        // From Android O on, a service started while the app may be in the
                        // background has to be started as a foreground service.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            androidx.core.content.ContextCompat.startForegroundService(activity, activity.serviceIntent);
                        } else {
                            activity.startService(activity.serviceIntent);
                        }
                    } else {
                        activity.startPlayback();
                    }
                } else if (activity.isServiceRunning()) {
                    activity.stopAudioService();
                    activity.playButton.setImageResource(R.drawable.btn_play);
                    activity.recordButton.setImageResource(R.drawable.player_record);
                    activity.recordMessage.setVisibility(View.GONE);

                    if (AudioPlayerService.currentAudio != null) {
                        if (AudioPlayerService.currentAudio.deleteFile)
                            activity.finish();
                    }
                } else {
                    if (AudioPlayerService.currentAudio != null) {
                        // startPlayback registers the seek-progress and general-action receivers.
                        activity.startPlayback();
                    }
                }
                break;
            case 1:
                // The flag is flipped before the broadcast is sent, so anything reading it on
                // receipt of loopIntent sees the new value.
                AudioPlayerService.looping = (!AudioPlayerService.looping);
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).sendBroadcast(activity.loopIntent);
                activity.updateRepeatButton(true);
                break;
            default:
                boolean canrecord = true;
                // Storage permissions are checked only on API 23 through 28; below 23 they are
                // granted at install, and from 29 on this check is skipped.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if ((androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) != PackageManager
                                .PERMISSION_GRANTED || (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission
                                .READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                            androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission
                                    .WRITE_EXTERNAL_STORAGE, Manifest.permission
                                    .READ_EXTERNAL_STORAGE}, 1);
                            canrecord = false;
                            // requestPermissions returns before the user answers, so this recheck
                            // sees the permission state as it was when the dialog opened; while
                            // still denied, the user is told to grant it and tap again.
                            if ((androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) == PackageManager
                                    .PERMISSION_GRANTED && (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission
                                    .READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                                canrecord = true;
                            } else {
                                Toast.makeText(activity, "Please grant the permission and try again.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                if (canrecord) {
                    if (activity.isServiceRunning()) {
                        // The storage check applies only when starting a recording; stopping one
                        // is allowed even if external storage is not mounted.
                        if (!AudioPlayerService.recording && !CommonUtils.isExternalStorageMounted()) {
                            Toast.makeText(activity.getApplicationContext(), "SD card is not ready.", Toast.LENGTH_LONG).show();
                        } else {
                            AudioPlayerService.recording = !(AudioPlayerService.recording);

                            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).sendBroadcast(activity.recordIntent);
                            activity.updateRecordButton(true);
                        }
                    } else {
                        Toast.makeText(activity.getApplicationContext(), "No Media to record.", Toast.LENGTH_SHORT).show();
                    }
                }
        }
    }
}
