/*
 * Lists e-books fetched from /GetEBookList and opens a chosen one in EBookPinchZoomActivity.
 * onCreate checks connectivity first. Only when connected does it set the title, load a banner,
 * wire item clicks, show the blocking spinner through showDialog(0) and start the asynchronous
 * request handled by callback. When a book is picked, onFinished builds the reader intent from the
 * entry at selectedIndex and hands it to InterstitialHandler, and onDestroy releases both ad
 * objects.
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
import androidx.core.app.TaskStackBuilder;
import androidx.core.app.NavUtils;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.common.InterstitialHandler;
import com.telretix.sikhworld.model.EBookTemplate;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;

public class EbookActivity extends AppCompatActivity implements com.telretix.sikhworld.common.OnFinishedListener {
    /**
     * A raw list that onFinished reads as EBookTemplate entries; it is null until something
     * assigns it.
     */
    public List ebooks = null;
    public ListView listView;
    public ProgressDialog progressDialog;
    public IRetroInterface retroInterface;
    public Object adView;
    public Object interstitialAd;
    public int selectedIndex;
    public final ActivityRetrofitCallback callback = new ActivityRetrofitCallback(this, 7);

    @Override
    public final void onFinished() {
        // Requires ebooks to be set and selectedIndex to be within its bounds, otherwise this
        // lookup throws.
        EBookTemplate book = (EBookTemplate) ebooks.get(selectedIndex);
        Intent intent = new Intent(this, EBookPinchZoomActivity.class);
        // EBookPinchZoomActivity reads "id" and "pages" with getIntExtra, so both are parsed to
        // int here; a string extra would read back as 0. Integer.parseInt throws
        // NumberFormatException if the text is not a whole number.
        intent.putExtra("id", Integer.parseInt(book.id));
        intent.putExtra("title", book.Title);
        intent.putExtra("pages", Integer.parseInt(book.NumberOfPages));
        // The returned object is kept only so onDestroy can destroy it when it is an
        // InterstitialAd.
        this.interstitialAd = new InterstitialHandler(this, intent).showAdRandomly();
    }

    @Override
    public final void onBackPressed() {
        Intent intent = NavUtils.getParentActivityIntent(this);
        // This is the same parent-stack rule as the other screens: build a fresh task from the
        // parent when needed or when this is the root, otherwise navigate up.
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
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsurl);
        this.retroInterface = ApiClient.getInstance(this, false).restAdapter.create(IRetroInterface.class);
        this.listView = (ListView) findViewById(R.id.listView);
        // Without a connection only a toast appears: no title, banner, click listener or request
        // is set up, so the list stays empty.
        if (CommonUtils.isConnected(getApplicationContext())) {
            setTitle("E-Books on Sikhism");
            this.adView = new BannerAdManager().loadBanner(this, (LinearLayout) findViewById(R.id.linearLayout));
            this.listView.setOnItemClickListener(new ItemClickDispatcher(this, 4));
            // showDialog(0) reaches onCreateDialog with id 0, which builds the spinner.
            showDialog(0);
            this.retroInterface.GetEBookList(this.callback);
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
                // Not cancelable, so the spinner blocks the screen until code dismisses it.
                this.progressDialog.setCancelable(false);
                this.progressDialog.show();
                return this.progressDialog;
            default:
                // Any other id yields no dialog.
                return null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both ads are held as Object; the instanceof checks pick out the Facebook types before
        // destroy is called.
        if (this.interstitialAd != null && (this.interstitialAd instanceof InterstitialAd)) {
            ((InterstitialAd) this.interstitialAd).destroy();
        }
        if (this.adView != null && (this.adView instanceof AdView)) {
            ((AdView) this.adView).destroy();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Retrofit 1 endpoint: the void method with a Callback runs asynchronously and delivers a list
     * of EBookTemplate.
     */
    public interface IRetroInterface {
        @GET("/GetEBookList")
        public void GetEBookList(Callback<List<EBookTemplate>> responseCallback);
    }
}
