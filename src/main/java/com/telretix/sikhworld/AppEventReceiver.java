/*
 * Acts on a broadcast by changing the object it was registered for. kind decides both how owner is
 * cast and what is done, so owner must match it: BackgroundService for 9, MediaPlayerActivityNew
 * for 11, YoutubeWebActivity for 12 and SggsActivity for 13. A mismatch throws ClassCastException.
 */
package com.telretix.sikhworld;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.media3.common.Player;

import com.telretix.sikhworld.mediacenter.MediaPlayerActivityNew;
import com.telretix.sikhworld.mediacenter.YoutubeWebActivity;
import com.telretix.sikhworld.sggs.SggsActivity;

/**
 * Broadcasts the app sends itself: 9 download cancel, 11 repeat state changed, 12 YouTube page
 * events, 13 offline download progress. Other kinds ignore the broadcast.
 */
public final class AppEventReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object owner;

    public AppEventReceiver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 9:
                ((BackgroundService) owner).cancelled = true;
                break;
            case 11: {
                MediaPlayerActivityNew activity = (MediaPlayerActivityNew) owner;
                // The repeat mode is read from the controller when the broadcast arrives, not from
                // the intent. Only REPEAT_MODE_ONE shows rpt_pressed; off and repeat-all both show
                // rpt.
                activity.repeatButton.setImageResource(activity.mediaController.getRepeatMode() == Player.REPEAT_MODE_ONE ? R.drawable.rpt_pressed : R.drawable.rpt);
                break;
            }
            case 12: {
                // 0 is the end of the video and 100 a player error: both close the page.
                String event = intent.getStringExtra("youtube_change_event");
                if ("0".equals(event) || "100".equals(event)) ((YoutubeWebActivity) owner).finish();
                break;
            }
            case 13: {
                SggsActivity activity = (SggsActivity) owner;
                int progress = intent.getIntExtra("Progress", 0);
                // A missing Progress extra reads as 0 and just resets the bar. A negative value,
                // e.g. -1, closes the dialog with the no-internet toast, and 1430 or more closes
                // it with the completion toast. Values in between, e.g. 700, only move the bar.
                if (progress < 0 || progress >= 1430) {
                    activity.progressDialog.dismiss();
                    Toast.makeText(activity, progress < 0 ? "Download stopped: no internet connection." : "Download complete.", Toast.LENGTH_SHORT).show();
                } else {
                    activity.progressDialog.setProgress(progress);
                }
                break;
            }
        }
    }
}
