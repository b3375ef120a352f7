/*
 * Shows a fixed remote page in a WebView, with a progress bar and a banner ad. The back key steps
 * back through the page's history before leaving the activity. onDestroy destroys the banner when
 * it is an AdView.
 */
package com.telretix.sikhworld;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

import com.facebook.ads.AdView;
import com.telretix.sikhworld.PageLoadClient;
import com.telretix.sikhworld.common.BannerAdManager;

public class QutWbAct extends AppCompatActivity {
    public WebView webView;
    public ProgressBar progressBar;
    public Object adView;

    @Override
    public final void onBackPressed() {
        // Back moves through the WebView's history first and only leaves the activity once there
        // is no earlier page.
        if (webView.canGoBack()) {

            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Live Gurbani Quotes");

        LinearLayout layout = findViewById(R.id.linearLayout);

        BannerAdManager bannerAdManager = new BannerAdManager();
        adView = bannerAdManager.loadBanner(this, layout);

        progressBar = findViewById(R.id.progressBar);


        webView = findViewById(R.id.webview);

        // Page progress goes to a WebChromeHandler and page loading to a PageLoadClient; both are
        // given this activity.
        webView.setWebChromeClient(new WebChromeHandler(this, 7));
        webView.setWebViewClient(new PageLoadClient(8, this));

        WebSettings webViewSettings = webView.getSettings();

        // Built-in zoom is enabled, but setSupportZoom(false) and the hidden zoom controls below
        // keep pinch zoom and the on-screen buttons from showing.
        webViewSettings.setBuiltInZoomControls(true);

        webViewSettings.setJavaScriptEnabled(true);
        webViewSettings.setSupportZoom(false);
        webView.getSettings().setDisplayZoomControls(false);
        // A LongClickBlocker is set as the long-click listener.
        webView.setOnLongClickListener(new LongClickBlocker(7));

        // enable storage
        webViewSettings.setDomStorageEnabled(true);
        webViewSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webViewSettings.setDefaultTextEncodingName("utf-8");

        // The cache is cleared, disk files included, right before loading, so each launch fetches
        // the page again rather than showing a stored copy.
        webView.clearCache(true);
        webView.loadUrl("https://quotes-site.example//livekirtan/");

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adView != null && adView instanceof AdView)
            ((AdView) adView).destroy();
    }

}
