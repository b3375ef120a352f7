/*
 * Updates the playback screen of a MediaPlayerActivity from broadcast intents, with the branch
 * fixed by the kind given at construction. Kind 0 accepts screen on and off actions and does
 * nothing with them. Kind 1 copies position and duration string extras into the time labels and
 * progress bar. Any other kind reads a "message" extra and resets or updates the play, record,
 * buffering and title views. Each branch writes straight into the activity's public view fields
 * and calls its helper methods, so those views must exist before a broadcast arrives.
 */
package com.telretix.sikhworld.mediacenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;

import com.telretix.sikhworld.R;
import com.telretix.sikhworld.common.CommonUtils;

public final class MediaPlayerBroadcastReceiver extends BroadcastReceiver {

    /**
     * Chooses the onReceive branch: 0 for screen state, 1 for progress updates, anything else for
     * messages.
     */
    public final int kind;
    public final MediaPlayerActivity activity;

    public MediaPlayerBroadcastReceiver(MediaPlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The branch depends only on kind, not on the intent's action, so a receiver built with
        // kind 1 treats every intent it gets as a progress update.
        switch (kind) {
            case 0:
                if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                    // Nothing to do when the screen turns off.
                } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                    // Nothing to do when the screen turns on.
                }
                break;
            case 1:
                try {
                    String position = intent.getStringExtra("media_current_position");
                    String duration = intent.getStringExtra("media_total_duration");
                    // Only position is null-checked; a missing duration makes Long.parseLong
                    // throw, which the catch below logs. Example: position "65000" and duration
                    // "180000" give labels formatDuration(65000) and formatDuration(180000), bar
                    // max 180000 and progress 65000.
                    if (position != null) {
                        activity.currentDurationLabel.setText(CommonUtils.formatDuration(Long.parseLong(position)));
                        activity.totalDurationLabel.setText(CommonUtils.formatDuration(Long.parseLong(duration)));

                        // The labels are set before these Integer.parseInt calls, so a value
                        // beyond int range leaves the labels updated while the bar keeps its old
                        // max and progress.
                        activity.progressBar.setMax(Integer.parseInt(duration));
                        activity.progressBar.setProgress(Integer.parseInt(position));
                    }
                } catch (Exception e) {
                    String excp = e.getMessage();
                    Log.i("sikhworld", excp);
                }
                break;
            default:
                String str = intent.getStringExtra("message");
                if (str != null) {
                    if (str.equals("message_secondry_buffering_update")) {
                        String per = intent.getStringExtra("message_secondry_buffering_update");
                        int percentage = Integer.parseInt(per);
                        // A value of 100 is skipped, so the secondary bar stays at the last lower
                        // percentage it was given.
                        if (percentage != 100) {
                            activity.progressBar.setSecondaryProgress(percentage);
                        }
                    } else if (str.equals("service_destroyed")) {
                        activity.currentDurationLabel.setText("0");
                        activity.progressBar.setMax(0);
                        activity.progressBar.setProgress(0);
                        activity.playButton.setImageResource(R.drawable.btn_play);
                        activity.recordButton.setImageResource(R.drawable.player_record);
                        activity.recordMessage.setVisibility(View.GONE);
                    } else if (str.equals("message_recording_stop")) {
                        activity.recordButton.setImageResource(R.drawable.player_record);
                        activity.recordMessage.setVisibility(View.GONE);
                    } else if (str.equals("message_buffering_started")) {
                        activity.setBufferingText("Buffering...");
                    } else if (str.equals("message_buffering_end")) {
                        activity.setBufferingText("");
                        // The service's current item is applied first, and the activity's own
                        // item, when set, then overwrites the title and subtitle.
                        if (AudioPlayerService.currentAudio != null) {
                            activity.actionBar.setTitle(AudioPlayerService.currentAudio.Title);
                            activity.actionBar.setSubtitle(AudioPlayerService.currentAudio.ParentTitle);
                        }
                        if (activity.currentAudio != null) {
                            activity.actionBar.setTitle(activity.currentAudio.Title);
                            activity.actionBar.setSubtitle(activity.currentAudio.ParentTitle);
                        }
                    } else if (str.equals("message_focus_lost")) {
                        // Unlike message_error_occured, this branch does not stop the audio
                        // service; it only unregisters the activity's receivers and resets the
                        // buttons.
                        activity.unregisterBroadcastReceiver();
                        activity.unregisterSeekReceiver();

                        activity.playButton.setImageResource(R.drawable.btn_play);
                        activity.recordButton.setImageResource(R.drawable.player_record);
                        activity.recordMessage.setVisibility(View.GONE);
                    } else if (str.equals("message_error_occured")) {
                        activity.stopAudioService();
                        activity.setBufferingText("");

                        activity.playButton.setImageResource(R.drawable.btn_play);
                        activity.recordButton.setImageResource(R.drawable.player_record);
                        activity.recordMessage.setVisibility(View.GONE);
                    } else if (str.equals("message_unknown_error_occured")) {
                        // The unknown-error case vibrates for 500 ms before stopping the service,
                        // and leaves the play and record buttons as they were, unlike the plain
                        // error case.
                        Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                        v.vibrate(500);
                        activity.stopAudioService();
                        activity.setBufferingText("");
                    } else if (str.equals("seek_completed")) {
                        activity.setBufferingText("");
                    } else if (str.equals("message_recording_duration")) {
                        String duration = intent.getStringExtra("message_recording_duration");
                        // The extra holds whole seconds, converted to milliseconds for
                        // formatDuration; for example "75" becomes 75000 before formatting.
                        int seconds = Integer.parseInt(duration);
                        activity.recordMessage.setText("Recording : " + CommonUtils.formatDuration(seconds * 1000));
                    }
                }
        }
    }
}
