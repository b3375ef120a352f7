/*
 * Turns a confirmed share dialog into a share intent. After the storage check, each part marked in
 * selected is rendered to an image through SangrandHukumnamaWebActivity.renderShareImage. The Uris
 * that come back are collected, and a chooser is started with one or several images. Selected is
 * read at click time, so flags changed on the array after construction still count.
 */
package com.telretix.sikhworld;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.widget.Toast;

import java.util.ArrayList;

public final class HukumnamaShareListener implements DialogInterface.OnClickListener {
    /**
     * Index 0 is the hukumnama text, 1 the commentary and 2 the translation; at least three
     * entries are required.
     */
    public final boolean[] selected;
    public final SangrandHukumnamaWebActivity activity;
    public final String text, heading, commentary, translation;

    public HukumnamaShareListener(SangrandHukumnamaWebActivity activity, boolean[] selected, String text, String heading, String commentary, String translation) {
        this.activity = activity;
        this.selected = selected;
        this.text = text;
        this.heading = heading;
        this.commentary = commentary;
        this.translation = translation;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // the share images need storage to be written to
        if (!new app.wrapper.ProxyCallback(18, activity).requestStoragePermission()) {
            Toast.makeText(activity.getApplicationContext(), "You do not have SD card installed.\nHukumnama cannot be shared.", Toast.LENGTH_LONG).show();
            return;
        }
        // With no part selected nothing is rendered or shared.
        if (selected[0] || selected[1] || selected[2]) {
            ArrayList<Uri> uris = new ArrayList<>();
            Uri uri;
            if (selected[0]) {
                // &lt; entities in the text are turned back into < before rendering.
                uri = SangrandHukumnamaWebActivity.renderShareImage(activity, "hukmnwmw\n\n", text.replace("&lt;", "<"), 1, "sangrand_sikhworld_hukumnama", heading);
                // A null Uri means that image was not produced; it is skipped, so fewer images
                // than selected parts can be shared.
                if (uri != null)
                    uris.add(uri);
            }
            if (selected[1]) {
                uri = SangrandHukumnamaWebActivity.renderShareImage(activity, "hukmnwmw\n\n", commentary, 1, "sangrand_sikhworld_hukumnama_vyakhya", heading);
                if (uri != null)
                    uris.add(uri);
            }
            if (selected[2]) {
                String input;
                // An empty or null heading gives a blank second line instead, so the translation
                // header has two lines before the body either way.
                if (heading == null || heading.equals(""))
                    input = "Sangrand Hukumnama\n\n";
                else
                    input = "Sangrand Hukumnama\n" + heading + "\n";
                uri = SangrandHukumnamaWebActivity.renderShareImage(activity, input, translation, 2, "sangrand_sikhworld_hukumnama_translation", heading);
                if (uri != null)
                    uris.add(uri);
            }
            // If every render failed, no intent is started.
            if (uris.size() != 0) {
                Intent shareIntent = new Intent();
                // One image goes out as ACTION_SEND with a single Uri; two or three need
                // ACTION_SEND_MULTIPLE, where the stream and text extras are lists.
                if (uris.size() == 1) {
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Hukumnama is shared by Sikh world Mobile App. Download today from Google Play or visit https://play.google.com/store/apps/details?id=com.example.sikhworld. ");
                } else {
                    shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                    ArrayList<String> texts = new ArrayList<>();
                    texts.add("Hukumnama is shared by Sikh world Mobile App. Download today from Google Play or visit https://play.google.com/store/apps/details?id=com.example.sikhworld. ");
                    shareIntent.putStringArrayListExtra(Intent.EXTRA_TEXT, texts);
                }
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Hukumnama");
                shareIntent.setType("image/*");
                Intent sIntent = Intent.createChooser(shareIntent, "Share Hukumnama");
                // The new VmPolicy has no checks enabled and replaces whatever policy was set, so
                // StrictMode does not object to the Uris handed to the chooser.
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                activity.startActivity(sIntent);
            }
        }
    }
}
