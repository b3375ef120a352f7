/*
 * Shows a list of job entries fetched from the server and opens the chosen one in a web view.
 * onCreate checks connectivity, loads a banner ad, shows a progress dialog and starts an
 * asynchronous GetJobList request whose results go to articleCallback. The articles list and
 * selectedPosition are shared state that onFinished reads, through openSelectedArticle, to build
 * the detail intent. Back and the action-bar Up button both navigate to the parent activity.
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

import adapters.AdapterHolder;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.common.OnFinishedListener;
import com.telretix.sikhworld.model.clsArticle;
import androidx.core.app.NavUtils;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;

public class JobsActivity extends AppCompatActivity implements OnFinishedListener {

    public ListView listView;
    public ProgressDialog progressDialog;
    public IRetroInterface retrofitService;
    public AdapterHolder adapter;
    /**
     * Starts null and is indexed in openSelectedArticle without a check, so it must be filled
     * before any selection is opened.
     */
    public List<clsArticle> articles = null;
    public Object adView;
    /**
     * Index into articles of the entry to open; it must lie in 0 to articles.size() - 1 when
     * openSelectedArticle runs, or get throws IndexOutOfBoundsException.
     */
    public int selectedPosition;
    /**
     * Built at field initialisation with this activity and the code 11; it is the callback handed
     * to GetJobList in onCreate.
     */
    public final ActivityRetrofitCallback articleCallback = new ActivityRetrofitCallback(this, 11);

    public final void openSelectedArticle() {
        clsArticle selectedArticle = articles.get(selectedPosition);

        Intent intent = new Intent(this, ArticleWebViewActivity.class);
        // The entry's text field is passed through DataUtils.decryptString before being sent,
        // while the title goes unchanged; news_url and news_title are the keys the receiving
        // activity must read.
        intent.putExtra("news_url", DataUtils.decryptString(selectedArticle.text));
        intent.putExtra("news_title", selectedArticle.title);
        startActivity(intent);
    }

    @Override
    public final void onFinished() {

        // Opening the article is deferred to this listener callback rather than done inline.
        openSelectedArticle();

    }

    @Override
    public final void onBackPressed() {
        // Back does not call super, so instead of the default pop it always navigates to the
        // parent activity.
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        // Rebuilding the stack also covers the task-root case, where there is no earlier screen to
        // return to.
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

        // Called before ApiClient.restAdapter is read on the next line; its return value is not
        // used.
        ApiClient.getInstance(this, false);
        retrofitService = ApiClient.restAdapter.create(IRetroInterface.class);


        listView = (ListView) findViewById(R.id.listView);


        // When offline only a toast is shown: no title, ad, dialog or request, so adView stays
        // null and the list stays empty.
        if (!CommonUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "Not Connected to Internet", Toast.LENGTH_SHORT).show();
        } else {
            setTitle("Jobs");
            BannerAdManager manager = new BannerAdManager();
            adView = manager.loadBanner(this, (LinearLayout) findViewById(R.id.linearLayout));


            adapter = new AdapterHolder(17, this);
            listView.setOnItemClickListener(new ItemClickDispatcher(this, 8));
            // Id 0 is PROGRESS_DIALOG, built in onCreateDialog; it is shown before the request
            // starts so the spinner covers the whole load.
            showDialog(0);
            // A Retrofit call that takes a Callback runs asynchronously, so onCreate returns at
            // once and the results arrive later on articleCallback.
            retrofitService.GetJobList(articleCallback);
        }
    }


    static final int PROGRESS_DIALOG = 0;
    /**
     * Builds the spinner only for PROGRESS_DIALOG and returns null for any other id; being
     * cancelable, Back can hide it while the request keeps running.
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

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // adView is held as Object, so only a Facebook AdView is destroyed here and any other type
        // returned by loadBanner is left alone.
        if (adView != null) {
            if (adView instanceof com.facebook.ads.AdView)
                ((com.facebook.ads.AdView) adView).destroy();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
     {
        switch (item.getItemId()) {
            // Up shares the Back logic so both reach the parent the same way.
            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Retrofit endpoint whose path resolves against the rest adapter's base URL; the void return
     * with a Callback makes the call asynchronous.
     */
    public  interface IRetroInterface {
        @GET("/GetJobList")
        void GetJobList(Callback<List<clsArticle>> cb);
    }
}
