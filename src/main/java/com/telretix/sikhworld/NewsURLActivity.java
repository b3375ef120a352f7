/*
 * Shows a paged list of news links from the GetNup endpoint, with a native ad as the list header,
 * a "load more" footer and a banner. onCreate wires the API, header, banner and click listeners,
 * then requests the first page. Each loadNextPage call shows a blocking loading dialog and asks
 * for the next page number; results go to the NewsCallback built in the constructor. Tapping an
 * item leads to onFinished, which builds the article intent and passes it to an
 * InterstitialHandler, keeping the ad object it returns. onDestroy destroys the ads this activity
 * holds.
 */
package com.telretix.sikhworld;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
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
import com.telretix.sikhworld.model.clsNewsUrl;

import java.util.List;

import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

import app.util.AppHelper;
import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;


public class NewsURLActivity extends AppCompatActivity implements OnFinishedListener {
    public ListView listView;
    public ProgressDialog loadingDialog;

    /**
     * page holds the last requested page; starting at 0 makes the first request ask for page 1.
     */
    public static final int INITIAL_PAGE = 0;
    public int page;


    public List<clsNewsUrl> newsList= null;
    public Button loadMoreButton;
    public int selectedIndex;
    public Object interstitialAd;
    public IRetroInterface api;
    public NewsCallback newsCallback;
    public Object bannerAd;

    public NewsURLActivity()
    {
        init();
    }
    private void init()
    {
        newsCallback = new NewsCallback(this);
    }

    public void openArticle()
    {
        // Requires newsList loaded and selectedIndex inside it; the title extra comes from the
        // Title field.
        clsNewsUrl newsUrl = newsList.get(selectedIndex);
        Intent intent = new Intent(this, NewsURLWebViewActivity.class);
        intent.putExtra("news_title", newsUrl.Title);
        intent.putExtra("news_url", newsUrl.url);
        InterstitialHandler handler = new InterstitialHandler(this, intent);
        // The handler receives the intent rather than this activity starting it; the returned
        // object is kept so onDestroy can release an interstitial.
        this.interstitialAd = handler.showAdRandomly();
    }

    @Override
    public void onFinished() {

        openArticle();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The toolbar up button follows the same path as the back key.
        if ( id == android.R.id.home ) {
            onBackPressed();
            return true;
        }
        else
            return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {

        Intent upIntent = NavUtils.getParentActivityIntent(this);
        // Builds a fresh task with the parent screen when up navigation needs a new task or when
        // this is the only activity in its task, so leaving opens the parent instead of ending the
        // task; otherwise it returns to the existing parent.
        if (NavUtils.shouldUpRecreateTask(this,upIntent) || this.isTaskRoot()) {
            TaskStackBuilder taskBuilder = TaskStackBuilder.create(this);
            taskBuilder.addNextIntent(upIntent);
            taskBuilder.startActivities();
        } else {
            NavUtils.navigateUpTo(this,upIntent);
        }
    }

    @Override
    public Dialog onCreateDialog(int id) {
        switch (id) {
            case 0:

                loadingDialog = new ProgressDialog(this);
                loadingDialog.setMessage("Loading. Please wait...");
                loadingDialog.setIndeterminate(false);
                loadingDialog.setMax(100);
                loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                // Not cancelable, so the user can't dismiss it while a page request runs.
                loadingDialog.setCancelable(false);
                loadingDialog.show();
                return loadingDialog;
            default:
                return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_newsurl);
        this.page = INITIAL_PAGE;
        ApiClient.getInstance(this,false);
        api = ApiClient.restAdapter.create(IRetroInterface.class);

        listView = (ListView) findViewById(R.id.listView);


        // Header ad setup runs before the network check, so it is added even when offline; a
        // NullPointerException anywhere in this block skips the header ad without stopping
        // onCreate.
        try {
            String adId, keywords;

            adId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
            keywords = AppHelper.getAppPreferences(this).getString("FBHeaderAdId", "");

            if (keywords != null && !keywords.isEmpty())
            {
                // The Facebook header ad id is read but not used; the AdMob header is always set up.
            }

            keywords = AppHelper.getAppPreferences(this).getString("AdMobMediationId","");
            // A non-empty AdMobMediationId preference replaces the default ad unit id.
            if (keywords!=null && !keywords.isEmpty()) adId=keywords;

            setupHeaderAdView(adId);
        } catch (NullPointerException e) {
        }

         // Offline, onCreate ends here: no banner, click listener, footer or request.
         if(!CommonUtils.isNetworkAvailable(getApplicationContext())){
            Toast.makeText(NewsURLActivity.this,"Not Connected to Internet",Toast.LENGTH_SHORT).show();
            return;
        }

        setTitle("Sikh sargarmiyan from around the World.");

        setupBanner();



        listView.setOnItemClickListener(new ItemClickDispatcher(this, 14));


        loadNextPage();
        setupLoadMoreButton();



    }

    private void setupBanner()
    {
        LinearLayout bannerframe = (LinearLayout) this.findViewById(R.id.linearLayout);
        Object adView = new BannerAdManager().loadBanner(this,bannerframe);
        this.bannerAd = adView;
    }

    private void setupHeaderAdView(String adId) {

        // Setup NativeAd for listview header
        ListView lvNews = this.listView;
        View layout = this.getLayoutInflater().inflate(R.layout.listview_header_nativeads, null);

        // Added before the first page request is sent, so the header is in place before any list
        // data can arrive.
        lvNews.addHeaderView(layout);

        HeaderNativeAdListener listener = new HeaderNativeAdListener(layout);

        AdLoader adLoadaer = new AdLoader.Builder(this,adId).forNativeAd(listener).build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoadaer.loadAd(adRequest);
    }
    public void loadNextPage(){

        showDialog(0);
        // Increments first, so page 0 becomes request "1" and each later call asks for the
        // following page, e.g. the third call sends GetNup/3.
        page = page + 1;
         api.GetNup(page + "",newsCallback);
    }

    private void setupLoadMoreButton() {
        // Find the Load More Button
        LayoutInflater inflater = this.getLayoutInflater();
        View view = inflater.inflate(R.layout.listview_loadmore_footer, null);
        this.listView.addFooterView(view);
        this.loadMoreButton = (Button) view.findViewById(R.id.buttonLoadMore);

        // If the footer layout lacks the button, no click listener is attached.
        if (loadMoreButton != null) {
            loadMoreButton.setOnClickListener(new ActionClickListener(this, 2));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.interstitialAd != null && this.interstitialAd instanceof InterstitialAd) ((InterstitialAd)this.interstitialAd).destroy();
        if (this.bannerAd != null && this.bannerAd instanceof AdView) ((AdView)this.bannerAd).destroy();
    }

    public interface IRetroInterface {

        /**
         * The page number fills the {p} path segment, e.g. "2" gives /GetNup/2.
         */
        @GET("/GetNup/{p}")
        void GetNup(@Path("p") String p, Callback<List<clsNewsUrl>> callback);

        @GET("/GetNewsURL")
        void GetNewsURL(Callback<List<clsNewsUrl>> callback);
    }
}
