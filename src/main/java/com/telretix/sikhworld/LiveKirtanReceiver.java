/*
 * Handles broadcasts for the live kirtan screen in one of two ways chosen by mode. Mode 0 reacts
 * to status words in the "message" extra. It refreshes the play buttons or, once buffering ends,
 * closes the progress display and opens the player. Any other mode appends the extra to a service
 * path and runs it through a BackgroundTask.
 */
package com.telretix.sikhworld;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.mediacenter.MediaPlayerActivity;

public final class LiveKirtanReceiver extends BroadcastReceiver {
    public final int mode;
    public final LiveKirtan kirtan;

    public LiveKirtanReceiver(LiveKirtan owner, int id) {
        mode = id;
        kirtan = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        LiveKirtan owner = kirtan;
        switch (mode) {
            case 0:
                String messageValue = intent.getStringExtra("message");

                // A missing extra or an unlisted word changes nothing.
                if (messageValue != null) {
                    if (messageValue.equals("service_destroyed")) {
                        LiveKirtan.updatePlayButtons(owner);
                    } else if (messageValue.equals("message_buffering_end")) {
                        owner.dismissProgress();

                        // open the player screen
                        Intent Intent1 = new Intent(owner, MediaPlayerActivity.class);
                        Intent1.putExtra("HideAdvertisement", true);
                        owner.startActivity(Intent1);

                        // This call must follow startActivity directly to replace the default
                        // animation with a slide up.
                        owner.overridePendingTransition(R.anim.animation_slide_in_up,
                                R.anim.animation_slide_out_up);

                    } else if (messageValue.equals("message_focus_lost")) {
                        LiveKirtan.updatePlayButtons(owner);
                    } else if (messageValue.equals("message_error_occured")) {
                        LiveKirtan.updatePlayButtons(owner);

                    } else if (messageValue.equals("message_unknown_error_occured")) {
                        LiveKirtan.updatePlayButtons(owner);
                    }
                }
                break;
            default:
                messageValue = intent.getStringExtra("message");
                try {
                    // A new task is built for each broadcast, since an AsyncTask can be executed
                    // only once.
                    AsyncTask task = new BackgroundTask(owner, 1);
                    // A missing extra is concatenated as the text null. Any exception while
                    // building or starting the task is swallowed.
                    String url = ApiClient.apiConfig.getUrl() + "/api/WebServices_V3/service/kirtanAdmin_SGPC" + messageValue;
                    task.execute(url);
                } catch (Exception ignored) {
                }

                break;
        }
    }
}
