/*
 * Lists live kirtan streams read from the local SQLite store and opens the chosen one in the media
 * player. onCreate adds views to container in a fixed order: a bold title for each header entry
 * followed by one row per sub link, or a single row for a plain entry. Each button is tagged
 * "group,sub". onClick decodes that tag to find the stream, and updatePlayButtons walks the same
 * order to find the row playing AudioPlayerService.currentAudio. Kirtan duties are requested from
 * the server on creation. The media center receiver lives from onCreate to onDestroy, and the
 * quote receiver from onResume to onPause.
 */
package com.telretix.sikhworld;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.ads.AdView;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.mediacenter.AudioPlayerService;
import com.telretix.sikhworld.mediacenter.MediaPlayerActivityNew;
import com.telretix.sikhworld.model.AudioTemplate;
import com.telretix.sikhworld.model.ClassLiveKirtan;
import com.telretix.sikhworld.model.KirtanDuty;
import com.telretix.sikhworld.sqlite.SqliteHelper;

import app.util.AppHelper;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;

public class LiveKirtan extends AppCompatActivity implements View.OnClickListener {
    public ActionBar actionBar;
    public ViewGroup container;
    public TableLayout dutiesTable;
    public static final int DEFAULT_VALUE = 0;
    public Object bannerAdView;
    /**
     * Set in onCreate when the "quote_pref" counter is 0 or 1; it gates loading and clearing the
     * quote and registering the quote receiver.
     */
    public Boolean showQuote = false;

    /**
     * The order of this list must match the views added to container, because both the button tags
     * and updatePlayButtons index by position.
     */
    public List<ClassLiveKirtan> kirtanLinks;

    /**
     * dismissProgress tolerates this being null.
     */
    public ProgressDialog pDialog;
    /**
     * Registered in onCreate for the media center broadcast action and unregistered in onDestroy.
     */
    public final LiveKirtanReceiver broadcastReceiver = new LiveKirtanReceiver(this, 0);

    public final ActivityRetrofitCallback kirtanDutiesCallback = new ActivityRetrofitCallback(this, 17);

    public interface IKirtan {
        @GET("/GetKirtanDuties")
        void GetKirtanDuties(Callback<List<KirtanDuty>> callback);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_live_kirtan);

        quoteView = findViewById(R.id.txtDynamicQuote);
        quoteView.setOnClickListener(new ActionClickListener(this, 1));

        SharedPreferences shareprefs2 = getSharedPreferences("quote_pref", MODE_PRIVATE);
        // A missing counter reads as 0, so the quote is enabled by default.
        int swopenedcnt = shareprefs2.getInt("quote_pref", 0);

        if (swopenedcnt <= 1) {
            showQuote = true;
        }

        // The plugin download button is always hidden on this screen.
        findViewById(R.id.btn_Download_audio_plugin).setVisibility(View.GONE);

        setProgressBarIndeterminateVisibility(true);

        actionBar = this.getSupportActionBar();

        actionBar.setTitle("Live Kirtan");
        actionBar.setSubtitle("Sri Darbar Sahib, Amritsar");

        container = findViewById(R.id.container);
        dutiesTable = findViewById(R.id.tableKirtanDuties);

        SharedPreferences sharedPrefs = AppHelper.getAppPreferences(getApplicationContext());
        // The banner is loaded only when the "LiveKirtan" preference is 0; any other value, 1
        // included, leaves the layout without it.
        int nohdadd = sharedPrefs.getInt("LiveKirtan", 0);
        if (nohdadd == 0) {
            BannerAdManager bannerAdManager = new BannerAdManager();
            bannerAdView = bannerAdManager.loadBanner(this, (LinearLayout) findViewById(R.id.linearLayout));
        }

        // The hardware volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        ApiClient.getInstance(this, false);
        IKirtan retrofitService_kirtan = ApiClient.restAdapter.create(IKirtan.class);
        // The duties request runs asynchronously; its result arrives through kirtanDutiesCallback,
        // not here.
        retrofitService_kirtan.GetKirtanDuties(kirtanDutiesCallback);

