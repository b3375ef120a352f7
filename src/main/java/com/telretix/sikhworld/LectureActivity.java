/*
 * Lists the entries returned by GetGurPratapSurajGranthList, with a native ad header at the top of
 * the list and a banner ad, and opens a chosen entry in LectureViewActivity. onCreate loads a font
 * and adds the header. Then, when online, it loads the banner, shows a progress dialog and starts
 * an asynchronous request whose results go to articleCallback. articles and selectedPosition are
 * shared state that onFinished reads to build the detail intent. Back and Up both navigate to the
 * parent activity.
 */
package com.telretix.sikhworld;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.common.HeaderNativeAdListener;
import com.telretix.sikhworld.common.OnFinishedListener;
import com.telretix.sikhworld.model.clsArticle;
import androidx.core.app.NavUtils;
import app.util.AppHelper;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;

public class LectureActivity extends AppCompatActivity implements OnFinishedListener {
    public ListView listView;
    public ProgressDialog progressDialog;
    /**
     * Font loaded from the app assets in onCreate; createFromAsset throws if the file is missing,
     * which would stop onCreate.
     */
    public Typeface gurTypeface;
    /**
     * Starts null and is indexed in onFinished without a check, so it must be filled before a
     * selection is opened.
     */
    public List<clsArticle> articles = null;
    public IRetroInterface retrofitService;
    /**
     * Built with this activity and the code 13, and passed to the list request in onCreate.
     */
    public final ActivityRetrofitCallback articleCallback = new ActivityRetrofitCallback(this, 13);
    /**
     * Index into articles, not a ListView position: the header added by AddHeader sits at list
     * position 0, so a row's list position is one more than its index in articles.
     */
    public int selectedPosition;
    public Object adView;

    @Override
    public final void onFinished()
    {
        // Sends the entry's id and title; LectureViewActivity must read the keys id and title.
        clsArticle selectedArticle = articles.get(selectedPosition);

        Intent intent = new Intent(this, LectureViewActivity.class);
        intent.putExtra("id", selectedArticle.id);
        intent.putExtra("title", selectedArticle.title);
        startActivity(intent);
    }

    @Override
    public final void onBackPressed() {
        // Back always navigates to the parent instead of doing the default pop.
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        if (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot()) {
            // This activity is NOT part of this app's task, so create a new task
            // when navigating up, with a synthesized back stack.
            TaskStackBuilder.create(this)
                    // Add the new Intent to navigate up
                    .addNextIntentWithParentStack(upIntent)
                    // Navigate up to the closest parent
                    .startActivities();
        } else {
            // This activity is part of this app's task, so simply
            // navigate up to the logical parent activity.
            NavUtils.navigateUpTo(this, upIntent);
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsurl);

        gurTypeface = Typeface.createFromAsset(getAssets(), "www/css/Gurblipi.ttf");

        // Must come before ApiClient.restAdapter is read; its return value is not used.
        ApiClient.getInstance(this, false);

        retrofitService = ApiClient.restAdapter.create(IRetroInterface.class);

        listView = (ListView) findViewById(R.id.listView);
        // Runs before any adapter is set and whether or not the device is online, so the header
        // slot exists even offline; on older Android, addHeaderView must come before setAdapter.
        AddHeader();


        // The offline path shows only a toast, so adView stays null and no list request is made,
        // though AddHeader has already sent its ad request.
        if (!CommonUtils.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(this, "Not Connected to Internet", Toast.LENGTH_SHORT).show();
        } else {
            setTitle("Sri Gur Pratap Suraj Granth");
            BannerAdManager manager = new BannerAdManager();
            adView = manager.loadBanner(this, (LinearLayout) findViewById(R.id.linearLayout));


            listView.setOnItemClickListener(new ItemClickDispatcher(this, 10));
            // The spinner appears before the request so it covers the load.
            showDialog(0);
            retrofitService.GetGurPratapSurajGranthList( articleCallback );
        }
    }


    static final int PROGRESS_DIALOG = 0;
    /**
     * Only PROGRESS_DIALOG builds a dialog and other ids return null; being cancelable, Back hides
     * it while the request keeps running.
     */
    @Override
    public final Dialog onCreateDialog(int id) {
        switch (id) {
            case PROGRESS_DIALOG:
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Loading. Please wait...");
                progressDialog. setIndeterminate(false);
                progressDialog. setMax(100);
                progressDialog. setProgressStyle(ProgressDialog. STYLE_SPINNER);
                progressDialog. setCancelable(true);
                progressDialog.show();
                return progressDialog;
            default:
                return null;
        }
    }

    /**
     * Adds a native ad header to the list and requests an ad to fill it.
     */
    private void AddHeader()
    {
        // A NullPointerException anywhere in this block is swallowed, so onCreate continues
        // without the ad; if it occurs after addHeaderView, the empty header stays in the list.
        try {
            // Placeholder unit id, used unless the AdMobMediationId preference holds a non-empty
            // value, in which case that value replaces it.
            String adLoc = "YOUR_ADMOB_AD_UNIT_ID";

            String _FBHeaderAdId = "";
            _FBHeaderAdId = AppHelper.getAppPreferences(this).getString("FBHeaderAdId", "");
            boolean bUseFBHeaderAds = _FBHeaderAdId != null && !_FBHeaderAdId.isEmpty();

            String _AdMobMediationId = "";
            _AdMobMediationId = AppHelper.getAppPreferences(this).getString("AdMobMediationId", "");

            // An empty stored string counts as unset and keeps the placeholder.
            if(_AdMobMediationId != null && !_AdMobMediationId.isEmpty())
            {
                adLoc = _AdMobMediationId;
            }

            //Native Banner
            LayoutInflater inflater = getLayoutInflater();
            // Inflated with no parent and then added as a list header, so the header is in the
            // list even if no ad ever loads.
            final View header = inflater.inflate(R.layout.listview_header_nativeads, null);
            listView.addHeaderView(header);

            AdLoader.Builder builder = new AdLoader.Builder(this, adLoc);

            // The listener is given the header view so that a loaded native ad can be placed into
            // it.
            builder.forNativeAd(new HeaderNativeAdListener(header));

            AdLoader adLoader = builder.build();

            AdRequest.Builder requestBuilder = new AdRequest.Builder();

            // loadAd is asynchronous, so the ad arrives later through the listener.
            adLoader.loadAd(requestBuilder.build());
        }
        catch (NullPointerException ex)
        {
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only a Facebook AdView is destroyed; adView is null after the offline branch.
        if (adView != null) {
            if (adView instanceof com.facebook.ads.AdView)
                ((com.facebook.ads.AdView) adView).destroy();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            // Up reuses the Back navigation.
            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asynchronous Retrofit endpoint whose path resolves against the rest adapter's base URL.
     */
    public  interface IRetroInterface {
        @GET("/GetGurPratapSurajGranthList")
        void GetGurPratapSurajGranthList(Callback<List<clsArticle>> cb);
    }
}
