/*
 * Runs one deferred UI step chosen by type against target, which run casts to the class that step
 * needs. Type 0 records how much of an ExpandableTextView is not its inner text. Type 1 opens a
 * non-cancelable progress dialog on LiveKirtan, launches MediaPlayerActivity with the first live
 * link and unregisters the activity's broadcast receiver. Any other type shows RingtoneActivity's
 * status dialog. Pairing a type with the wrong target throws ClassCastException in run.
 */
package com.telretix.sikhworld;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.telretix.sikhworld.mediacenter.MediaPlayerActivity;
import com.telretix.sikhworld.model.AudioTemplate;
import com.telretix.sikhworld.model.ClassLiveKirtan;

public final class DeferredUiAction implements Runnable {
    public final KeyEvent.Callback target;
    public final int type;

    public DeferredUiAction(KeyEvent.Callback target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                ExpandableTextView view = (ExpandableTextView) target;
                // Both heights are 0 until layout has run, so this must execute after the view is
                // measured. For example, a 300 px view around 240 px of text gives an offset of
                // 60, which ExpandAnimation subtracts from each frame's height.
                view.heightOffset = view.getHeight() - view.textView.getHeight();
                break;
            }
            case 1: {
                LiveKirtan activity = (LiveKirtan) target;
                activity.pDialog = new ProgressDialog(activity);
                activity.pDialog.setMessage("Starting Live Kirtan, please wait...");
                activity.pDialog.setIndeterminate(false);
                activity.pDialog.setCancelable(false);
                activity.pDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogClickListener(4, activity));
                activity.pDialog.show();
                // The older player records a live stream; it starts AudioPlayerService on the
                // first channel's first sub link, and LiveKirtan.onStop then dismisses the dialog.
                ClassLiveKirtan first = activity.kirtanLinks.get(0).getSubLinks().get(0);
                AudioTemplate audio = new AudioTemplate();
                audio.IsLiveKirtan = true;
                audio.Title = first.getTitle();
                audio.url = first.getUrl();
                activity.startActivity(new Intent(activity, MediaPlayerActivity.class).putExtra("audioobject", audio));
                try {
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).unregisterReceiver(activity.broadcastReceiver);
                } catch (Exception ex) {
                    // failures here are ignored
                }
                break;
            }
            default: {
                RingtoneActivity activity = (RingtoneActivity) target;
                activity.statusDialog.show();
                break;
            }
        }
    }
}
