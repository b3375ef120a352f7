/*
 * Pages through Sri Dasam Granth Sahib, one request per page. loadPage sends page and lang to
 * GetDasamPage, and ActivityRetrofitCallback kind 5 gets the reply with this activity. The Next
 * and Previous menu items change page and call loadPage again.
 */
package com.telretix.sikhworld;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.model.clsSGGSPage;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

/**
 * Sri Dasam Granth Sahib page by page in the language chosen on the home screen (extras lang
 * "1"-"4", title), from the server.
 */
public class DasamWebActivity extends AppCompatActivity {
    public WebView webView;
    public ProgressBar progressBar;
    public ProgressDialog progressDialog;
    public ActionBar actionBar;
    public StringBuilder pageText;
    public String lang;
    /**
     * Pages start at 1, and Previous never takes this below 1.
     */
    public int page = 1;

    public interface IDasam {
        @GET("/GetDasamPage/{ppage}/{plang}")
        void GetDasamPage(@Path("ppage") String page, @Path("plang") String lang, Callback<clsSGGSPage> callback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        actionBar = getSupportActionBar();
        actionBar.setSubtitle(getIntent().getStringExtra("title"));
        // lang goes into the URL path as it is, e.g. page 3 with lang "2" requests
        // /GetDasamPage/3/2.
        lang = getIntent().getStringExtra("lang");
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.webview);
        webView.setWebChromeClient(new WebChromeHandler(this, 1));
        loadPage();
    }

    public void loadPage() {
        // Each call creates a new ProgressDialog and replaces the field, so the field always
        // refers to the newest one.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        ApiClient.getInstance(this, false).restAdapter.create(IDasam.class)
                .GetDasamPage("" + page, lang, new ActivityRetrofitCallback(this, 5));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_webview_next_previous, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_next) {
            page++;
            loadPage();
            return true;
        } else if (item.getItemId() == R.id.action_previous && page > 1) {
            page--;
            loadPage();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
