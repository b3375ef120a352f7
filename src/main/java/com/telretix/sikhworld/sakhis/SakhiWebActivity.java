/*
 * Shows one sakhi (mode 1) or one gurdwara (mode 2) in a WebView, requested in onCreate using the
 * "sakhiid", "language" and "amode" extras set by SakhiTitleActivity.openSakhi. Page and chrome
 * events go to PageLoadClient and WebChromeHandler, long clicks go to LongClickBlocker, and the
 * fetched clsSakhi goes to the shared ApiCallback. No code in this class renders the response
 * itself.
 */
package com.telretix.sikhworld.sakhis;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

import com.facebook.ads.AdView;
import com.telretix.sikhworld.PageLoadClient;
import com.telretix.sikhworld.R;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.mediacenter.ApiCallback;
import com.telretix.sikhworld.model.clsSakhi;
import com.telretix.sikhworld.WebChromeHandler;
import com.telretix.sikhworld.LongClickBlocker;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public class SakhiWebActivity extends AppCompatActivity {
    public ProgressBar progressBar;
    public clsSakhi sakhi;
    public WebView webView;
    public String language = "1";
    public String sakhiId = "0";
    public int mode = 1;
    /**
     * Equals ActionBar.NAVIGATION_MODE_STANDARD (0), the navigation mode set in onCreate.
     */
    public static final int NO_MODE = 0;
    public ActionBar actionBar;
    public Object adView;
    public StringBuilder contentBuilder;

    public interface ISakhi {
        @GET("/GetSakhi/{sakhiid}/{language}")
        void GetSakhi(@Path("sakhiid") String sakhiid, @Path("language") String language, Callback<clsSakhi> response);

        @GET("/GetGurdwara/{gurdwaraid}")
        void GetGurdwara(@Path("gurdwaraid") String gurdwaraid, Callback<clsSakhi> response);
    }

    public final ApiCallback callback = new ApiCallback(7, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setNavigationMode(NO_MODE);
        actionBar.setHomeButtonEnabled(true);
        // The mask form clears only DISPLAY_USE_LOGO and leaves the other display options as they
        // are.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_USE_LOGO);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_USE_LOGO);
        setContentView(R.layout.activity_web_view);

        mode = getIntent().getIntExtra("amode", 1);
        if (mode == 1) actionBar.setTitle("Sakhi");
        else actionBar.setTitle("Gurdwara");

        BannerAdManager bannerManager = new BannerAdManager();
        adView = bannerManager.loadBanner(this, (LinearLayout) findViewById(R.id.linearLayout));

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.webview);
        webView.setWebChromeClient(new WebChromeHandler(this, 13));

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int dpi = metrics.densityDpi;
        // The initial scale is a percentage chosen by screen density, so an xhdpi screen starts at
        // 160%. Densities not listed, such as tvdpi or xxxhdpi, keep the WebView's default
        // scaling.
        switch (dpi) {

            case DisplayMetrics.DENSITY_LOW:
                webView.setInitialScale(60);
                break;

            case DisplayMetrics.DENSITY_MEDIUM:
                webView.setInitialScale(80);
                break;

            case DisplayMetrics.DENSITY_HIGH:
                webView.setInitialScale(120);
                break;

            case DisplayMetrics.DENSITY_XHIGH:
                webView.setInitialScale(160);
                break;

            case DisplayMetrics.DENSITY_XXHIGH:
                webView.setInitialScale(240);
                break;
        }

        WebView myWebView = webView;
        myWebView.setWebViewClient(new PageLoadClient(15, this));

        WebSettings webSettings = myWebView.getSettings();

        // Zoom needs both built-in controls and zoom support enabled, and DOM storage lets page
        // scripts use localStorage.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);


        // Keep the screen on while reading
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Normal cache use, with UTF-8 as the fallback encoding for content that declares none.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDefaultTextEncodingName("utf-8");
        myWebView.setOnLongClickListener(new LongClickBlocker(13));

        // Both extras are read as strings, and a missing extra gives null.
        language = getIntent().getStringExtra("language");
        sakhiId = getIntent().getStringExtra("sakhiid");

        ApiClient apiClient = ApiClient.getInstance(this, false);
        ISakhi api = apiClient.restAdapter.create(ISakhi.class);
        // Mode 2 requests the gurdwara by the same id and ignores language; any other mode issues
        // no request.
        if (mode == 1) api.GetSakhi(sakhiId, language, callback);
        else if (mode == 2) api.GetGurdwara(sakhiId, callback);

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only a Facebook AdView banner is destroyed here.
        if (adView != null) {
            if (adView instanceof AdView) ((AdView) adView).destroy();
        }
    }
}
