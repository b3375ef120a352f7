/*
 * Lists the question titles of one category. onCreate reads the category id, language and title
 * from the intent and sets the title on the action bar. When a network is available, it shows a
 * blocking progress dialog and requests the list through Retrofit with sakhiCallback. Item clicks
 * go to a ListClickDispatcher. onDestroy dismisses the dialog if it is still showing and destroys
 * a Facebook banner.
 */
package com.telretix.sikhworld.sawaljawab;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import com.telretix.sikhworld.ListClickDispatcher;

import com.facebook.ads.AdView;
import com.telretix.sikhworld.R;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.mediacenter.ApiCallback;
import com.telretix.sikhworld.model.clsSakhiTitle;
import com.telretix.sikhworld.sakhis.SakhiListAdapter;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public class SawalJawabTitleActivity extends AppCompatActivity {

  



    public ProgressDialog progressDialog;
    public ListView listView;
    public ISakhis service;
    public List items = null;
    public SakhiListAdapter adapter = null;
    public Object adView;
    /**
     * These defaults are replaced in onCreate by the "headerid" and "language" extras, which are
     * null if the extras are missing.
     */
    public String headerId = "0";
    public ActionBar actionBar;
    public String language = "1";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_custom_listview);

        this.headerId = getIntent().getStringExtra("headerid");
        this.language = getIntent().getStringExtra("language");
        String headertitle = getIntent().getStringExtra("headertitle");

        actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setTitle(headertitle);
        adView = new BannerAdManager().loadBanner(this, (LinearLayout) findViewById(R.id.linearLayout));

        ApiClient api = ApiClient.getInstance(this, false);
        service = api.restAdapter.create(ISakhis.class);

        listView = (ListView)findViewById(R.id.custom_listview);
        listView.setOnItemClickListener(new ListClickDispatcher(11,this));

        // Without a network, no request is made and no dialog is shown, so the list stays empty.
        if (!CommonUtils.isNetworkAvailable(getApplicationContext())) {
            // Not connected to internet!
            Toast.makeText(SawalJawabTitleActivity.this, "Not Connected to Internet", Toast.LENGTH_SHORT).show();

        } else {
            progressDialog = new ProgressDialog(SawalJawabTitleActivity.this);
            progressDialog.setTitle("");
            progressDialog.setMessage("Loading...");
            progressDialog.setIndeterminate(false);
            // Not cancelable, so the dialog stays until code dismisses it; onDestroy dismisses it
            // if it is still showing.
            progressDialog.setCancelable(false);
            progressDialog.show();
            service.GetSawalJawabList(headerId, language,  sakhiCallback);
        }

    }


    /**
     * Created with this activity when it is constructed, before onCreate runs, so it is ready when
     * the request is sent.
     */
    public final ApiCallback sakhiCallback = new ApiCallback(8,this);

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismissing a dialog whose window is already gone can throw. Any exception is swallowed
        // so that the ad below is still destroyed.
        try {
            if (progressDialog != null) {
                if(progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } catch (Exception e) {

        }
        if (adView!=null) {
            if (adView instanceof AdView) {
                AdView av = (AdView)adView;
                av.destroy();
            }
        }

    }



    /**
     * Retrofit declaration: category and language fill the two path segments in that order, and
     * the Callback makes the call asynchronous.
     */
    public interface ISakhis {
        @GET("/GetSawalJawabList/{category}/{language}")
        void GetSawalJawabList(@Path("category") String category, @Path("language") String language,  Callback<List<clsSakhiTitle>> callback);
    }




}
