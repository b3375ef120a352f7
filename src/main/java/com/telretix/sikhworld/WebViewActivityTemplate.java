/*
 * Shows a bundled HTML page from the assets www folder, named by the html extra, in a
 * JavaScript-enabled WebView under an action bar with an Up button. onCreate sets up the banner,
 * the WebView settings and the bridge, then loads the page. Page scripts call showJantriImage
 * through the SikhWorldActivity bridge to open PinchAndZoomActivity for a month, or get a toast
 * when no network is connected. The lifecycle methods reset zoom settings, and onDestroy releases
 * the banner before calling super.
 */
package com.telretix.sikhworld;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

import com.facebook.ads.AdView;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.common.CommonUtils;

public class WebViewActivityTemplate extends AppCompatActivity {
    public WebView webView;
    public ProgressBar progressBar;
    public ActionBar actionBar;
    public Object adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setHomeButtonEnabled(true);
        // The mask clears only the logo flag and leaves the other display options as they were.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_USE_LOGO);
        actionBar.setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_web_view);

        final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        BannerAdManager banner = new BannerAdManager();
        adView = banner.loadBanner(this, linearLayout);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.webview);
        webView.setWebChromeClient(new WebChromeHandler(this, 11));

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Page scripts see this activity as SikhWorldActivity; showJantriImage is the only method
        // annotated for them.
        webView.addJavascriptInterface(this, "SikhWorldActivity");
        // No shouldOverrideUrlLoading override here, so links follow the default WebViewClient
        // behaviour and load in this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });

        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDefaultTextEncodingName("utf-8");

        String html = "file:///android_asset/www/" + getIntent().getStringExtra("html");
        webView.getSettings().setDisplayZoomControls(false);

        webView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                return true;
            }
        });

        webView.loadUrl(html);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
    }

    public static void enableZoom(WebView webView) {
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
    }

    @Override
    public final void onPause() {
        super.onPause();
        enableZoom(webView);
    }

    @Override
    public final void onStop() {
        super.onStop();
        enableZoom(webView);
    }


    @Override
    public final void onDestroy() {
        // Swallowing exceptions lets the banner be destroyed and super.onDestroy run even if
        // resetting zoom fails.
        try {
            enableZoom(webView);
        } catch (Exception e) {
        }
        if(adView!=null) {
            if(adView instanceof AdView) {
                AdView ad = (AdView) adView;
                ad.destroy();
            }
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @JavascriptInterface
    public void showJantriImage(String month) {

        boolean internetStatus = CommonUtils.isAnyNetworkConnected(getApplicationContext());
        if (internetStatus) {
            Intent intent = new Intent(WebViewActivityTemplate.this, PinchAndZoomActivity.class);
            intent.putExtra("MONTH_NAME", month);
            startActivity(intent);
        } else {
            runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Internet connection not available.", Toast.LENGTH_SHORT).show());
        }

    }
}
