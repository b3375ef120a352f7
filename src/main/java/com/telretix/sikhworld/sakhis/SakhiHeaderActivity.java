/*
 * Shows the top-level list of sakhi categories (mode 1) or gurdwara groups (mode 2, from the
 * "amode" extra), with a native ad header above the list and a language spinner in the action bar.
 * onCreate prepares the banner, the Retrofit service and the list's ad header but fetches nothing.
 * A fetch starts only when the spinner or action-bar navigation reports a selection, which calls
 * loadContent with position + 1 as the language code. loadContent shows a non-cancelable progress
 * dialog and hands the response to the shared ApiCallback, while list clicks go to
 * ListClickDispatcher. In mode 2, choosing the second entry leaves for GurdwaraListActivity
 * instead of loading.
 */
package com.telretix.sikhworld.sakhis;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.TaskStackBuilder;
import androidx.core.app.NavUtils;
import androidx.appcompat.app.ActionBar;
import com.telretix.sikhworld.ListClickDispatcher;

import app.util.AppHelper;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.telretix.sikhworld.R;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.HeaderNativeAdListener;
import com.telretix.sikhworld.gurdwaras.GurdwaraListActivity;
import com.telretix.sikhworld.mediacenter.ApiCallback;
import com.telretix.sikhworld.model.clsSakhiHeader;


import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;


public class SakhiHeaderActivity extends AppCompatActivity implements ActionBar.OnNavigationListener, AdapterView.OnItemSelectedListener {

    public List<clsSakhiHeader> headers = null;
    public ListView listView;
    public SakhiListAdapter adapter = null;
    private Map<String, ListView> listviews = new LinkedHashMap<String, ListView>();
    /**
     * Spinner labels; position p maps to language code p + 1, so in mode 1 English is 1, Gurmukhi
     * 2 and Hindi 3. onCreate swaps in a two-entry array for any mode other than 1.
     */
    public String[] languages = {"English", "Gurmukhi", "Hindi"};
    /**
     * Language code of the last requested load; loadContent overwrites it just before each fetch.
     */
    public Integer language = 1;
    public Spinner languageSpinner;
    public ArrayAdapter languageAdapter;
    public ProgressDialog progressDialog;
    public Object adView = null;
    public ActionBar actionBar;

    /**
     * 1 lists sakhi headers and 2 lists gurdwara headers; it is read from the "amode" extra in
     * onCreate and checked on every selection and request path.
     */
    public int mode = 1;

    public ISakhis api;

    /**
     * Retrofit endpoints; the void return with a Callback parameter makes each call asynchronous,
     * with the list delivered to the callback. GetGurdwaraHeaders takes no language.
     */
    public interface ISakhis {
        @GET("/GetSakhiHeaders/{language}")
        void GetSakhiHeaders(@Path("language") String language, Callback<List<clsSakhiHeader>> response);

        @GET("/GetGurdwaraHeaders")
        void GetGurdwaraHeaders(Callback<List<clsSakhiHeader>> response);
    }

    /**
     * One callback instance receives the responses of every request this activity issues.
     */
    public final ApiCallback callback = new ApiCallback(5, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_listview);

        BannerAdManager bannerManager = new BannerAdManager();
        // The returned banner is kept so onDestroy can release it when it is an AdView.
        adView = bannerManager.loadBanner(this, (LinearLayout) findViewById(R.id.linearLayout));

        mode = getIntent().getIntExtra("amode", 1);

        actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        if (mode == 1) {
            actionBar.setTitle("Sakhis");
        } else {
            // Gurdwara mode offers only two labels, and position 1 (English) is handled by
            // switching activity rather than by loading.
            languages = new String[]{"Gurmukhi", "English"};
        }
        // This guard is shared with onCreateOptionsMenu so both use one adapter. onCreate runs
        // first, so the adapter is built from the mode-specific labels chosen above.
        if (languageAdapter == null) {
            languageAdapter = new ArrayAdapter(getBaseContext(),
                    com.telretix.sikhworld.R.layout.language_spinner_layout,
                    R.id.text1, languages);
        }
        languageAdapter.setDropDownViewResource(com.telretix.sikhworld.R.layout.language_spinner_dropdown_layout);

        // Reset to the default code; no content is requested until a selection arrives.
        language = 1;

        ApiClient apiClient = ApiClient.getInstance(this, false);
        // Service proxy used by loadContent; it must exist before any selection callback fires.
        api = apiClient.restAdapter.create(ISakhis.class);

        listView = (ListView) findViewById(com.telretix.sikhworld.R.id.custom_listview);

