/*
 * Shows one HTML document, chosen by the classname extra, in a JavaScript-enabled WebView. The
 * text is read from an asset file for S8, S9 and S10, or from getText of a repository class
 * created by reflection. It then passes through DataUtils.decryptString and has its stylesheet
 * path rewritten before loading. Page scripts can call showJantriImage through the
 * SikhWorldActivity bridge to open PinchAndZoomActivity for a month.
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

import com.facebook.ads.AdView;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.repository.RBase;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class WebViewActivityClass extends AppCompatActivity {
    public WebView webView;
    public ProgressBar progressBar;
    public Object adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar();

        setContentView(R.layout.activity_web_view);

        BannerAdManager banner = new BannerAdManager();
        LinearLayout linearLayout = (LinearLayout)findViewById(R.id.linearLayout);
        adView = banner.loadBanner(this,linearLayout);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.webview);
        webView.setWebChromeClient(new WebChromeHandler(this, 10));

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Exposes this activity's @JavascriptInterface methods, here only showJantriImage, to page
        // scripts under the name SikhWorldActivity.
        webView.addJavascriptInterface(this, "SikhWorldActivity");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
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

        webView.getSettings().setDisplayZoomControls(false);

        webView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                return true;
            }
        });

        String className = getIntent().getStringExtra("classname");
        String htmlString = "";

        try {
            // S8, S9 and S10 are stored as asset text files; the rest are repository classes.
            if (className.equalsIgnoreCase("S8") || className.equalsIgnoreCase("S9") || className.equalsIgnoreCase("S10")) {
                htmlString = readAsset(className + ".txt");
            } else {
                // className must name a class, by its fully qualified name, that extends RBase and
                // has a public no-argument constructor.
                RBase obj = (RBase) Class.forName(className).newInstance();
                htmlString = obj.getText();
            }

            // Both sources go through this call. If one of the three caught reflection exceptions
            // occurs, the call is skipped, htmlString stays empty, and a blank page loads.
            htmlString = DataUtils.decryptString(htmlString);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        htmlString = htmlString.replace("../css/mobile.css", "www/css/mobile.css");
        webView.loadDataWithBaseURL("file:///android_asset/", htmlString, "text/html", "UTF-8", null);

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
        super.onDestroy();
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
            Intent intent = new Intent(WebViewActivityClass.this, PinchAndZoomActivity.class);
            intent.putExtra("MONTH_NAME", month);
            startActivity(intent);
        } else {
            runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Internet connection not available.", Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * Lines are joined without newline characters. On any exception, the text read so far is
     * returned, which may be empty.
     */
    public final String readAsset(String file) {
        BufferedReader reader = null;
        StringBuilder fileAsString = new StringBuilder();
        try {

            InputStream input = getAssets().open(file);
            reader = new BufferedReader(new InputStreamReader(input, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                fileAsString.append(line);
            }
            reader.close();
        } catch (Exception ignore) {

        }
        return fileAsString.toString();
    }
}
