/*
 * Lists poems fetched from /GetEnglishPoemList as clsArticle entries. If the network check passes,
 * onCreate sets the title, loads a banner, wires item clicks through ItemClickDispatcher, opens
 * the spinner through showDialog(0) and starts the asynchronous request handled by callback;
 * otherwise it only shows a toast. Both the back key and home leave through the default back
 * behaviour, with no parent stack built.
 */
package com.telretix.sikhworld;

import android.app.Dialog;
import android.app.ProgressDialog;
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

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;

public class EnglishPoemActivity extends AppCompatActivity {
    /**
     * Public and null in this class; code that holds this activity can assign it.
     */
    public List poems = null;
    public ListView listView;
    public ProgressDialog progressDialog;
    public IRetroInterface retroInterface;
    public Object adView;
    public final ActivityRetrofitCallback callback = new ActivityRetrofitCallback(this, 8);

    public interface IRetroInterface {
        @GET("/GetEnglishPoemList")
        public void GetEnglishPoemList(Callback<List<clsArticle>> responseCallback);
    }

    /**
     * The back key closes this screen as usual.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsurl);
        this.retroInterface = ApiClient.getInstance(this, false).restAdapter.create(IRetroInterface.class);
        this.listView = (ListView) findViewById(R.id.listView);
        // Uses isNetworkAvailable rather than the isConnected check used elsewhere; when the check
        // fails nothing else is set up and the list stays empty.
        if (CommonUtils.isNetworkAvailable(getApplicationContext())) {
            setTitle("Sikh Poems");
            this.adView = new BannerAdManager().loadBanner(this, (LinearLayout) findViewById(R.id.linearLayout));
            this.listView.setOnItemClickListener(new ItemClickDispatcher(this, 5));
            // showDialog(0) reaches case 0 of onCreateDialog.
            showDialog(0);
            this.retroInterface.GetEnglishPoemList(this.callback);
            return;
        }
        Toast.makeText(this, "Not Connected to Internet", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final Dialog onCreateDialog(int id) {
        switch (id) {
            case 0:
                this.progressDialog = new ProgressDialog(this);
                this.progressDialog.setMessage("Loading. Please wait...");
                this.progressDialog.setIndeterminate(false);
                this.progressDialog.setMax(100);
                this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                // Cancelable here, so the back key can dismiss the spinner while the request is
                // still running.
                this.progressDialog.setCancelable(true);
                this.progressDialog.show();
                return this.progressDialog;
            default:
                return null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // adView is held as Object; the instanceof check limits destroy to a Facebook AdView.
        if (this.adView != null && (this.adView instanceof AdView)) {
            ((AdView) this.adView).destroy();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home is handled here like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