        SqliteHelper sql = new SqliteHelper(getApplicationContext());
        // The stream list comes from the local database, so the rows are built even when there is
        // no network connection.
        kirtanLinks = sql.getLiveKirtanLinks();

        for (int i = 0; i < kirtanLinks.size(); i++) {
            ClassLiveKirtan store = kirtanLinks.get(i);
            // A header entry adds a bold title view plus one row per sub link, and a plain entry
            // adds one row. updatePlayButtons relies on this child layout.
            if (store.getIsheader()) {
                TextView listText = new TextView(this);

                listText.setText(store.getTitle());
                listText.setTypeface(null, Typeface.BOLD);
                listText.setTextSize(14);
                listText.setPadding(6, 10, 5, 10);
                listText.setTextColor(Color.BLACK);

                container.addView(listText);

                for (int j = 0; j < store.getSubLinks().size(); j++) {
                    // Inflated with attachToRoot false so the layout params come from container,
                    // then added explicitly below.
                    ViewGroup item = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.list_item_live_kirtan, container, false);
                    TextView text = item.findViewById(android.R.id.text1);
                    text.setText(store.getSubLinks().get(j).getTitle());

                    Button btn = item.findViewById(R.id.buttonLiveKirtan);
                    btn.setOnClickListener(this);
                    // Tag format: "<group index>,<sub link index>"
                    btn.setTag(i + "," + j);
                    container.addView(item);

                }
            } else {
                ViewGroup item = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.list_item_live_kirtan, container, false);
                TextView text = item.findViewById(android.R.id.text1);
                text.setText(store.getTitle());

