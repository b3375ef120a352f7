/*
 * Menu screen that sends the user to reader and index screens and can start a full download.
 * onCreate may load a banner ad, applies two asset fonts to the buttons and posts a startup task.
 * sggsClick maps each button to an activity launch that carries a two-digit "sggs" code.
 * sggsDownloadClick checks the network, shows a progress dialog with a maximum of 1430, starts a
 * background job and registers progressReceiver for "DOWNLOAD_PROGRESS_EVENT" broadcasts. onStop
 * unregisters that receiver and onRestart registers it again.
 */
package com.telretix.sikhworld.sggs;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.TrafficStats;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.telretix.sikhworld.AppEventReceiver;
import androidx.appcompat.app.ActionBar;
import com.telretix.sikhworld.CloseClickListener;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.ads.AdView;
import com.telretix.sikhworld.BackgroundJobIntentService;
import com.telretix.sikhworld.DataUtils;
import com.telretix.sikhworld.R;
import com.telretix.sikhworld.common.BannerAdManager;

import tasks.TaskRunnable;
import app.util.AppHelper;

public class SggsActivity extends AppCompatActivity implements ActionBar.OnNavigationListener {

    // region Views
    public ActionBar actionBar;
    /**
     * Held as Object: it stays null when the banner is skipped, and onDestroy calls destroy() on
     * it only when it is an AdView.
     */
    public Object adView;
    /**
     * Created only by sggsDownloadClick; onDestroy dismisses it if it is still showing.
     */
    public ProgressDialog progressDialog;
    /**
     * The intent last handed to BackgroundJobIntentService.startJob, with "ServiceType" set to 2.
     */
    public Intent downloadIntent;

    // endregion

    // region Variables
    public Typeface typeface = null;
    /**
     * Total received bytes from TrafficStats, read just before the download job starts, so later
     * readings can be compared against it.
     */
    public long downloadStartBytes = 0;
    // endregion


    // region Inherited Functions
    @Override
    public final boolean onNavigationItemSelected(int i, long id) {
        // Returning false reports the navigation event as not handled; onCreate uses the standard
        // navigation mode.
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sggs);

        LinearLayout adLayout = (LinearLayout) findViewById(R.id.linearLayout);
        // The ad loads only when the int preference "SGGS" is 0, which is also the default when
        // the key is absent; any other value leaves adView null.
        if(AppHelper.getAppPreferences(getApplicationContext()).getInt("SGGS", 0) == 0) {
            BannerAdManager adManager = new BannerAdManager();
            adView = adManager.loadBanner(this, adLayout);
        }

        actionBar = getSupportActionBar();
        actionBar.setTitle("Sri Guru Granth Sahib Ji.");
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

        // The field is reused: this first font goes to the curl button and the gur-prefixed
        // buttons.
        typeface = Typeface.createFromAsset(getAssets(), "www/css/Gurblipi.ttf");
        ((Button) findViewById(R.id.btn_curl_sggs)).setTypeface(typeface);
        ((Button) findViewById(R.id.btn_gur_sggs)).setTypeface(typeface);
        ((Button) findViewById(R.id.btn_gur_vya)).setTypeface(typeface);
        ((Button) findViewById(R.id.btn_gur_index1)).setTypeface(typeface);
        ((Button) findViewById(R.id.btn_gur_index2)).setTypeface(typeface);
        ((Button) findViewById(R.id.btn_gur_index3)).setTypeface(typeface);

        // The second font goes to every hin-prefixed button; the eng buttons keep their default
        // typeface.
        typeface = Typeface.createFromAsset(getAssets(), "www/css/GurbaniHindi.ttf");
        ((Button) findViewById(R.id.btn_hin_sggs)).setTypeface(typeface);
        ((Button) findViewById(R.id.btn_hin_vya)).setTypeface(typeface);
        ((Button) findViewById(R.id.btn_hin_vya2)).setTypeface(typeface);
        ((Button) findViewById(R.id.btn_hin_index1)).setTypeface(typeface);
        ((Button) findViewById(R.id.btn_hin_index2)).setTypeface(typeface);
        ((Button) findViewById(R.id.btn_hin_index3)).setTypeface(typeface);

        // Cleared once each button holds its typeface, because the buttons keep their own
        // reference.
        typeface = null;

