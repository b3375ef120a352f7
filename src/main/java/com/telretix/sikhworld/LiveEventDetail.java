/*
 * Shows a live event's detail page: onCreate() reads the event id from the liveeventdbid extra,
 * adds a banner ad, enables JavaScript and DOM storage on the WebView, clears its cache and loads
 * a fixed service URL with the id appended. Back steps through the WebView's history before
 * leaving.
 */
package com.telretix.sikhworld;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.telretix.sikhworld.common.BannerAdManager;

public class LiveEventDetail extends AppCompatActivity {
    public WebView webView;
    public String eventId;
    public Object adView;

    @Override
    public final void onBackPressed() {
        if (webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_web_view);
        getSupportActionBar();
        eventId = getIntent().getStringExtra("liveeventdbid");

        LinearLayout adLinearLayout = findViewById(R.id.linearLayout);
        BannerAdManager bannerAdManager = new BannerAdManager();
        adView = bannerAdManager.loadBanner(this, adLinearLayout);

        webView = findViewById(R.id.webview);
        webView.setWebChromeClient(new ProgressChromeClient(this));
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        // Stops pinch-zoom
        webSettings.setSupportZoom(false);
        webView.getSettings().setDisplayZoomControls(false);

        webView.setOnLongClickListener(new LongClickBlocker(4));
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDefaultTextEncodingName("utf-8");

        // clearCache(true) also deletes disk cache files, so this load does not reuse a stored
        // copy of an earlier page.
        webView.clearCache(true);

        // If the extra is missing, eventId is null and string concatenation appends the text null
        // to the path.
        String url = "https://service.appserver.example/AppService/GetLiveEventDetail/" + eventId;
        webView.loadUrl(url);
    }

    /* onDestroy */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (null!=adView) {
            if (adView instanceof AdView) ((AdView) adView).destroy();
        }
    }

}
