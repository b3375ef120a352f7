/*
 * Shows one article or the word of the day as plain text, with a banner ad and a cancelable
 * loading dialog that is opened before the request. The intent's "wordoftheday" flag picks the
 * endpoint: false calls GetArticle with the intent's "id" through articleCallback, and true calls
 * GetTodayWordEncrypt through todayWordCallback. Both callbacks are ArticleCallback2 objects bound
 * to this activity and told apart by their second argument, 0 or 1.
 */
package com.telretix.sikhworld;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.model.clsArticle;
import com.telretix.sikhworld.model.clsMessage;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public class ArticleViewActivity extends AppCompatActivity {
    public TextView contentView;
    public ProgressDialog loadingDialog;
    public Object bannerAd;
    public ActionBar actionBar;
    public final ArticleCallback2 articleCallback = new ArticleCallback2(this, 0);
    public final ArticleCallback2 todayWordCallback = new ArticleCallback2(this, 1);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar = getSupportActionBar();
        setContentView(R.layout.activity_custom_textview);
        BannerAdManager adMgr = new BannerAdManager();
        bannerAd = adMgr.loadBanner(this, (LinearLayout) findViewById(R.id.linearLayout));

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle("");
        loadingDialog.setMessage("Loading...");
        loadingDialog.setIndeterminate(false);
        loadingDialog.setCancelable(true);
        // The dialog is shown before the request is made; setCancelable(true) lets the user
        // dismiss it with back.
        loadingDialog.show();
        contentView = (TextView) findViewById(R.id.custom_textview);
        contentView.setTextColor(Color.BLACK);
        contentView.setLineSpacing(10,1.0f);
        contentView.setTextSize(18);
        SharedPreferences pref = getSharedPreferences("preference_language",MODE_PRIVATE);
        pref.getString("preference_language", "1");
        // The action-bar title comes from the "title" extra.
        actionBar.setTitle(getIntent().getStringExtra("title"));

        // A missing extra defaults to false, so the article path is taken.
        if (!getIntent().getBooleanExtra("wordoftheday",false)) {
            String id = getIntent().getStringExtra("id");
            IArticle r=ApiClient.getInstance(this,false).restAdapter.create(IArticle.class);
            r.GetArticle(id, articleCallback);

        }
        else {
            String id = getIntent().getStringExtra("id");
            IArticle r=ApiClient.getInstance(this,false).restAdapter.create(IArticle.class);
            r.GetTodayWordEncrypt(id, todayWordCallback);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if( bannerAd != null&&(bannerAd instanceof AdView))
            ((AdView)bannerAd).destroy();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any items, so the menu has no entries.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        switch(id){
            // The action-bar home (up) button goes through onBackPressed.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * GetTodayWord is declared but is not called in this activity, which uses the encrypted
     * variant.
     */
    public interface IArticle {
        @GET("/GetArticle/{id}")
        void GetArticle(@Path("id") String id, Callback<clsArticle> cb);

        @GET("/GetTodayWordEncrypt/{id}")
        void GetTodayWordEncrypt(@Path("id") String id, Callback<clsMessage> cb);

        @GET("/GetTodayWord/{id}")
        void GetTodayWord(@Path("id") String id, Callback<clsMessage> cb);
    }

}
