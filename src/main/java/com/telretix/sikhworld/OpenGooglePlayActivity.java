/*
 * Tries the market: link first, so the Play Store app opens it; if no activity can handle that
 * link, it falls back to the store's web page. Either way the activity finishes at once and never
 * shows a layout.
 */
package com.telretix.sikhworld;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Push target OPEN_GOOGLEPLAY: opens the app's Play Store page and closes.
 */
public class OpenGooglePlayActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
        finish();
    }
}
