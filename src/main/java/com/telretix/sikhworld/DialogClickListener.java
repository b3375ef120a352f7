/*
 * Handles clicks for several unrelated dialogs in one class, choosing behaviour by the type code
 * given at construction and casting target to the matching object. Depending on that code it
 * cancels an audio download, saves the reading position and closes the page-curl reader, handles
 * the video plugin prompt, opens the Dasam Granth web page in the chosen language, stops the audio
 * service, closes a popup web view or releases the ringtone player. Each type expects one
 * particular target class.
 */
package com.telretix.sikhworld;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.telretix.sikhworld.mediacenter.AudioPlayerService;

import app.version.ObjectWrapper;

public final class DialogClickListener implements DialogInterface.OnClickListener
{
    /**
     * type selects the branch and target must be the class that branch casts to, or onClick throws
     * ClassCastException.
     */
    public final int type;
    public final Object target;

    public DialogClickListener(int type, Object target)
    {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        switch (this.type)
        {
            case 0:
                dialog.dismiss();
                ((AudioDownloadTask) this.target).cancel(true);
                break;

            case 1:
                // Save the current page position before leaving the curl view
                CurlActivity curlActivity = (CurlActivity) this.target;
                // A position is saved only between the first and last page, so with 10 pages
                // indices 1 to 8 are kept.
                if (curlActivity.curlView.getCurrentIndex() != 0
                        && curlActivity.curlView.getCurrentIndex() < curlActivity.pageList.size() - 1) {

                    String bani = curlActivity.pageList.get(curlActivity.curlView.getCurrentIndex()).toString();

                    // Theory of the code:
                    // We are reading the first 4 words of the current viewed page, and thereafter,
                    // we are saving it for retrieval later.

                    int index = 0;
                    // Each pass moves one past the last space and finds the next one. For "ab cd
                    // ef gh ij" index goes 2, 5, 8, 11, giving "ab cd ef gh". With fewer than four
                    // spaces index becomes -1 and nothing is saved.
                    for (int pos = 0; pos <= 3; pos++) {
                        index += 1;
                        index = bani.indexOf(" ", index);
                        if (index == -1) {
                            break;
                        }
                    }
                    if (index > 0) {

                        bani = bani.substring(0, index);

                        curlActivity.prefsEditor = new ObjectWrapper(15, curlActivity);

                        // The snippet is stored under the bani tag, in a preferences file of that
                        // name, where renderPage looks for it and clears it on the next open.
                        SharedPreferences.Editor editor = curlActivity.getSharedPreferences(curlActivity.bani.Tag,
                                Context.MODE_PRIVATE).edit();
                        editor.putString(curlActivity.bani.Tag, bani);
                        editor.commit();

                        curlActivity.prefsEditor = null;
                    }
                }

                // The reader closes whether or not a position was saved.
                curlActivity.finish();
                break;

            case 2:
                GridViewActivity gridViewActivity = (GridViewActivity) this.target;
                // The positive button opens the plugin's store page and then falls through to
                // dismiss the dialog as well; the negative button only dismisses it.
                switch(which)
                {
                    case DialogInterface.BUTTON_POSITIVE:
                        gridViewActivity.startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=com.telretix.sikhworld.video.plugin")));
                    case DialogInterface.BUTTON_NEGATIVE:
                        gridViewActivity.dialog.dismiss();
                        break;
                }
                break;

            case 3:
                HomeActivity homeActivity = (HomeActivity) this.target;
                Intent intent = new Intent(homeActivity, DasamWebActivity.class);
                // which is the zero-based index of the chosen list item, so the second item sends
                // lang "2".
                intent.putExtra("lang", "" + (which + 1));
                intent.putExtra("title", "Sri Dasam Granth Sahib Ji");
                homeActivity.startActivity(intent);
                break;

            case 4:
                LiveKirtan liveKirtan = (LiveKirtan) this.target;
                liveKirtan.stopService(new Intent(liveKirtan, AudioPlayerService.class));
                // A null dialog is skipped, and any exception from dismiss is ignored after the
                // service has been stopped.
                if (dialog != null)
                    try	{
                        dialog.dismiss();
                    } catch (Exception e) {}
                break;

            case 5:
                MatrimonyWebViewActivity matrimonyWebViewActivity = (MatrimonyWebViewActivity) ((WebChromeHandler) this.target).activity;
                matrimonyWebViewActivity.webView.destroy();
                // The popup web view is destroyed and the field is pointed back at the layout's
                // main web view.
                matrimonyWebViewActivity.webView = matrimonyWebViewActivity.findViewById(R.id.webview); // back to the page under the popup
                dialog.dismiss();
                break;

            default:
                // The player is stopped only while it is playing, then released and cleared so it
                // is not reused, before the dialog is cancelled.
                final RingtoneActivity ringtoneActivity = (RingtoneActivity) this.target;
                if(ringtoneActivity.mediaPlayer!=null){
                    if(ringtoneActivity.mediaPlayer.isPlaying()){
                        ringtoneActivity.mediaPlayer.stop();
                    }
                    ringtoneActivity.mediaPlayer.release();
                    ringtoneActivity.mediaPlayer = null;
                }
                dialog.cancel();
                break;
        }
    }
}
