/*
 * Lists the sakhi titles under one header (mode 1) or the gurdwaras under one group (mode 2),
 * fetched once in onCreate using the "headerid", "language" and "amode" extras. Responses go to
 * the shared ApiCallback and list clicks go to ListClickDispatcher. Opening an entry goes through
 * openSakhi, which expects titles and selectedIndex to be filled already and hands the detail
 * intent for SakhiWebActivity to InterstitialHandler. onFinished, from the OnFinishedListener
 * contract, also ends in openSakhi, and onDestroy releases the dialog, the banner and any Facebook
 * interstitial.
 */
package com.telretix.sikhworld.sakhis;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import com.telretix.sikhworld.ListClickDispatcher;

import app.util.AppHelper;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.telretix.sikhworld.R;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.common.InterstitialHandler;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.HeaderNativeAdListener;
import com.telretix.sikhworld.common.OnFinishedListener;
import com.telretix.sikhworld.mediacenter.ApiCallback;
import com.telretix.sikhworld.model.clsSakhiTitle;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public class SakhiTitleActivity extends AppCompatActivity implements OnFinishedListener {
    public List<clsSakhiTitle> titles = null;
    public ListView listView;
    public SakhiListAdapter adapter = null;
    /**
     * Header id forwarded unchanged as a path segment; it comes from the "headerid" string extra.
     */
    public String headerId = "0";
    public int language = 1;
    public int mode = 1;
    /**
     * Index into titles of the entry to open; openSakhi reads it, so it must be set and in range
     * beforehand.
     */
    public int selectedIndex;
    public ProgressDialog progressDialog;
    public Object adView;
    public Object interstitialAd;
    public ActionBar actionBar;

    public ISakhis api;

    /**
     * Asynchronous Retrofit endpoints; the gurdwara variant takes no language.
     */
    public interface ISakhis {
        @GET("/GetSakhiTitles/{headerid}/{language}")
        void GetSakhiTitles(@Path("headerid") String headerid, @Path("language") String language, Callback<List<clsSakhiTitle>> response);

        @GET("/GetGurdwaraTitles/{headerid}")
        void GetGurdwaraTitles(@Path("headerid") String headerid, Callback<List<clsSakhiTitle>> response);
    }

    public final ApiCallback callback = new ApiCallback(6, this);

    public final void openSakhi() {
        clsSakhiTitle sakhi = titles.get(selectedIndex);
        Intent aboutIntent = new Intent(SakhiTitleActivity.this, SakhiWebActivity.class);
        // The id travels as a string extra, so id 42 becomes "42", matching the getStringExtra
        // read in SakhiWebActivity.
        aboutIntent.putExtra("sakhiid", "" + ((clsSakhiTitle) titles.get(selectedIndex)).getId());
        // Mode 1 forwards the chosen language code. Mode 2 always sends "2", which
        // SakhiWebActivity does not use for gurdwara requests.
        if (mode == 1) {
            aboutIntent.putExtra("language", "" + language);
        } else aboutIntent.putExtra("language", "2");

        aboutIntent.putExtra("amode", mode);

        // The detail intent is not started here; InterstitialHandler receives it, and the ad
        // object it returns is kept so onDestroy can destroy it.
        InterstitialHandler handler = new InterstitialHandler(this, aboutIntent);
        interstitialAd = handler.showAdRandomly();
    }

    @Override
    public final void onFinished() {
        openSakhi();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Asks for the options menu to be rebuilt each time the activity resumes.
        invalidateOptionsMenu();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_listview);

        BannerAdManager bannerManager = new BannerAdManager();
        adView = bannerManager.loadBanner(this, (LinearLayout) findViewById(R.id.linearLayout));

        headerId = getIntent().getStringExtra("headerid");
        // Integer extra with a default of 1; it is later sent in its string form, so 3 becomes
        // "3".
        language = getIntent().getIntExtra("language", 1);
        String title = getIntent().getStringExtra("headertitle");

        mode = getIntent().getIntExtra("amode", 1);
        // Mode 2 ignores the passed header title and always shows "Gurdwaras", and only mode 1
        // gets the "Sakhis" subtitle.
        if (mode == 2) title = "Gurdwaras";
        actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setTitle(title);
        if (mode == 1) actionBar.setSubtitle("Sakhis");

        ApiClient apiClient = ApiClient.getInstance(this, false);
        api = apiClient.restAdapter.create(ISakhis.class);

        listView = (ListView) findViewById(com.telretix.sikhworld.R.id.custom_listview);

        // A NullPointerException anywhere in this block skips only the header ad.
        try {

            String defaultId = "ca-app-pub-0000000000000000/0000000000";
            String publisherId = "";

            // The Facebook header ad id is read, but the list header always uses AdMob
            String fbadid = AppHelper.getAppPreferences(this).getString("FBHeaderAdId", "");
            if (fbadid != null && !fbadid.isEmpty()) {
            }

            String mediationId = AppHelper.getAppPreferences(this).getString("AdMobMediationId", "");
            if (mediationId != null && !mediationId.isEmpty()) publisherId = mediationId;
            // The mediation id from preferences is used when set; otherwise the built-in default
            // id is used.
            if (publisherId == null || publisherId.isEmpty()) publisherId = defaultId;

            ListView listView1 = listView;
            View listHeaderAd = getLayoutInflater().inflate(R.layout.listview_header_nativeads, null);
            // The ad header takes list position 0, so positions the ListView reports for data rows
            // are one ahead of indexes into titles.
            listView1.addHeaderView(listHeaderAd);
            AdLoader.Builder builder = new AdLoader.Builder(this, publisherId);
            HeaderNativeAdListener adListener = new HeaderNativeAdListener(listHeaderAd);
            builder.forNativeAd(adListener);
            AdLoader adLoader = builder.build();
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            AdRequest adRequest = adRequestBuilder.build();
            adLoader.loadAd(adRequest);

        } catch (NullPointerException e) {
        }

        listView.setOnItemClickListener(new ListClickDispatcher(10, this));
        // The fetch happens only here, once per onCreate; with no network, only a toast appears
        // and no request is made.
        if (!CommonUtils.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(this, "Not Connected to Internet", Toast.LENGTH_SHORT).show();
        } else {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("");
            progressDialog.setMessage("Loading...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
            if (mode == 1) {
                api.GetSakhiTitles(headerId + "", language + "", callback);
            } else if (mode == 2) {
                api.GetGurdwaraTitles(headerId + "", callback);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing when the activity is destroyed avoids leaking
        // its window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (adView != null) {
            if (adView instanceof AdView) ((AdView) adView).destroy();
        }
        // Only a Facebook InterstitialAd is destroyed; any other object returned by
        // InterstitialHandler is left as it is.
        if (interstitialAd != null && interstitialAd instanceof InterstitialAd) {
            ((InterstitialAd) interstitialAd).destroy();
        }
    }
}
