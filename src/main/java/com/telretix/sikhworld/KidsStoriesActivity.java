/*
 * Lists kids' stories loaded from the server, choosing between two endpoints by the slide_type
 * extra of the starting intent. onCreate checks connectivity, loads a banner ad, shows a progress
 * dialog and starts an asynchronous request whose results go to articleCallback. List clicks are
 * routed through ItemClickDispatcher. Back and Up both navigate to the parent activity.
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
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.model.clsArticle;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;

public class KidsStoriesActivity extends AppCompatActivity {

    public ListView listView;
    public ProgressDialog progressDialog;
    public IRetroInterface retrofitService;
    public List<clsArticle> articles = null;
    public Object adView;
    /**
     * Built with this activity and the code 12, and passed to whichever stories request onCreate
     * picks.
     */
    public final ActivityRetrofitCallback articleCallback = new ActivityRetrofitCallback(this, 12);

    @Override
    public final void onBackPressed() {
        // Back always goes to the parent activity instead of the default pop.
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

        // Must run before ApiClient.restAdapter is read below; its return value is not used.
        ApiClient.getInstance(this, false);
        retrofitService = ApiClient.restAdapter.create(IRetroInterface.class);

        listView = (ListView) findViewById(R.id.listView);

        // Offline, only a toast is shown, so adView stays null and nothing is requested.
        if (!CommonUtils.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(this, "Not Connected to Internet", Toast.LENGTH_SHORT).show();
        } else {
            setTitle("Kids Stories");
            BannerAdManager manager = new BannerAdManager();
            adView = manager.loadBanner(this, (LinearLayout) findViewById(R.id.linearLayout));

            listView.setOnItemClickListener(new ItemClickDispatcher(this, 9));
            // Shows PROGRESS_DIALOG (id 0) before the request starts so the spinner covers the
            // load.
            showDialog(0);

            // A missing extra defaults to 2. Only 10 selects the English list: LearnPunjabi sends
            // 10 from openKidsStoriesEnglish and 2 from openKidsStories, and any value other than
            // 10, 2 included, takes the GetKidsStories path.
            int slideType = getIntent().getIntExtra("slide_type", 2);
            if (slideType == 10) {
                retrofitService.GetKidsStoriesEnglish( articleCallback );
            }
            else
                retrofitService.GetKidsStories( articleCallback );
        }
    }


    static final int PROGRESS_DIALOG = 0;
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

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only a Facebook AdView is destroyed; adView is still null when onCreate took the offline
        // branch.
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
     * Two asynchronous Retrofit endpoints with the same callback type, so either one can feed
     * articleCallback.
     */
    public  interface IRetroInterface {
        @GET("/GetKidsStories")
        void GetKidsStories(Callback<List<clsArticle>> cb);
        @GET("/GetKidsStoriesEnglish")
        void GetKidsStoriesEnglish(Callback<List<clsArticle>> cb);
    }
}
