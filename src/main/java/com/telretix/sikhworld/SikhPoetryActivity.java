/*
 * Lists religious stories and poems fetched from a remote endpoint and opens a chosen one in
 * LectureWebViewActivity by its id. onCreate loads a font from assets and builds the Retrofit
 * interface. Only when the network is up does it load a banner, install the click dispatcher, show
 * the spinner and start the asynchronous request answered through poetryCallback. onFinished reads
 * the shared articles and position fields to build the launch intent. Back and the home button
 * both go to the parent activity.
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
import com.telretix.sikhworld.common.OnFinishedListener;
import com.telretix.sikhworld.model.clsArticle;

import java.util.List;

import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

import retrofit.Callback;
import retrofit.http.GET;

public class SikhPoetryActivity extends AppCompatActivity implements OnFinishedListener {

    /**
     * Null until assigned outside this class; onFinished calls get on it.
     */
    public List<clsArticle> articles = null;

    public ListView listView;
    public Typeface typeface;

    public ProgressDialog progressDialog;
    public Object adView;

    public IRetroInterface retroInterface;

    /**
     * Used directly as the index into articles; no header view is added on this screen, so row 0
     * is the first item.
     */
    public int position;

    public interface IRetroInterface {
        @GET("/GetPoetryList")
        void GetPoetryList(Callback<List<clsArticle>> callback);
    }

    /**
     * Response handler built with the code 4 and this activity.
     */
    public final ApiResponseCallback poetryCallback = new ApiResponseCallback(4, this);

    @Override
    public final void onFinished() {
        clsArticle article = articles.get(position);

        Intent intent = new Intent(SikhPoetryActivity.this, LectureWebViewActivity.class);
        // Only the article id and a fixed subtitle are sent; the viewer gets no title or text from
        // here.
        intent.putExtra("id", article.id);
        intent.putExtra("subtitle", "Religious Story/Kavita");
        startActivity(intent);
    }

    @Override
    public final void onBackPressed() {
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        // A task-root activity or a parent in another task gets a synthesized back stack; back
        // never simply finishes this activity.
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

        // Loaded before the network check, so it happens even offline; createFromAsset throws if
        // the asset cannot be found.
        typeface = Typeface.createFromAsset(getAssets(),
                "www/css/Gurblipi.ttf");
        ApiClient.getInstance(this, false);
        retroInterface = ApiClient.restAdapter.create(IRetroInterface.class);
        listView = (ListView) findViewById(R.id.listView);
        // Offline, a toast is shown and onCreate returns before the banner, click listener, dialog
        // and request.
        if (!CommonUtils.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(
                    SikhPoetryActivity.this,
                    "Not Connected to Internet", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        else {
            setTitle("Religious Story/Kavita");
            adView = new BannerAdManager().loadBanner(this,(LinearLayout)findViewById(R.id.linearLayout));
        }
        // The dispatcher receives this activity and the code 24.
        listView.setOnItemClickListener(new ItemClickDispatcher(this, 24));

        // The spinner from onCreateDialog case 0 is up before the request begins.
        showDialog(0);

        retroInterface.GetPoetryList(poetryCallback);
    }

    @Override
    public final Dialog onCreateDialog(int id) {
        // Any id other than 0 yields null.
        switch (id) {
            case 0: // we set this to 0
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
            // The home button follows the same parent navigation as back.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