        try {
            // onCreate already runs on the UI thread, so runOnUiThread runs the task at once, and
            // any exception it throws is caught and ignored so the screen still opens.
            runOnUiThread(new TaskRunnable(16, this));
        }
        catch (Exception ignore) {
        }

    }

    @Override
    public final void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left attached to a
        // finishing activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        if(adView != null && adView instanceof AdView) {
            ((AdView) adView).destroy();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebuilds the options menu each time the screen returns to the foreground.
        invalidateOptionsMenu();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Registers the receiver again because onStop removed it; the first registration happens
        // in sggsDownloadClick.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(this.progressReceiver, new IntentFilter("DOWNLOAD_PROGRESS_EVENT"));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Any exception from unregistering is swallowed so onStop always completes.
        try {
            LocalBroadcastManager.getInstance(this)
                    .unregisterReceiver(progressReceiver);
        } catch (Exception ignore) {
        }
    }
    // endregion

    // region Events
    public void sggsClick(View view) {
        Intent i = null;
        // The view must be a Button, or the cast throws before any case is checked.
        switch(((Button) view).getId()) {
            // Each code has two digits: the first gives the language prefix (1 gur, 2 hin, 3 eng)
            // and the second the view, e.g. gur index 2 becomes "14" and hin index 2 becomes "24".
            case R.id.btn_gur_sggs :
                i = new Intent(this, SggsWebActivity.class);
                i.putExtra("sggs", "11");
                break;
            case R.id.btn_hin_sggs :
                i = new Intent(this, SggsWebActivity.class);
                i.putExtra("sggs", "21");
                break;
            case R.id.btn_eng_sggs :
                i = new Intent(this, SggsWebActivity.class);
                i.putExtra("sggs", "31");
                break;
            case R.id.btn_gur_vya :
                i = new Intent(this, SggsWebActivity.class);
                i.putExtra("sggs", "12");
                break;
            case R.id.btn_hin_vya :
                i = new Intent(this, SggsWebActivity.class);
                i.putExtra("sggs", "22");
                break;
            case R.id.btn_hin_vya2 :
                i = new Intent(this, SggsWebActivity.class);
                i.putExtra("sggs", "29");
                break;
            case R.id.btn_gur_index1 :
                i = new Intent(this, SggsIndexHeaderActivity.class);
                i.putExtra("sggs", "13");
                break;
            case R.id.btn_gur_index2 :
                i = new Intent(this, SggsIndexHeaderActivity.class);
                i.putExtra("sggs", "14");
                break;
            case R.id.btn_gur_index3 :
                i = new Intent(this, SggsIndexHeaderActivity.class);
                i.putExtra("sggs", "15");
                break;
            case R.id.btn_hin_index1 :
                i = new Intent(this, SggsIndexHeaderActivity.class);
                i.putExtra("sggs", "23");
                break;
            case R.id.btn_hin_index2 :
                i = new Intent(this, SggsIndexHeaderActivity.class);
                i.putExtra("sggs", "24");
                break;
            case R.id.btn_hin_index3 :
                i = new Intent(this, SggsIndexHeaderActivity.class);
                i.putExtra("sggs", "25");
                break;
            case R.id.btn_eng_index3 :
                i = new Intent(this, SggsIndexHeaderActivity.class);
                i.putExtra("sggs", "35");
                break;
            // The curl reader opens without any "sggs" extra.
            case R.id.btn_curl_sggs :
                i = new Intent(this, SggsCurlActivity.class);
                break;
        }
        // An id that matches no case leaves i null, so the click does nothing.
        if (i != null) startActivity(i);
    }


    public void sggsDownloadClick(View view) {

        // With no network the method returns before touching downloadStartBytes, the dialog or the
        // receiver.
        if(!DataUtils.isNetworkConnected(this)) {
            Toast.makeText(getApplicationContext(), "Not connected to internet", Toast.LENGTH_SHORT).show();
            return;
        }

        downloadStartBytes = TrafficStats.getTotalRxBytes();

        Button btn = (Button) view;
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Downloading Sri Guru Granth Sahib Ji...");
        progressDialog.setMessage("Download in progress...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setProgress(0);
        // The maximum of 1430 is the same upper bound SggsCurlActivity uses for its ang numbers.
        progressDialog.setMax(1430);
        // Cancel is handled by CloseClickListener with code 1 and this activity.
        progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel", new CloseClickListener(1, this));
        progressDialog.show();

        // start the download job and listen for its progress
        downloadIntent = new Intent(this, BackgroundJobIntentService.class);
        downloadIntent.putExtra("ServiceType", 2);
        // The job starts before the receiver is registered in the next statement.
        BackgroundJobIntentService.startJob(this, downloadIntent);
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(this.progressReceiver, new IntentFilter("DOWNLOAD_PROGRESS_EVENT"));

    }
    //endregion

    //region Download Broadcast
    public final AppEventReceiver progressReceiver = new AppEventReceiver(13, this);

    //endregion
}
