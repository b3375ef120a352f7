/*
 * Shows one lecture: onCreate() reads the lecture id and language from the launching intent, adds
 * a banner ad, shows a cancelable Loading dialog, styles the title TextView, then calls
 * IArticle.GetLectureEncrypt for that id. The reply goes to articleCallback, built with this
 * activity and the code 14, and onDestroy() closes the dialog if it is still showing before
 * releasing a Facebook banner.
 */
package com.telretix.sikhworld;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.model.clsArticle;

import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public class LectureViewActivity extends AppCompatActivity {
    //Api interface to download lectures
    public interface IArticle {
        /**
         * Both calls are asynchronous; onCreate() uses only GetLectureEncrypt, so an id of "42"
         * requests /GetLectureEncrypt/42.
         */
        @GET("/GetLecture/{id}")
        void GetLecture(@Path("id") String id , Callback<clsArticle> cb);
        @GET("/GetLectureEncrypt/{id}")
        void GetLectureEncrypt(@Path("id") String id , Callback<clsArticle> cb);
    }

    public TextView titleView;
    public ProgressDialog progressDialog;
    public Object adView;
    /**
     * Starts at 1 and is replaced in onCreate() by the intent's language extra, which the list
     * fragments set to 1, 2 or 3; a missing extra also gives 1.
     */
    public int language=1;

    @Override
    final public void onBackPressed() {
        // Back acts as up: the parent chain is started fresh when this screen is the task root or
        // NavUtils says the task must be rebuilt, otherwise navigation returns to the existing
        // parent.
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        if (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot()) {
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addNextIntentWithParentStack(upIntent);
            stackBuilder.startActivities();
        } else {
            NavUtils.navigateUpTo(this, upIntent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        getSupportActionBar();
        setContentView(R.layout.activity_custom_textview);

        LinearLayout adLinearLayout = findViewById(R.id.linearLayout);
        BannerAdManager bannerAdManager = new BannerAdManager();
        adView = bannerAdManager.loadBanner(this, adLinearLayout);

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("");
        progressDialog.setMessage("Loading...");
        progressDialog.setIndeterminate(false);
        // Cancelable, so back can close the dialog while loading; onDestroy() checks isShowing()
        // before dismissing.
        progressDialog.setCancelable(true);
        progressDialog.show();

        titleView = findViewById(R.id.custom_textview);
        titleView.setTextColor(Color.BLACK);
        // Adds 10 pixels of extra space per line with a multiplier of 1; setTextSize(20) is
        // measured in sp.
        titleView.setLineSpacing(10.0f, 1.0f);
        titleView.setTextSize(20);
        language = getIntent().getIntExtra("language",1);

        // API call to Get article by id passed in the intent from parent activity
        String articleId;
        ApiClient apiClient;
        IArticle articleApi;
        articleId = getIntent().getStringExtra("id");
        apiClient = ApiClient.getInstance(this, false);
        articleApi = apiClient.restAdapter.create(IArticle.class);
        articleApi.GetLectureEncrypt(articleId, articleCallback);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu to use in the action bar
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.lecture_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        switch (id){
            // The action-bar home button goes through onBackPressed(), so it follows the same
            // up-navigation rules as the back key.
            case android.R.id.home:
                // app icon in action bar clicked; go home
                onBackPressed();
                return true;
            default: return super.onOptionsItemSelected(menuItem);
        }
    }

    /* onDestroy */
    @Override
    public final void onDestroy() {
        // Dismissed before super.onDestroy(), since a dialog still showing when its activity is
        // destroyed leaks its window.
        if (null!=progressDialog && progressDialog.isShowing()) progressDialog.dismiss();
        super.onDestroy();
        if (null!=adView) {
            if (adView instanceof AdView) ((AdView) adView).destroy();
        }
    }

    /////////////////// Api call back
    public final ActivityRetrofitCallback articleCallback = new ActivityRetrofitCallback(this,14);
}