                Button btn = item.findViewById(R.id.buttonLiveKirtan);
                btn.setOnClickListener(this);
                // -1 marks an entry without sub links
                btn.setTag(i + ",-1");
                container.addView(item);
            }
        }

        IntentFilter intentFilter = new IntentFilter("com.telretix.sikhworld.mediacenter.broadcastallaction");
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Does nothing while pDialog is null and swallows any exception from dismiss, so any lifecycle
     * step can call it.
     */
    public final void dismissProgress() {
        try {
            if (pDialog != null) {
                pDialog.dismiss();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Static, and takes the activity explicitly. j counts container children in the same order
     * onCreate added them.
     */
    public static void updatePlayButtons(LiveKirtan activity) {
        activity.dismissProgress();

        if (AudioPlayerService.currentAudio != null) {
            int j = 0;
            for (int i = 0; i < activity.kirtanLinks.size(); i++) {
                // j goes up once per top-level entry and once more per sub link. Example: entries
                // [plain A, header B with two subs] give children A row 0, B title 1, and B subs 2
                // and 3. For A, j is 1, so the row is child j-1 = 0; for B, j starts at 2 and the
                // subs map to children 2 and 3.
                j++;

                ClassLiveKirtan store = activity.kirtanLinks.get(i);
                if (activity.kirtanLinks.get(i).getIsheader()) {
                    for (int k = 0; k < store.getSubLinks().size(); k++) {
                        // A matching row in a header group gets the text Play and a yellow
                        // background; a matching plain row only gets its text changed.
                        if (AudioPlayerService.currentAudio.url.equals(store.getSubLinks().get(k).getUrl())) {
                            ViewGroup container2 = (ViewGroup) activity.container.getChildAt(j);
                            Button btn = container2.findViewById(R.id.buttonLiveKirtan);

                            btn.setText("Play");

                            btn.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.yellowbutton));
                        }

                        j++;
                    }
                } else {
                    if (AudioPlayerService.currentAudio.url.equals(store.getUrl())) {
                        // j was already incremented for this entry, so the plain row sits at j -
                        // 1.
                        ViewGroup container2 = (ViewGroup) activity.container.getChildAt(j - 1);
                        Button btn = container2.findViewById(R.id.buttonLiveKirtan);

                        btn.setText("Play");
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Without a connection nothing opens; only a toast is shown.
        boolean hasConnection = CommonUtils.isNetworkAvailable(getApplicationContext());
        if (!hasConnection) {
            Toast.makeText(getApplicationContext(), "Not connected to internet", Toast.LENGTH_SHORT).show();
            return;
        }

        dismissProgress();

        Button btn = (Button) v;
        // Tag "2,-1" selects entry 2 itself; "1,0" selects sub link 0 of entry 1.
        String[] items = btn.getTag().toString().split(",");
        int group = Integer.parseInt(items[0]);
        int posititon = Integer.parseInt(items[1]);

        ClassLiveKirtan store = kirtanLinks.get(group);

        ClassLiveKirtan store2 = posititon < 0 ? store : store.getSubLinks().get(posititon);

        AudioTemplate audioTemplate = new AudioTemplate();
        // Marked as live with an empty parent title; the title and url come from the chosen entry
        // or sub link.
        audioTemplate.IsLiveKirtan = true;
        audioTemplate.ParentTitle = "";
        audioTemplate.Title = store2.getTitle();
        audioTemplate.url = store2.getUrl();

        Intent intent = new Intent(this, MediaPlayerActivityNew.class);
        boolean hideAdvertisement;
        SharedPreferences sharedPrefs = AppHelper.getAppPreferences(getApplicationContext());
        // Ads are hidden in the player only when the "LiveKirtan" preference is 1 and the title
        // contains "Sri Darbar Sahib"; every other case passes false.
        if (sharedPrefs.getInt("LiveKirtan", 0) == 1 && store2.getTitle().contains("Sri Darbar Sahib")) {
            hideAdvertisement = true;
        } else {
            hideAdvertisement = false;
        }
        intent.putExtra("HideAdvertisement", hideAdvertisement);
        intent.putExtra("audioobject", audioTemplate);
        startActivity(intent);

    }

    public void onDownloadClick(View v) {
        // Closes this screen without opening anything else.
        finish();
    }

    public void onRecordedClick(View v) {
        Intent intent = new Intent(this, ActivityRecordedList.class);
        startActivity(intent);
    }

    @Override
    public final void onBackPressed() {
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        // Rebuilds the parent's back stack when needed or when this is the task root; otherwise
        // returns to the existing parent.
        if (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot()) {
            TaskStackBuilder builder = TaskStackBuilder.create(this);
            builder.addNextIntentWithParentStack(upIntent);
            builder.startActivities();
        } else {
            NavUtils.navigateUpTo(this, upIntent);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        dismissProgress();

        if (bannerAdView != null) {
            if (bannerAdView instanceof com.facebook.ads.AdView) {
                AdView adView = (AdView) bannerAdView;
                adView.destroy();
            }
        }
        // Unregistering is wrapped so that any exception stays inside this block and the rest of
        // onDestroy still runs.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        } catch (Exception ex) {
        }
        if (showQuote) {
            quoteView.setText("");
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onStart() {
        // Loads a quote on each start while quotes are enabled; onStop and onDestroy clear the
        // text again.
        if (showQuote && showQuote) {
            DataUtils.loadQuote(this);
        }
        super.onStart();
    }

    @Override
    public final void onStop() {
        dismissProgress();

        if (showQuote) {
            quoteView.setText("");
        }
        super.onStop();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; any exception is ignored.
        if (showQuote) {
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(quoteReceiver);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Set in onCreate, given a click listener there, and blanked when quotes are enabled.
     */
    public TextView quoteView;
    public final LiveKirtanReceiver quoteReceiver = new LiveKirtanReceiver(this, 1);

    @Override
    public final void onResume() {
        if (showQuote) {
            try {
                // Listens for "intent_poha" only while the activity is resumed.
                LocalBroadcastManager.getInstance(this).registerReceiver(quoteReceiver, new IntentFilter("intent_poha"));
            } catch (Exception e) {
            }
        }
        super.onResume();
    }

    public void onRecordKirtanIfNotPluginClick(View view) {
        // Acts only when the first entry has at least one sub link; the action is posted to this
        // thread's looper with a 1 ms delay instead of running inline.
        if (kirtanLinks.size() > 0) {
            if(kirtanLinks.get(0).getSubLinks().size() > 0) {
                new Handler().postDelayed(new DeferredUiAction(this, 1), 1);
            }
        }
    }
}
