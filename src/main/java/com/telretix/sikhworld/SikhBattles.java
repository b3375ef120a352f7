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
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.common.OnFinishedListener;
import com.telretix.sikhworld.model.clsArticle;

import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;


import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;

/** Sikh Battles activity. */
public class SikhBattles extends AppCompatActivity implements OnFinishedListener {

    /** List view that shows series of sikh battles. */
    public ListView listView;


    /**
     * Dialog for this activity.
     */
    public ProgressDialog progressDialog;

    /**
     * Callback of retro fit interface command on succes
     * request from http server.
     */
    public final ApiResponseCallback callback =
        new ApiResponseCallback(2, this);

    /**
     * Selected list view index.
     */
    public int selectedIndex;


    /** List of articles. */
    public List<clsArticle> articles = null;

    public interface IRetroInterface {
        // Retrofit get annotation with our URL
        // And our method that will return us list of clsArticle data.
        @GET("/GetSikhBattles")
        //Our method that will get list of clsArticle.
        void GetSikhBattles(Callback<List<clsArticle>> response);
    }

    /** Interface to fetch clsArticle data using Retrofit. */
    public IRetroInterface api;

    /** For banner ad view. */
    public Object bannerAd;

    /** {@inheritDoc} */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_newsurl);
        // The return value is unused; the call comes before ApiClient.restAdapter is read on the
        // next line.
        ApiClient.getInstance(this, false);
        // For getting the Sikh battles list.
        api = ApiClient.restAdapter.create(IRetroInterface.class);

        listView = (ListView) findViewById(R.id.listView);

        // The list needs an internet connection.
        if (!CommonUtils.isNetworkAvailable(getApplicationContext())) {
            // When offline, no title, banner, click listener or request is set up, and the list
            // stays empty.
            Toast.makeText(SikhBattles.this, "Not Connected to Internet", Toast.LENGTH_SHORT)
                    .show();
        } else {

            setTitle("Sikh Battles");

            // For banner ad view.
            LinearLayout linearLayout = (LinearLayout)
                    findViewById(R.id.linearLayout);
            BannerAdManager adManager = new BannerAdManager();
            bannerAd = adManager.loadBanner(this, linearLayout);

            // Set the on-click listener for the list item.
            listView.setOnItemClickListener(new ItemClickDispatcher(this, 21));

            // Dialog id 0 is built in onCreateDialog and is cancelable by the user.
            this.showDialog(0);

            // Asynchronous; the result comes back through callback.
            api.GetSikhBattles(callback);
        }
    }

    @Override
    public final void onFinished() {
        // Requires articles to be loaded and selectedIndex to be a valid index into it.
        clsArticle article = articles.get(selectedIndex);

        Intent intent = new Intent(this, NewsURLWebViewActivity.class);
        // article.text is passed unchanged as the URL, unlike ShabadVeecharActivity, which
        // decrypts it first.
        intent.putExtra("news_url", article.text);
        intent.putExtra("news_title", article.title);


        // Started directly, with no interstitial step.
        startActivity(intent);

    }

    /** {@inheritDoc} override */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only a Facebook AdView is destroyed; any other banner object is left as is.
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
            // calls.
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

}
