/*
 * Lists articles from the GetPrakashPurabList endpoint and opens the chosen one in
 * ArticleWebViewActivity. The Retrofit callback is built in the constructor, so it exists before
 * onCreate sends the request. Item taps go through an ItemClickDispatcher, and onFinished then
 * reads items at selectedIndex. A cancelable loading dialog is shown while the list loads, and the
 * banner ad is destroyed with the activity.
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

public class NoorEGobind extends AppCompatActivity implements OnFinishedListener {
    public ListView listView;
    public ProgressDialog loadingDialog;
    public List<clsArticle> items = null;
    public IRetroInterface api;
    public ActivityRetrofitCallback callback;
    public int selectedIndex;
    public Object bannerAd;

    public NoorEGobind()
    {
        init();
    }

    private void init()
    {
        callback = new ActivityRetrofitCallback(this, 20);
    }
    @Override
    public void onFinished() {

        // Needs items loaded and selectedIndex inside its bounds.
        clsArticle item = items.get(selectedIndex);

        Intent intent = new Intent(this, ArticleWebViewActivity.class);
        // The article's text field, not a separate URL field, is what the viewer receives as
        // "news_url".
        intent.putExtra("news_url", item.text);
        intent.putExtra("news_title", item.title);
        startActivity(intent);
    }


    @Override
    public void onBackPressed() {

        Intent upIntent = NavUtils.getParentActivityIntent(this);
        // Builds a fresh task with the parent when up navigation requires it or when this activity
        // is alone in its task, so leaving shows the parent rather than ending the task; otherwise
        // it returns to the existing parent.
        if (NavUtils.shouldUpRecreateTask(this,upIntent) || this.isTaskRoot()) {
            TaskStackBuilder taskBuilder = TaskStackBuilder.create(this);
            taskBuilder.addNextIntent(upIntent);
            taskBuilder.startActivities();
        } else {
            NavUtils.navigateUpTo(this,upIntent);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.bannerAd != null && this.bannerAd instanceof AdView) ((AdView)this.bannerAd).destroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The toolbar up button shares the back key's navigation.
        if ( id == android.R.id.home ) {
            onBackPressed();
            return true;
        }
        else
            return super.onOptionsItemSelected(item);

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
                // Cancelable, so the user can dismiss it while the request is still running.
                loadingDialog.setCancelable(true);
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

        ApiClient.getInstance(this,false);
        api = ApiClient.restAdapter.create(IRetroInterface.class);

        listView = (ListView) findViewById(R.id.listView);


        // Offline, onCreate stops here with no banner, click listener, dialog or request.
        if(!CommonUtils.isNetworkAvailable(getApplicationContext())){
            Toast.makeText(NoorEGobind.this,"Not Connected to Internet",Toast.LENGTH_SHORT).show();
            return;
        }

        setTitle("Noor-E-Gobind");
        LinearLayout bannerframe = (LinearLayout) this.findViewById(R.id.linearLayout);
        Object adView = new BannerAdManager().loadBanner(this,bannerframe);
        this.bannerAd = adView;
        listView.setOnItemClickListener(new ItemClickDispatcher(this, 15));
        // Dialog id 0 maps to the loading dialog built in onCreateDialog.
        showDialog(0);
        api.GetPrakashPurabList(callback);
    }

    public interface IRetroInterface {

        /**
         * Asynchronous Retrofit call; the article list is delivered to the passed Callback.
         */
        @GET("/GetPrakashPurabList")
        void GetPrakashPurabList(Callback<List<clsArticle>> callback);
    }
}
