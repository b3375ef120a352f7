/*
 * Lists modern Sikh history articles fetched from a remote endpoint and opens a chosen one in
 * ArticleWebViewActivity. onCreate builds the Retrofit interface and puts a native-ad header on
 * the list. Only when the network is up does it load a banner, install the click dispatcher, show
 * the spinner dialog and start the asynchronous request, whose response goes to articlesCallback.
 * onFinished reads the shared articles and position fields, neither of which this class fills, to
 * build the launch intent. Back and the home button both navigate to the parent activity.
 */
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
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.common.HeaderNativeAdListener;
import com.telretix.sikhworld.common.OnFinishedListener;
import com.telretix.sikhworld.model.clsArticle;

import java.util.List;

import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

import app.util.AppHelper;
import retrofit.Callback;
import retrofit.http.GET;

public class SikhHistoryActivity extends AppCompatActivity implements OnFinishedListener {

    /**
     * Stays null until something outside this class assigns it, and onFinished calls get on it, so
     * it must be filled before an item selection is handled.
     */
    public List<clsArticle> articles = null;

    public ProgressDialog progressDialog;
    /**
     * Held as Object; onDestroy destroys it only when it is a Facebook AdView, so any other value
     * loadBanner returns is left as is.
     */
    public Object adView;
    public ListView listView;;

    public IRetroInterface retroInterface;

    /**
     * Index into articles read by onFinished; this class never writes it.
     */
    public int position;

    /**
     * Retrofit 1 service: a void method taking a Callback runs asynchronously, and the path is
     * resolved against the endpoint of ApiClient.restAdapter.
     */
    public interface IRetroInterface {
        @GET("/GetSikhHistoryList")
        void GetSikhHistoryList(Callback<List<clsArticle>> callback);
    }

    /**
     * Built at construction with the code 3 and this activity, then handed to the list request in
     * onCreate.
     */
    public final ApiResponseCallback articlesCallback = new ApiResponseCallback(3, this);

    @Override
    public final void onFinished() {
        // position is already an index into articles: ItemClickDispatcher subtracts the native-ad
        // header row added in onCreate.
        clsArticle article = articles.get(position);
        Intent i = new Intent(SikhHistoryActivity.this, ArticleWebViewActivity.class);
        // The stored text goes through DataUtils.decryptString before it becomes the news_url
        // extra, while SmagamActivity sends its text unchanged.
        i.putExtra("news_url", DataUtils.decryptString(article.text));
        i.putExtra("news_title", article.title);
        startActivity(i);
    }

    @Override
    public final void onBackPressed() {
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        // When this activity is the task root, or its parent belongs to another task, a fresh back
        // stack ending in the parent is started; otherwise the existing parent is brought forward.
        // super.onBackPressed is never called, so back leads to the parent instead of just
        // finishing.
        if (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot()) {
            // Recreate the task with a synthesized back stack.
            TaskStackBuilder backStackBuilder = TaskStackBuilder.create(this);
            backStackBuilder.addNextIntentWithParentStack(upIntent);
            backStackBuilder.startActivities();
        } else {
            // Navigate up within the existing task.
            NavUtils.navigateUpTo(this, upIntent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsurl);
        ApiClient.getInstance(this, false);
        // getInstance runs before ApiClient.restAdapter is read; its return value is discarded.
        retroInterface = ApiClient.restAdapter.create(IRetroInterface.class);

        listView = (ListView) findViewById(R.id.listView);

        // A NullPointerException thrown anywhere in the header-ad setup is caught and ignored, so
        // the rest of onCreate still runs.
        try {
            // Default ad unit id, replaced below when preferences hold a non-empty
            // AdMobMediationId.
            String adId = "ca-app-pub-3336984833642412/5332672792";
            String facebookAdId = AppHelper.getAppPreferences(this).getString("FBHeaderAdId", "");
            if (facebookAdId != null && facebookAdId.isEmpty()) {

            }
            String admobmediationadid = AppHelper.getAppPreferences(this).getString("AdMobMediationId", "");
            if (admobmediationadid != null && !admobmediationadid.isEmpty())
                adId = admobmediationadid;
            View nativeContainer = getLayoutInflater().inflate(R.layout.listview_header_nativeads, null);
            // The inflated view becomes list row 0, so each article row sits one position below
            // its index in articles.
            listView.addHeaderView(nativeContainer);
            AdLoader.Builder builder = new AdLoader.Builder(this, adId);
            // HeaderNativeAdListener receives the same header view that was just added to the
            // list.
            builder.forNativeAd(new HeaderNativeAdListener(nativeContainer));
            AdLoader adLoader = builder.build();

            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (NullPointerException e) {

        }

        // Offline, a toast is shown and onCreate returns before the banner, click listener, dialog
        // and request, leaving the list with only its header.
        if (!CommonUtils.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(
                    SikhHistoryActivity.this,
                    "Not Connected to Internet", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        else {
            setTitle("Glimpse of Modern Sikh history");
            adView = new BannerAdManager().loadBanner(this,(LinearLayout)findViewById(R.id.linearLayout));
        }

        // Installed only when online; the dispatcher receives this activity and the code 23.
        listView.setOnItemClickListener(new ItemClickDispatcher(this, 23));

        // Dialog id 0 is built and shown by onCreateDialog before the request starts, so the
        // spinner is visible during the fetch.
        showDialog(0);
        retroInterface.GetSikhHistoryList(articlesCallback);
    }

    @Override
    public final Dialog onCreateDialog(int id) {
        // Only id 0 produces a dialog; any other id returns null.
        switch (id) {
            case 0: // we set this to 0
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Loading. Please wait...");
                progressDialog.setIndeterminate(false);
                progressDialog.setMax(100);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                // Cancelling only hides the spinner; nothing here stops the request in flight.
                progressDialog.setCancelable(true);
                progressDialog.show();
                return progressDialog;
            default:
                return null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if(adView != null && adView instanceof AdView) {
            ((AdView)adView).destroy();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home button takes the same parent navigation as back.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
