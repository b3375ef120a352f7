package com.telretix.sikhworld;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient of the web screens: a finished page hides the screen's progressBar; kind 13 (the
 * YouTube page) then starts the video named by the "videoid" extra.
 */
public final class PageLoadClient extends WebViewClient {
    public final int kind;
    public final Activity activity;

    public PageLoadClient(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        View bar = activity.findViewById(R.id.progressBar);
        if (bar != null) bar.setVisibility(View.GONE);
        if (kind == 13) {
            view.loadUrl("javascript:loadVideo('" + activity.getIntent().getStringExtra("videoid") + "')");
        }
    }
}
