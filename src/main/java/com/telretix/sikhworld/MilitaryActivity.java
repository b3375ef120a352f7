/*
 * Shows a list of Sikh military history links fetched from the server, with a banner ad below.
 * onCreate checks the network, shows a blocking spinner and starts the GetMilitaryLinks request
 * with newsCallback. A tap on an item goes through an ItemClickDispatcher. onFinished then calls
 * openSelectedNews, which reads newsUrls at selectedIndex and opens the link in
 * NewsURLWebViewActivity through an InterstitialHandler. The ad objects kept in adObject and
 * bannerAdView are destroyed in onDestroy when they are Facebook ads.
 */
package com.telretix.sikhworld;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.common.OnFinishedListener;
import com.telretix.sikhworld.model.clsNewsUrl;

import androidx.core.app.TaskStackBuilder;
import androidx.core.app.NavUtils;


import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;

public class MilitaryActivity extends AppCompatActivity implements OnFinishedListener {
    public ProgressDialog progressDialog;
    public ListView listView;
    /**
     * Stays null until it is filled; openSelectedNews indexes it directly, so it must hold an
     * entry at selectedIndex before that runs.
     */
    public List<clsNewsUrl> newsUrls = null;
    /**
     * Holds the result of the last showAdRandomly call.
     */
    public Object adObject;
    public int selectedIndex;

    public Object bannerAdView;

    public IRetroInterface retrofitService;
    public final ActivityRetrofitCallback newsCallback = new ActivityRetrofitCallback(this, 18);
    public interface IRetroInterface {
        /**
         * In Retrofit 1 style, the GET runs asynchronously and its result arrives through the
         * callback.
         */
        @GET("/GetMilitaryLinks")
        void GetNewsURL(Callback<List<clsNewsUrl>> callback);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsurl);
        // getInstance runs before the static restAdapter is read to create the interface.
        ApiClient.getInstance(this, false);
        retrofitService = ApiClient.restAdapter.create(MilitaryActivity.IRetroInterface.class);
        listView = findViewById(R.id.listView);

        boolean hasConnection = CommonUtils.isNetworkAvailable(getApplicationContext());
            // Without a connection the method stops early, with no title, banner, click listener
            // or request.
            if (!hasConnection) {
                Toast.makeText(this, "Not Connected to Internet", Toast.LENGTH_SHORT).show();
                return;
            }

        setTitle("Sikh Military History");

        BannerAdManager bannerAdManager = new BannerAdManager();
        bannerAdView = bannerAdManager.loadBanner(this, (LinearLayout) findViewById(R.id.linearLayout));

        listView.setOnItemClickListener(new ItemClickDispatcher(this, 12));

        // showDialog(0) calls onCreateDialog(0), which shows the spinner before the request
        // starts.
        showDialog(0);
        retrofitService.GetNewsURL(newsCallback);
    }

    @Override
    public final Dialog onCreateDialog(int id) {
        switch (id) {
            case 0:
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Loading. Please wait...");
                progressDialog.setIndeterminate(false);
                progressDialog.setMax(100);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                // Non-cancelable, so the back key cannot close it during the load.
                progressDialog.setCancelable(false);
                progressDialog.show();
                return progressDialog;
            default:
                return null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onBackPressed() {
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        // Up navigation: builds the parent's stack when it must be recreated or this is the task
        // root; otherwise returns to the existing parent.
        if (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot()) {
            TaskStackBuilder builder = TaskStackBuilder.create(this);
            builder.addNextIntentWithParentStack(upIntent);
            builder.startActivities();
        } else {
            NavUtils.navigateUpTo(this, upIntent);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only Facebook ad types are destroyed; other returned objects are left alone.
        if (adObject != null) {
            if (adObject instanceof com.facebook.ads.InterstitialAd) {
                InterstitialAd inAd = (InterstitialAd) adObject;
                inAd.destroy();
            }
        }
        if (bannerAdView != null) {
            if (bannerAdView instanceof com.facebook.ads.AdView) {
                AdView adView = (AdView) bannerAdView;
                adView.destroy();
            }
        }
    }

    public final void openSelectedNews() {
        clsNewsUrl newsurl = newsUrls.get(selectedIndex);
        Intent intent = new Intent(this, NewsURLWebViewActivity.class);
        // The extras "news_title" and "news_url" carry the link's title and address to the web
        // view screen.
        intent.putExtra("news_title", newsurl.title);
        intent.putExtra("news_url", newsurl.url);
        com.telretix.sikhworld.common.InterstitialHandler interstitialHandler = new com.telretix.sikhworld.common.InterstitialHandler(this, intent);
        // The intent goes to the interstitial handler instead of being started here; the returned
        // object is kept for onDestroy.
        adObject = interstitialHandler.showAdRandomly();
    }

    @Override
    public final void onFinished() {
        openSelectedNews();
    }
}
