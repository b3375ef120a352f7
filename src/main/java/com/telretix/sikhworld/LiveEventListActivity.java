/*
 * Shows a list of live events fetched from the server, with a native ad as the list header and a
 * banner ad below. onCreate sets up the ads, checks the network, shows a blocking spinner and
 * starts the Retrofit request with newsCallback. A tap on an item goes through an
 * ItemClickDispatcher. onFinished then calls openSelectedEvent, which reads events at
 * selectedIndex, so both must be set before it runs. The screen that opens is passed to an
 * InterstitialHandler, and the ad object it returns is kept so onDestroy can release it.
 */
package com.telretix.sikhworld;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.common.HeaderNativeAdListener;
import com.telretix.sikhworld.common.InterstitialHandler;
import com.telretix.sikhworld.common.OnFinishedListener;
import com.telretix.sikhworld.mediacenter.YoutubeViewActivity;
import com.telretix.sikhworld.model.clsLiveEvent;

import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import app.util.AppHelper;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;

public class LiveEventListActivity extends AppCompatActivity implements OnFinishedListener {
    /**
     * Set by onCreateDialog(0); holds the loading spinner shown while the event list is fetched.
     */
    public ProgressDialog progressDialog;
    public ListView listView;
    /**
     * Stays null until it is filled; openSelectedEvent indexes it directly, so it must hold an
     * entry at selectedIndex before that runs.
     */
    public List<clsLiveEvent> events = null;
    /**
     * Holds whatever InterstitialHandler.showAdRandomly returned for the last selection; onDestroy
     * destroys it only when it is a Facebook InterstitialAd.
     */
    public Object adObject;
    public Object bannerAdView;
    public int selectedIndex;

    public IRetroInterface retrofitService;
    public final ActivityRetrofitCallback newsCallback = new ActivityRetrofitCallback(this, 16);
    public interface IRetroInterface {
        /**
         * In Retrofit 1 style, a void method that takes a Callback runs the GET asynchronously and
         * reports the result through that callback.
         */
        @GET("/GetLiveEvents")
        void GetNewsURL(Callback<List<clsLiveEvent>> callback);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsurl);
        // getInstance is called before ApiClient.restAdapter is read, and create then builds the
        // IRetroInterface implementation from that adapter.
        ApiClient.getInstance(getApplicationContext(), false);
        retrofitService = ApiClient.restAdapter.create(IRetroInterface.class);
        listView = findViewById(R.id.listView);

        try {
            // Default ad unit, replaced below when a mediation id is stored in the app
            // preferences.
            String BANNER_ID = "ca-app-pub-0000000000000000/0000000000";

            SharedPreferences sharedPrefs = AppHelper.getAppPreferences(LiveEventListActivity.this);
            String temp = sharedPrefs.getString("FBHeaderAdId", "");
            if (temp != null && !temp.isEmpty()) {
            }
            // A non-empty "AdMobMediationId" preference overrides the default unit; an empty or
            // missing value keeps the default.
            temp = sharedPrefs.getString("AdMobMediationId", "");
            if (temp != null && !temp.isEmpty()) {
                BANNER_ID = temp;
            }

            final View headerListView = getLayoutInflater().inflate(R.layout.listview_header_nativeads, null);

            // The header takes list position 0, so a position reported by the ListView is one
            // higher than the matching index into events.
            listView.addHeaderView(headerListView);

            AdLoader.Builder builder = new AdLoader.Builder(this, BANNER_ID);
            // The header view is handed to HeaderNativeAdListener as the native ad callback.
            builder.forNativeAd(new HeaderNativeAdListener(headerListView));

            AdLoader adLoader = builder.build();
            AdRequest request = new AdRequest.Builder().build();
            adLoader.loadAd(request);
        } catch (NullPointerException npe) {
        }

        boolean hasConnection = CommonUtils.isNetworkAvailable(getApplicationContext());
            // Without a connection the method returns early with no title, banner, click listener
            // or fetch, leaving only the ad header in the list.
            if (!hasConnection) {
                Toast.makeText(this, "Not Connected to Internet", Toast.LENGTH_SHORT).show();
                return;
            }

        setTitle("Live Kirtan/Katha Samagam");

        BannerAdManager bannerAdManager = new BannerAdManager();
        bannerAdView = bannerAdManager.loadBanner(this, (LinearLayout) findViewById(R.id.linearLayout));

        listView.setOnItemClickListener(new ItemClickDispatcher(this, 11));

        // showDialog(0) calls onCreateDialog(0) on first use, so the spinner is up before the
        // request starts.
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
                // Non-cancelable, so the back key cannot dismiss it while the list loads.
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
                // The action-bar home button uses the same Up logic as the back key.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onBackPressed() {
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        // When the parent must be rebuilt, or this is the task's only activity, a fresh back stack
        // ending in the parent is started. Otherwise navigateUpTo brings the existing parent back.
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

    public final void openSelectedEvent() {
        clsLiveEvent liveEvent = events.get(selectedIndex);

        Intent intent;
        // Example: LiveNow 1 with a video id opens the YouTube player. LiveNow 0 with ShowDetail
        // true, or any event with an empty or null id, opens LiveEventDetail with its database id
        // as a string.
        if (((liveEvent.LiveNow == 1) || (!liveEvent.ShowDetail))
                && (liveEvent.YouTubeVideoId != null && !liveEvent.YouTubeVideoId.isEmpty())) {
            intent = new Intent(this, YoutubeViewActivity.class);
            intent.putExtra("videoid", liveEvent.YouTubeVideoId);
        } else {
            intent = new Intent(this, LiveEventDetail.class);
            intent.putExtra("liveeventdbid", "" + liveEvent.LiveEventDbId);
        }
        InterstitialHandler interstitialHandler = new InterstitialHandler(this, intent);
        // The target intent goes to the interstitial handler instead of startActivity; the
        // returned object is kept for onDestroy.
        adObject = interstitialHandler.showAdRandomly();
    }

    @Override
    public final void onFinished() {
        openSelectedEvent();
    }
}
