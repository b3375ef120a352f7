/*
 * Shows one news article in a WebView, reading its title and URL from the "news_title" and
 * "news_url" extras set by NewsURLActivity. A banner ad is loaded into the layout and released in
 * onDestroy. JavaScript is on, zoom works by pinch only, and the back key walks the WebView
 * history before leaving.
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

public class NewsURLWebViewActivity extends AppCompatActivity {
        public WebView webView;
        public String newsTitle,newsUrl;
        public ActionBar actionBar;
        public ProgressBar progressBar;
        public Object bannerAd;

        @Override
        public void onBackPressed() {
            // Pages followed inside the article are undone one at a time before the activity
            // closes.
            if (webView.canGoBack())
                webView.goBack();
            else
                super.onBackPressed();
        }
        @Override
        public void onDestroy() {
            super.onDestroy();
            if (this.bannerAd!=null && this.bannerAd instanceof AdView) ((AdView)this.bannerAd).destroy();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_web_view);

            actionBar = getSupportActionBar();

            newsTitle = getIntent().getStringExtra("news_title");
            newsUrl = getIntent().getStringExtra("news_url");

            // Assumes the theme provides an action bar; without one getSupportActionBar returns
            // null.
            actionBar.setTitle(newsTitle);
            LinearLayout bannerframe = (LinearLayout) this.findViewById(R.id.linearLayout);
            Object adView = new BannerAdManager().loadBanner(this,bannerframe);
            this.bannerAd = adView;



            progressBar = (ProgressBar) findViewById(R.id.progressBar);
            webView = (WebView) findViewById(R.id.webview);


            webView.setWebChromeClient(new WebChromeHandler(this, 6));

            webView.setWebViewClient(new PageLoadClient(7,this));

            WebSettings webSettings = webView.getSettings();
            webSettings.setBuiltInZoomControls(true);
            webSettings.setJavaScriptEnabled(true);


            webSettings.setSupportZoom(true);
            // Pinch zoom stays available while the on-screen zoom buttons are hidden.
            webView.getSettings().setDisplayZoomControls(false);
            webView.setOnLongClickListener(new LongClickBlocker(6));
            webSettings.setDomStorageEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setDefaultTextEncodingName("utf-8");
            // Passing true also removes cached files on disk, so the article is fetched again
            // rather than served from an earlier visit; the cache is shared by all WebViews in the
            // app.
            webView.clearCache(true);

            webView.loadUrl(newsUrl);
        }


}
