/*
 * Shows the recently added items in a ListView. onCreate loads two fonts, prepares the Retrofit
 * interface, and stops early when there is no network; otherwise it sets the title, loads a
 * banner, wires row clicks to an ItemClickDispatcher, shows a progress dialog and requests
 * GetRecentlyAddedList. The response reaches an ActivityRetrofitCallback built with this activity
 * and the code 24. Both back and the action bar's Up button return to the parent activity declared
 * in the manifest.
 */
package com.telretix.sikhworld;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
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
import com.telretix.sikhworld.model.clsArticle;
import com.telretix.sikhworld.model.todayhighlight;

import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;


import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;

public class Recentlyadded extends AppCompatActivity {
    public IRetroInterface retroInterface;
    /**
     * Holds no list until set elsewhere; the activity's own methods never read it.
     */
    public List items = null;
    public final ActivityRetrofitCallback callback = new ActivityRetrofitCallback(this, 24);
    public ListView listView;
    /**
     * Created in onCreateDialog and dismissed in onStop if it is still showing.
     */
    public ProgressDialog progressDialog;
    public Typeface gurblipiFont;
    public Typeface gurmukhiFont;
    public Object adView;

    @Override
    public final void onBackPressed() {
        // Back behaves like Up: the target is the declared parent activity, not the previous entry
        // in the back stack.
        Intent upIntent = NavUtils.getParentActivityIntent(this);

        // A new task stack is built when the parent belongs to another task or this activity is
        // the task root, so leaving still lands on the parent.
        if (NavUtils.shouldUpRecreateTask(this, upIntent)
                || isTaskRoot()) {
            /*
             * Synthesize the parent stack and navigate up to the parent.
             */
            TaskStackBuilder builder = TaskStackBuilder.create(this);
            builder.addNextIntentWithParentStack(upIntent);
            builder.startActivities();

        } else {
            /*
             * The parent Activity is in the same task: navigate up to it.
             */
            NavUtils.navigateUpTo(this, upIntent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsurl);
        gurblipiFont = Typeface.createFromAsset(getAssets(),
                "www/css/Gurblipi.ttf");
        // Both fonts are loaded before the network check, so they exist even when the screen
        // returns early.
        gurmukhiFont = Typeface.createFromAsset(getAssets(),
                "www/css/GurbaniHindi.ttf");
        // Create REST Adapter
        ApiClient.getInstance(this, false);

        // Create Retrofit Adapter for Callback
        retroInterface = ApiClient.restAdapter.create(IRetroInterface.class);
        listView = (ListView) findViewById(R.id.listView);

        // Offline, onCreate stops here: the title, banner and click listener are not set and no
        // request is sent.
        if (!CommonUtils.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(this, "Not Connected to Internet", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        setTitle("Recently added");
        LinearLayout layout = findViewById(R.id.linearLayout);
        BannerAdManager bannerAdManager = new BannerAdManager();
        adView = bannerAdManager.loadBanner(this, layout);

        listView.setOnItemClickListener(new ItemClickDispatcher(this, 16));

        // showDialog(0) makes the framework call onCreateDialog(0) the first time this id is
        // shown; later calls reuse that same dialog.
        showDialog(0);
        // Runs after the dialog is up, so the spinner is showing while the request is in flight.
        retroInterface.GetRecentlyAddedList(callback);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adView != null && adView instanceof AdView)
            ((AdView) adView).destroy();
    }

    @Override
    public final Dialog onCreateDialog(int id) {
        switch (id) {

            // Only id 0 builds a dialog; the framework also shows the returned dialog, in addition
            // to the show() call below.
            case 0: // we set this to 0

                progressDialog = new ProgressDialog(this);

                progressDialog.setMessage("Loading. Please wait...");

                progressDialog.setIndeterminate(false);

                // With the spinner style the maximum is not drawn; only the message and the
                // spinning wheel appear.
                progressDialog.setMax(100);

                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

                // Cancelable, so the user can dismiss the spinner with back without waiting for
                // the response.
                progressDialog.setCancelable(true);

                progressDialog.show();

                return progressDialog;

            default:

                return null;

        }

    }

    @Override
    public final void onStop() {
        super.onStop();
        // Dismissing in onStop keeps the dialog from outliving the visible activity; it is shown
        // again only if showDialog(0) runs again.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Retrofit 1 interface: each method returns void and gets its result through the callback. The
     * recently added list comes back as todayhighlight items, the other list as clsArticle items.
     */
    public interface IRetroInterface {
        @GET("/GetShabadVicharList")
        void GetShabadVicharList(Callback<List<clsArticle>> response);

        @GET("/GetRecentlyAddedList")
        void GetRecentlyAddedList(Callback<List<todayhighlight>> response);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // This is called when the Home (Up) button is pressed
                // in the Action Bar.
                onBackPressed();
                return true;
        }
        // Any other menu item is left to the default handling.
        return super.onOptionsItemSelected(item);
    }

}
