/*
 * Handles the option chosen in the ringtone dialog for the row fixed at construction, decrypting
 * that row's text into a playback source. "Play audio" (0) opens a status dialog closed only
 * through its Cancel button, posts DeferredUiAction code 2, replaces any earlier MediaPlayer and
 * prepares a new one asynchronously with the activity as its prepared and completion listener.
 * "Set as Ringtone" (1) hands the source, the title plus ".mp3" and the position to AsyncWorkTask
 * code 0. "Cancel" (2) does nothing further.
 */
package com.telretix.sikhworld;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.Toast;

import com.telretix.sikhworld.model.clsArticle;

import java.io.IOException;
import java.util.List;

public final class RingtoneOptionClickListener implements DialogInterface.OnClickListener {

    public final ItemClickDispatcher parent;
    public final int index;

    public RingtoneOptionClickListener(ItemClickDispatcher parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int position) {
        final RingtoneActivity activity = (RingtoneActivity) parent.activity;
        final List<clsArticle> ringtones = activity.ringtones;
        String ringTone = null;
        final int index = this.index;
        // index is the list row from the dispatcher; decryption runs for every option, Cancel
        // included.
        clsArticle article = ringtones.get(index);

        ringTone = DataUtils.decryptString(article.text);
        if (position == 0) {
            String alarmName = ringtones.get(index).title;


            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(alarmName);
            builder.setIcon(R.drawable.icon_set);
            builder.setMessage("Loading...").setCancelable(false)
                    .setNegativeButton("Cancel", new DialogClickListener(6, activity));
            activity.statusDialog = builder.create();
            activity.statusDialog.show();

            // A Handler created here is bound to the UI thread's looper, so the posted action runs
            // only after this click returns.
            Handler handler = new Handler();
            Runnable playpause = new DeferredUiAction(activity, 2);
            handler.post(playpause);

            // Stops and releases the earlier player so only one plays and its resources are freed
            // before the new one is made.
            if (activity.mediaPlayer != null) {
                if (activity.mediaPlayer.isPlaying())
                    activity.mediaPlayer.stop();
                activity.mediaPlayer.release();
                activity.mediaPlayer = null;
            }

            activity.mediaPlayer = new MediaPlayer();
            activity.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // On these exceptions playback does not start. All are logged, and IOException also
            // closes the dialog and shows a message.
            try {
                activity.mediaPlayer.setDataSource(ringTone);

                activity.mediaPlayer.prepareAsync(); // prepare asynchronously so the UI thread is not blocked

                // The activity receives the onPrepared and onCompletion callbacks.
                activity.mediaPlayer.setOnCompletionListener(activity);
                activity.mediaPlayer.setOnPreparedListener(activity);

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                // removeCallbacks cancels the posted action only if it has not run yet.
                handler.removeCallbacks(playpause);
                activity.statusDialog.dismiss();
                Toast.makeText(activity.getApplicationContext(), "Failed to complete task. Please try again later", Toast.LENGTH_SHORT).show();
            }
        } else if (position == 1) {

            try {
                // Arguments are the decrypted source, the file name built from the title, and the
                // option position as a string, which is "1" on this path.
                new AsyncWorkTask(0, activity).execute(ringTone, article.title + ".mp3", "" + position);
            } catch (Exception e) {
                Toast.makeText(activity.getApplicationContext(), "Failed to complete task. Please try again later", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
