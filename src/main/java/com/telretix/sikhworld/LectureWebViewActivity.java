/*
 * Shows a lecture in a WebView: onCreate() sets the title, replacing it with the intent's subtitle
 * extra when present, adds a banner ad, configures the WebView for JavaScript, DOM storage and
 * pinch zoom, and requests the lecture for the intent's id through GetLectureEncrypt. onCreate()
 * loads nothing into the WebView itself; the reply goes to articleCallback, built with this
 * activity and the code 15.
 */
package com.telretix.sikhworld;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.telretix.sikhworld.PageLoadClient;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.model.clsArticle;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public class LectureWebViewActivity extends AppCompatActivity {
    //Api interface to download lectures
    public interface IArticle {
        @GET("/GetLecture/{id}")
        void GetLecture(@Path("id") String id , Callback<clsArticle> cb);
        @GET("/GetLectureEncrypt/{id}")
        void GetLectureEncrypt(@Path("id") String id , Callback<clsArticle> cb);
    }

    public WebView webView;
    public ProgressBar progressBar;
    public Object adView;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        getSupportActionBar();
        setContentView(R.layout.activity_web_view);
        progressBar = findViewById(R.id.progressBar);

        LinearLayout adLinearLayout = findViewById(R.id.linearLayout);
        BannerAdManager bannerAdManager = new BannerAdManager();
        adView = bannerAdManager.loadBanner(this, adLinearLayout);

        // The fixed title is the fallback; a non-null subtitle extra replaces it just below.
        setTitle("Sri Gur Pratap Suraj Granth");

        if(null!=getIntent().getStringExtra("subtitle")){
            setTitle(getIntent().getStringExtra("subtitle"));
        }

        webView = findViewById(R.id.webview);
        webView.setWebChromeClient(new WebChromeHandler(this,3));
        webView.setWebViewClient(new PageLoadClient(5,this));
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        // Built-in zoom is on but its on-screen buttons are hidden, leaving pinch zoom only.
        webView.getSettings().setDisplayZoomControls(false);
        webView.setOnLongClickListener(new LongClickBlocker(3));
        webSettings.setDomStorageEnabled(true);
        // LOAD_DEFAULT uses a cached copy while it is valid and the network otherwise; utf-8 is
        // used when the content declares no encoding.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDefaultTextEncodingName("utf-8");

        String articleId = getIntent().getStringExtra("id");

        ApiClient apiClient = ApiClient.getInstance(this, false);
        IArticle articleApi = apiClient.restAdapter.create(IArticle.class);
        // The request is asynchronous, so onCreate() ends before the lecture arrives;
        // articleCallback is a field initializer and already exists here.
        articleApi.GetLectureEncrypt(articleId, articleCallback);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu to use in the action bar
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.lecture_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        switch (id){
            case android.R.id.home:
                // app icon in action bar clicked; go home
                onBackPressed();
                return true;
            default: return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only a Facebook AdView is destroyed; any other banner type returned by loadBanner() is
        // left as is.
        if (null!=adView) {
            if (adView instanceof AdView) ((AdView) adView).destroy();
        }
    }

    public final ActivityRetrofitCallback articleCallback = new ActivityRetrofitCallback(this,15);
}
