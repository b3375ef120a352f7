package com.telretix.sikhworld;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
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
import com.telretix.sikhworld.model.clsArticle;

import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

import app.util.AppHelper;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;

/**
 * Shabad veechar list activity.
 */
public class ShabadVeecharActivity extends AppCompatActivity implements OnFinishedListener {

    /** List view that shows list of article titles. */
    public ListView listView;


    /** List of articles. */
    public List<clsArticle> articles = null;

    /**
     * Dialog for this activity.
     */
    public ProgressDialog progressDialog;

    /**
     * Callback of retro fit interface command on succes
     * request from http server.
     */
    public final ApiResponseCallback callback =
        new ApiResponseCallback(1, this);

    /**
     * Selected list view index.
     */
    public int selectedIndex;


    /** For banner ad view. */
    public Object bannerAd;

    /** For Interstitial object. */
    public Object interstitialAd;

    public interface IRetroInterface {
        // Retrofit get annotation with our URL
        // And our method that will return us list of clsArticle data.
        @GET("/GetShabadVicharList")
        //Our method that will get list of clsArticle.
        void GetShabadVicharList(Callback<List<clsArticle>> response);
    }

    /** Interface to fetch clsArticle data using Retrofit. */
    public IRetroInterface api;

    /** {@inheritDoc} */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_newsurl);
        // The return value is unused; the call comes before ApiClient.restAdapter is read on the
        // next line.
        ApiClient.getInstance(this, false);
        // For getting the shabad veechar list.
        api = ApiClient.restAdapter.create(IRetroInterface.class);

        listView = (ListView) findViewById(R.id.listView);

        // Any NullPointerException in the ad setup is swallowed so the list still loads; the
        // header may already be added when it is thrown.
        try {
            String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

            // Facebook header ad id.
            String fbHeaderAdId = AppHelper.getAppPreferences(this)
                .getString("FBHeaderAdId", "");
            if (fbHeaderAdId != null && !fbHeaderAdId.isEmpty()) {
                // The Facebook header ad id is read but not used.
            }

            // Check if admob mediation id is null or empty.
            String admobMediationId = AppHelper.getAppPreferences(this)
                .getString("AdMobMediationId", "");
            // A stored, non-empty mediation id replaces the default unit id; a missing preference
            // yields "" and keeps the default.
            if (admobMediationId != null && !admobMediationId.isEmpty()) {
                adUnitId = admobMediationId;
            }

            // For header ad view.
            ListView parent = listView;
            View listViewHeader = getLayoutInflater().inflate(
                R.layout.listview_header_nativeads, null);
            // The header takes list position 0, so click positions are one greater than indexes
            // into articles.
            parent.addHeaderView(listViewHeader);

            AdLoader.Builder builder = new AdLoader.Builder(this, adUnitId);
            builder.forNativeAd(new HeaderNativeAdListener(listViewHeader));
            AdLoader adLoader = builder.build();

            AdRequest.Builder builder1 = new AdRequest.Builder();
            AdRequest adRequest = builder1.build();
            adLoader.loadAd(adRequest);

        } catch (NullPointerException ex) {
            // Do nothing.
        }

        // The list needs an internet connection.
        if (!CommonUtils.isNetworkAvailable(getApplicationContext())) {
            // When offline, no title, banner, click listener or request is set up, and the list
            // stays empty.
            Toast.makeText(ShabadVeecharActivity.this, "Not Connected to Internet", Toast.LENGTH_SHORT)
                    .show();
        } else {
            this.setTitle("Shabad Veechar");

            // For banner ad view.
            LinearLayout linearLayout = (LinearLayout)
                    findViewById(R.id.linearLayout);
            BannerAdManager adManager = new BannerAdManager();
            bannerAd = adManager.loadBanner(this, linearLayout);


            // To pass item click inside list view from non UX activity.
            listView.setOnItemClickListener(new ItemClickDispatcher(this, 20));

            // Dialog id 0 is built in onCreateDialog; it is cancelable, and onStop dismisses it if
            // it is still showing.
            this.showDialog(0);

            // Asynchronous; the result comes back through callback.
            api.GetShabadVicharList(callback);
        }
    }

    /** Opens the selected article. */
    public final void openSelectedArticle() {
        // Requires articles to be loaded and selectedIndex to be a valid index into it.
        clsArticle article = articles.get(selectedIndex);

        Intent intent = new Intent(this, ArticleWebViewActivity.class);
        // article.text goes through DataUtils.decryptString before it is used as the URL;
        // SikhBattles passes its text unchanged.
        intent.putExtra("news_url", DataUtils.decryptString(article.text));
        intent.putExtra("news_title", article.title);

        // Interstitial Ad Handler.
        InterstitialHandler interstitialHandler =
                new InterstitialHandler(this, intent);
        // The intent is handed to the handler and not started here; the returned object is kept so
        // onDestroy can release it.
        this.interstitialAd = interstitialHandler.showAdRandomly();
    }

    @Override
    public final void onFinished() {
        // Opens the article at selectedIndex.
        openSelectedArticle();
    }


    /** {@inheritDoc} override */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.interstitialAd != null && this.interstitialAd instanceof InterstitialAd) {
            ((InterstitialAd) interstitialAd).destroy();
        }
        if (this.bannerAd != null && this.bannerAd instanceof AdView) {
            ((AdView) this.bannerAd).destroy();
        }
    }

    // Back key pressed.
    /** {@inheritDoc} */
    @Override
    public final void onBackPressed() {

        // Home intent.
        Intent upIntent = NavUtils.getParentActivityIntent(this);

        if (NavUtils.shouldUpRecreateTask(this, upIntent)
                || isTaskRoot()) {
            // Rebuild the back stack when a new task is needed
            // or this activity is the task root.
            TaskStackBuilder backStackBuilder = TaskStackBuilder.create(this);
            backStackBuilder.addNextIntentWithParentStack(upIntent);

            backStackBuilder.startActivities();

        } else {
            // start the parent activity
            NavUtils.navigateUpTo(this, upIntent);
        }
    }

    /** {@inheritDoc} */
    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // The Up button behaves the same as Back.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }

    }


    @Override
    public final Dialog onCreateDialog(final int id) {

        switch (id) {
        case 0:
            // The activity calls this once per id and reuses the dialog for later showDialog(0)
            // calls; the field keeps it for onStop.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading. Please wait...");
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(true);
            progressDialog.show();
            return progressDialog;
        default:
            return null;
        }
    }

    /** {@inheritDoc} override */
    @Override
    public final void onStop() {
        super.onStop();

        // Close progress dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }
}
