/*
 * Shows one day-in-history entry, fetched through Retrofit for the id passed in the launching
 * intent's "id" extra. onCreate sets up the banner, an open progress dialog and the styled text
 * view, and only then fires an asynchronous GET whose response goes to callback, which is
 * constructed with this activity. textView and progressDialog are public fields, so that object
 * can reach them. The back key and the home button share one parent-navigation path, and onDestroy
 * releases the banner.
 */
package com.telretix.sikhworld;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

import com.facebook.ads.AdView;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.model.clsMessage;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public class DayInHistoryActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;
    public TextView textView;

    /**
     * Held as Object; onDestroy treats it as a Facebook AdView only after an instanceof check.
     */
    public Object adView;
    public final ActivityRetrofitCallback callback = new ActivityRetrofitCallback(this, 6);

    public interface IArticle {
        /**
         * Retrofit 1 style: a void method taking a Callback runs asynchronously, and the id string
         * is substituted into the {id} path segment.
         */
        @GET("/GetDayInHistory/{id}")
        public void GetDayInHistory(@Path("id") String empId, Callback<clsMessage> responseCallback);
    }

    @Override
    public final void onBackPressed() {
        Intent intent = NavUtils.getParentActivityIntent(this);
        // If reaching the parent needs a fresh task, or nothing lies beneath this activity because
        // it is the task root, a synthetic back stack from the parent upward is started; otherwise
        // navigateUpTo brings the existing parent forward.
        if (NavUtils.shouldUpRecreateTask(this, intent) || isTaskRoot()) {
            TaskStackBuilder taskBuilder = TaskStackBuilder.create(this);
            taskBuilder.addNextIntentWithParentStack(intent);
            taskBuilder.startActivities();
        } else {
            NavUtils.navigateUpTo(this, intent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        View linearLayout;
        super.onCreate(savedInstanceState);
        getSupportActionBar();
        setContentView(R.layout.activity_custom_textview);
        linearLayout = findViewById(R.id.linearLayout);
        this.adView = new BannerAdManager().loadBanner(this, (LinearLayout) linearLayout);
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setTitle("");
        this.progressDialog.setMessage("Loading...");
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setCancelable(true);
        // The dialog opens before the request starts and is cancelable, so the user can dismiss it
        // with back while the call is still pending.
        this.progressDialog.show();
        this.textView = (TextView) findViewById(R.id.custom_textview);
        this.textView.setTextColor(Color.BLACK);
        this.textView.setLineSpacing(10.0f, 1.0f);
        this.textView.setTextSize(20.0f);
        String ex_id = getIntent().getStringExtra("id");
        // Runs last, after textView has been looked up and styled, so the view already exists
        // whenever the callback delivers the response.
        ApiClient.getInstance(this, false).restAdapter.create(IArticle.class).GetDayInHistory(ex_id, this.callback);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.lecture_menu, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.adView != null && (this.adView instanceof AdView)) {
            ((AdView) this.adView).destroy();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home button takes the same parent-stack route as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
