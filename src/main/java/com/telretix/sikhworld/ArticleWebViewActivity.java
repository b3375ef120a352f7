/*
 * Loads the address passed as "news_url" in a WebView with JavaScript, DOM storage and pinch zoom
 * enabled, and titles the action bar with "news_title". Page and chrome events go to
 * PageLoadClient and WebChromeHandler, both constructed with this activity. Back steps through the
 * WebView's history before leaving the activity.
 */
package com.telretix.sikhworld;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.telretix.sikhworld.PageLoadClient;
import com.telretix.sikhworld.common.BannerAdManager;

public class ArticleWebViewActivity extends AppCompatActivity {
    public WebView webView;
    public ProgressBar progressBar;
    public String url, title;
    public ActionBar actionBar;
    public Object bannerAd;

    @Override
    public final void onBackPressed() {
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

        actionBar = getSupportActionBar();

        // The title is stored in the field and set on the action bar in one step.
        actionBar.setTitle(title=getIntent().getStringExtra("news_title"));

        url = getIntent().getStringExtra("news_url");

        BannerAdManager adMgr = new BannerAdManager();
        bannerAd = adMgr.loadBanner(this, (LinearLayout) findViewById(R.id.linearLayout));
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.webview);

        WebChromeClient webChromeClient = new WebChromeHandler(this, 0);
        webView.setWebChromeClient(webChromeClient);
        WebViewClient webViewClient = new PageLoadClient(1, this);
        webView.setWebViewClient(webViewClient);

        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        // Built-in zoom stays on for pinch gestures while the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);
        // Long presses on the page go to LongClickBlocker.
        webView.setOnLongClickListener(new LongClickBlocker(0));
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDefaultTextEncodingName("utf-8");

        // The URL is loaded only after all settings and clients are in place, so the first page
        // uses them.
        webView.loadUrl(url);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The banner is destroyed only when loadBanner returned a com.facebook.ads.AdView.
        if( bannerAd != null&&(bannerAd instanceof AdView))
            ((AdView)bannerAd).destroy();
    }
}
