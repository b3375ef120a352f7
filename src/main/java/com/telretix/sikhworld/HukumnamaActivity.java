/*
 * Hukumnama screen whose button handlers take a View. Each handler first checks the network and
 * shows a toast when offline. Two handlers show a blocking progress dialog and call the Retrofit
 * service created in onCreate, and the replies go to the two HukumnamaCallback fields. The other
 * handlers open the web activities with a "hukumnama_type" extra. playKatha builds an
 * AudioTemplate and starts the media player with a slide animation.
 */
package com.telretix.sikhworld;

import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import app.util.AppHelper;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.mediacenter.MediaPlayerActivityNew;
import com.telretix.sikhworld.model.AudioTemplate;
import com.telretix.sikhworld.model.clsTemplate;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;

public class HukumnamaActivity extends AppCompatActivity {

    /**
     * Each showLoading call replaces this field with a new dialog, so it always holds the most
     * recent one.
     */
    public ProgressDialog progressDialog=null;
    public IHukumnamaKatha apiService;
    public androidx.appcompat.app.ActionBar actionBar;
    /**
     * Typed as Object and null unless a banner was loaded. onDestroy only destroys it when it is
     * an AdView.
     */
    public Object adView;

    public void showLoading() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * When offline, a toast is shown and no request is made. When online, the dialog appears and
     * the call runs asynchronously, with its reply delivered to sevenDayCallback.
     */
    public void lastSeventDaysHukumnama(View v)
    {
        if (!CommonUtils.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), "Not Connected to Internet", Toast.LENGTH_SHORT).show();
        }
        else {
            showLoading();
            apiService.GetManjiSahibKathaSevenDayURLs(sevenDayCallback);
        }
    }

    /*Methods */

    public static void playKatha(HukumnamaActivity activity,clsTemplate result) {

        AudioTemplate objAudio=new AudioTemplate();
        objAudio.ParentTitle="Sri Darbar Sahib, Amritsar";
        // Falls back to a generic title and kathaUrl when the result, its body or its url is null.
        // A body of "X" otherwise gives the title "Hukumnama katha - X".
        if (result==null || result.body==null || result.url==null)
        {
            objAudio.Title="Hukumnama katha";
            objAudio.url=activity.kathaUrl;
        }
        else {
            objAudio.Title = "Hukumnama katha - " + result.body;
            objAudio.url=result.url;
        }

        Intent intent=new Intent(activity, MediaPlayerActivityNew.class);

        intent.putExtra("audioobject", objAudio);


        activity.startActivity(intent);

        // Called right after startActivity so the slide animation applies to this transition.
        activity.overridePendingTransition(R.anim.animation_slide_in_up, R.anim.animation_slide_out_up);
    }
    /**
     * Fallback audio address that playKatha uses when the reply lacks a body or url.
     */
    public final String kathaUrl = "https://old.sgpc.net/hukumnama/jpeg%20hukamnama/katha.mp3";

    public void playHukumnamaKatha(View v)
    {

        if (!CommonUtils.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), "Not Connected to Internet", Toast.LENGTH_SHORT).show();
        }
        else {
            showLoading();
            // The reply goes to kathaCallback, which receives the single clsTemplate result.
            apiService.GetManjiSahibKathaURL(kathaCallback);
        }
    }


    /*API interface*/

    public interface IHukumnamaKatha {

        /**
         * Retrofit 1 style: a void method with a Callback runs the request asynchronously, with
         * the path resolved against ApiClient's base URL.
         */
        @GET("/GetManjiSahibKathaSevenDayURLs")
        void GetManjiSahibKathaSevenDayURLs(Callback<List<clsTemplate>> callBack);

        @GET("/GetManjiSahibKathaURL")
        void GetManjiSahibKathaURL(Callback<clsTemplate> callBack);
    }


    /*Callbacks*/

    public final HukumnamaCallback kathaCallback=new HukumnamaCallback(this,0);
    /**
     * Both callbacks receive this activity at construction, so they exist before onCreate creates
     * apiService. The integer is the only thing that tells them apart.
     */
    public final HukumnamaCallback sevenDayCallback=new HukumnamaCallback(this,1);




    /*Api/uri forward handlers*/

    public void showHukumnama(View v)
    {
        if (!CommonUtils.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), "Not Connected to Internet", Toast.LENGTH_SHORT).show();
        }
        else {
            Intent intent=new Intent(this, HukumnamaWebActivity.class);

            // The morning Hukumnama always uses type 1.
            intent.putExtra("hukumnama_type", 1);

            // CLEAR_TOP with SINGLE_TOP reuses an instance already in the task, clearing the
            // activities above it and delivering the intent through onNewIntent.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            this.startActivity(intent);

        }
    }

    public void showSangrandHukumnama(View v)
    {
        if (!CommonUtils.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), "Not Connected to Internet", Toast.LENGTH_SHORT).show();
        }
        else {
            Intent intent = new Intent(this, SangrandHukumnamaWebActivity.class);

            intent.putExtra("hukumnama_type", 1);

            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            this.startActivity(intent);
        }
    }

    public void showDelhiHukumnama(View v)
    {
        if (!CommonUtils.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), "Not Connected to Internet", Toast.LENGTH_SHORT).show();
        }
        else {

            // The type is taken from the view's tag, which must hold a decimal integer: a tag of
            // "2" gives type 2.
            int type=Integer.parseInt(v.getTag().toString());
            Intent intent=new Intent(this, HukumnamaWebActivity.class);

            intent.putExtra("hukumnama_type", type);

            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            this.startActivity(intent);

        }
    }

    public void showHazurSahibHukumnama(View v)
    {
        if (!CommonUtils.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), "Not Connected to Internet", Toast.LENGTH_SHORT).show();
        }
        else {

            // The Hazur Sahib entry always uses type 6, whatever the tag on the view.
            int type=6;
            Intent intent=new Intent(this, HukumnamaWebActivity.class);

            intent.putExtra("hukumnama_type", type);

            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            this.startActivity(intent);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the options menu each time the screen comes back to the foreground.
        invalidateOptionsMenu();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        if (adView != null) {

            if (adView instanceof AdView)
            {
                ((AdView)adView).destroy();
            }
        }
    }

    @Override
    public void onBackPressed() {

        Intent intent=NavUtils.getParentActivityIntent(this);

        // When the parent would need a new task, or this activity is the task root, a synthetic
        // back stack of its parents is started. Otherwise navigateUpTo returns to the existing
        // parent. Back therefore always goes to the parent, not to the previous screen.
        if (NavUtils.shouldUpRecreateTask(this, intent) || isTaskRoot()) {
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addNextIntentWithParentStack(intent);
            stackBuilder.startActivities();
        } else {
            NavUtils.navigateUpTo(this, intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hukumnama);
        actionBar=getSupportActionBar();
        actionBar.setTitle("Hukumnama");
        actionBar.setSubtitle("Sri Darbar Sahib, Amritsar");

        // The banner is loaded only when the "Hukumnama" preference is 0, and a missing value
        // counts as 0.
        if (AppHelper.getAppPreferences(getApplicationContext()).getInt("Hukumnama",0) ==0)
        {
            BannerAdManager m=new BannerAdManager();

            adView = m.loadBanner(this, (LinearLayout) findViewById(R.id.linearLayout));
        }

        // getInstance must run first, because it sets the static restAdapter that the next line
        // reads.
        ApiClient.getInstance(this,false);
        apiService = ApiClient.restAdapter.create(IHukumnamaKatha.class);

        // Only a toast is shown here; no request is made at startup.
        if (!CommonUtils.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), "Not Connected to Internet", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The Up button goes through onBackPressed, so Up and Back navigate the same way.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
