/*
 * Handles a button press in a dialog shown over SggsCurlActivity, with the behaviour chosen by the
 * mode passed at construction. Mode 0 restarts the activity's loader 0 with the activity as
 * callbacks. Mode 1 does the same after setting both ang fields to 1. Any other mode finishes the
 * activity. Both loader branches then dismiss the dialog.
 */
package com.telretix.sikhworld.sggs;

import android.content.DialogInterface;

import androidx.loader.app.LoaderManager;

public final class CurlDialogClickListener  implements DialogInterface.OnClickListener{
    public final int mode;
    public final SggsCurlActivity activity;

   public CurlDialogClickListener(SggsCurlActivity sggsCurlActivityNew, int mode) {
        super();
        this.mode = mode;
        activity = sggsCurlActivityNew;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                // forceLoad makes the restarted loader begin its background load at once instead
                // of waiting for its start hook.
                LoaderManager.getInstance(activity).restartLoader(0, null, activity).forceLoad();
                dialog.dismiss();
                break;

            case 1:
                // Both ang fields are set to 1 before the restart, so the loader runs with them
                // already at the first ang.
                activity.currentAng = 1;
                activity.targetAng = 1;
                LoaderManager.getInstance(activity).restartLoader(0, null, activity).forceLoad();
                dialog.dismiss();
                break;

            default:
                // Get the page break info.
                if (activity.curlView.getCurrentIndex() != 0
                        && activity.curlView.getCurrentIndex() < activity.pageList.size() - 1) {
                    String text = activity.pageList.get(
                            activity.curlView.getCurrentIndex())
                            .toString();
                    int indexNText = 0;
                    for (int i = 0; i < 4; i++) {
                        ++indexNText;
                        indexNText = text.indexOf(" ", indexNText);

                        if (indexNText != -1) {
                        } else {
                            break;
                        }
                    }

                }

                activity.finish();
                break;
        }
    }

}