        // A NullPointerException anywhere in this block drops only the header ad; the click
        // listener after the block is still installed.
        try {

            String defaultId = "ca-app-pub-0000000000000000/0000000000";
            String publisherId = "";

            // The Facebook header ad id is read, but the list header always uses AdMob
            String fbadid = AppHelper.getAppPreferences(this).getString("FBHeaderAdId", "");
            if (fbadid != null && !fbadid.isEmpty()) {
            }

            String mediationId = AppHelper.getAppPreferences(this).getString("AdMobMediationId", "");
            if (mediationId != null && !mediationId.isEmpty()) publisherId = mediationId;
            // The mediation id from preferences wins, and an empty or missing preference falls
            // back to the built-in default id.
            if (publisherId == null || publisherId.isEmpty()) publisherId = defaultId;

            ListView listView1 = listView;
            View listHeaderAd = getLayoutInflater().inflate(R.layout.listview_header_nativeads, null);
            // The ad row is added before any adapter is attached and occupies list position 0, so
            // positions the ListView reports for data rows are one ahead of adapter indexes.
            listView1.addHeaderView(listHeaderAd);
            AdLoader.Builder builder = new AdLoader.Builder(this, publisherId);
            HeaderNativeAdListener adListener = new HeaderNativeAdListener(listHeaderAd);
            builder.forNativeAd(adListener);
            AdLoader adLoader = builder.build();
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            AdRequest adRequest = adRequestBuilder.build();
            adLoader.loadAd(adRequest);

        } catch (NullPointerException e) {
        }

        listView.setOnItemClickListener(new ListClickDispatcher(9, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            if (adView instanceof AdView) ((AdView) adView).destroy();
        }
    }

    @Override
    public final boolean onNavigationItemSelected(int itemPosition, long itemId) {
        Toast.makeText(this, "Language set as " + languages[itemPosition] + "." + mode + itemPosition, Toast.LENGTH_LONG).show();
        if (mode == 2) {
            // Worked case: in mode 2 with labels {Gurmukhi, English}, itemPosition 1 opens
            // GurdwaraListActivity with CLEAR_TOP and SINGLE_TOP, which reuses an instance already
            // in the stack, and then this activity finishes. itemPosition 0 falls through to
            // loadContent(1).
            if (itemPosition == 1) {
                Intent aboutIntent = new Intent(SakhiHeaderActivity.this, GurdwaraListActivity.class);
                aboutIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(aboutIntent);
                finish();
                return true;
            }

        }
        // Position to code: itemPosition 2 (Hindi) becomes loadContent(3), which in mode 1
        // requests /GetSakhiHeaders/3.
        loadContent(itemPosition + 1);
        return true;
    }

    /**
     * With no network the toast is the only effect, and language keeps its old value. Otherwise
     * language is recorded, the dialog is shown and the mode picks the endpoint. A mode other than
     * 1 or 2 shows the dialog without issuing any request.
     */
    public final void loadContent(Integer lang) {
        if (!CommonUtils.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(this, "Not Connected to Internet", Toast.LENGTH_SHORT).show();
            return;
        } else {
            language = lang;
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("");
            progressDialog.setMessage("Loading...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
            if (mode == 1) api.GetSakhiHeaders("" + lang, callback);
            else if (mode == 2) api.GetGurdwaraHeaders(callback);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(com.telretix.sikhworld.R.menu.menu_language, menu);
        MenuItem menuItem = menu.findItem(com.telretix.sikhworld.R.id.action_language);
        // The language menu item's action view is a RelativeLayout holding the spinner and a title
        // TextView, whose text follows the mode.
        RelativeLayout relativeLayout = (RelativeLayout) menuItem.getActionView();
        languageSpinner = (Spinner) relativeLayout.findViewById(R.id.spinner_language);
        TextView tvTitle = (TextView) relativeLayout.findViewById(R.id.actionbar_title);
        if (mode == 1) tvTitle.setText("Sakhis");
        else tvTitle.setText("Gurdwaras");

        // The adapter is normally already built by onCreate, so this branch runs only if the menu
        // is created first.
        if (languageAdapter == null) {
            languageAdapter = new ArrayAdapter(getBaseContext(),
                    R.layout.language_spinner_layout,
                    R.id.text1, languages);
        }
        languageSpinner.setAdapter(languageAdapter);
        // The spinner's selection events drive loading through onItemSelected.
        languageSpinner.setOnItemSelectedListener(this);

        ActionBar supportActionBar = getSupportActionBar();
        // The same adapter and this activity are also registered for action-bar list navigation,
        // which is why onNavigationItemSelected repeats onItemSelected's logic.
        supportActionBar.setListNavigationCallbacks(languageAdapter, this);
        return true;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        Toast.makeText(this, "Language set as " + languages[position] + ".", Toast.LENGTH_LONG).show();
        if (mode == 2) {
            if (position == 1) {
                Intent aboutIntent = new Intent(SakhiHeaderActivity.this, GurdwaraListActivity.class);
                aboutIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(aboutIntent);
                finish();
                return;
            }
        }
        // Same mapping as onNavigationItemSelected: position p loads language code p + 1.
        loadContent(position + 1);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

        // Another interface callback
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up is routed through onBackPressed, so Up and Back reach the parent the same
                // way.
                onBackPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        // Back does not call super and so never simply pops this activity; it always goes to the
        // parent activity declared for this one.
        Intent intent = NavUtils.getParentActivityIntent(this);
        // When the parent would belong to another task, or this activity is the task root, a fresh
        // back stack is built from the parent's declared ancestors and started. Otherwise
        // navigateUpTo returns to the existing parent and finishes this activity.
        if (NavUtils.shouldUpRecreateTask(this, intent) || isTaskRoot()) {
            TaskStackBuilder parentTaskBuilder = TaskStackBuilder.create(this);
            parentTaskBuilder.addNextIntentWithParentStack(intent);
            parentTaskBuilder.startActivities();
        } else {
            NavUtils.navigateUpTo(this, intent);
        }
    }
}
