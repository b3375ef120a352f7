/*
 * Lists Kirtan Darbar and Smagam entries fetched from a remote endpoint and opens one in
 * ArticleWebViewActivity. onCreate builds the Retrofit interface and adds an article header row to
 * the list. Only when the network is up does it load a banner, install the click dispatcher, show
 * the spinner and start the asynchronous request answered through articlesCallback. onFinished
 * reads the shared articles and position fields, subtracting one for the header. Back and the home
 * button both go to the parent activity.
 */
package com.telretix.sikhworld;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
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

public class SmagamActivity extends AppCompatActivity implements OnFinishedListener {

    public Object adView;

    /**
     * Null until assigned outside this class; onFinished calls get on it.
     */
    public List<clsArticle> articles = null;

    public ProgressDialog progressDialog;
    public ListView listView;
    public IRetroInterface retroInterface;

    /**
     * A list position that counts the header row, so onFinished converts it to an index.
     */
    public int position;

    public interface IRetroInterface {
        @GET("/GetSmagamList")
        void GetSmagamList(Callback<List<clsArticle>> callback);
    }

    /**
     * Response handler built with the code 5 and this activity.
     */
    public final ApiResponseCallback articlesCallback = new ApiResponseCallback(5, this);

    @Override
    public final void onFinished() {
        // Position 3 means the third article, index 2; position 0, the header, would give index
        // -1, which List.get rejects with IndexOutOfBoundsException.
        clsArticle article = articles.get(position - 1);
        Intent i = new Intent(SmagamActivity.this, ArticleWebViewActivity.class);
        // The text is sent as the URL without the decryptString step that SikhHistoryActivity
        // applies.
        i.putExtra("news_url", article.text);
        i.putExtra("news_title", article.title);
        startActivity(i);
    }

    @Override
    public final void onBackPressed() {
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        // A task-root activity or a parent in another task gets a synthesized back stack;
        // otherwise the existing parent is brought forward.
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
        retroInterface = ApiClient.restAdapter.create(IRetroInterface.class);
        listView = (ListView) findViewById(R.id.listView);
        LayoutInflater inflater = getLayoutInflater();
        View groupHeader = inflater.inflate(R.layout.listview_header_article, null);
        // Added before the network check, so the header shows even offline.
        listView.addHeaderView(groupHeader);

        // Offline, onCreate returns after a toast, with no banner, click listener, spinner or
        // request.
        if (!CommonUtils.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(
                    SmagamActivity.this,
                    "Not Connected to Internet", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        else {
            setTitle("Kirtan Darbar/Smagam list");
            adView = new BannerAdManager().loadBanner(this,(LinearLayout)findViewById(R.id.linearLayout));
        }
        // The dispatcher receives this activity and the code 26.
        listView.setOnItemClickListener(new ItemClickDispatcher(this, 26));

        // The spinner from onCreateDialog case 0 is shown before the request begins.
        showDialog(0);

        retroInterface.GetSmagamList(articlesCallback);
    }

    @Override
    public final Dialog onCreateDialog(int id) {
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
        // The home button follows the same parent navigation as back.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
