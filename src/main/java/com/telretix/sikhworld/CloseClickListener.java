/*
 * Closes things on tap. As a dialog button it broadcasts DOWNLOAD_CANCEL_EVENT locally and
 * dismisses the dialog; as a view listener it finishes activity. Neither method reads kind, so the
 * action depends only on where the listener is attached.
 */
package com.telretix.sikhworld;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 1: the Cancel button of the offline download dialog stops the download; 10: a back button
 * closes its screen.
 */
public final class CloseClickListener implements DialogInterface.OnClickListener, View.OnClickListener {
    public final int kind;
    public final Activity activity;

    public CloseClickListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("DOWNLOAD_CANCEL_EVENT"));
        dialog.dismiss();
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
