/*
 * Shows Vaar headers in an expandable list, with an action-bar drop-down for choosing Gurmukhi,
 * English or Hindi. Picking a language shows a progress dialog, stores the language code in shared
 * preferences and requests /GetVaarHeaders/{code}, with callback handling the result. onCreate
 * sends no request itself; it only restores the saved choice on the action bar. The code is the
 * 1-based position in languages, kept as a string.
 */
package com.telretix.sikhworld;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

import com.facebook.ads.AdView;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.model.VaarHeader;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public class ExpandableListViewActivity extends AppCompatActivity implements ActionBar.OnNavigationListener {
    public List<VaarHeader> headers;
    public VaarBaniExpandableAdapter helper;
    public ExpandableListView listView = null;
    public ProgressDialog progressDialog;
    public IRetroInterface retroInterface;
    public Object adView;

    /**
     * Position p is sent and stored as p + 1, so reordering these entries changes which code each
     * label maps to.
     */
    public final String[] languages = {"Gurmukhi", "English", "Hindi"};
    public ActionBar actionBar;
    public final ActivityRetrofitCallback callback = new ActivityRetrofitCallback(this, 9);

    public interface IRetroInterface {
        @GET("/GetVaarHeaders/{sLanguage}")
        public void GetVaarHeaders(@Path("sLanguage") String empId, Callback<List<VaarHeader>> responseCallback);
    }

    @Override
    public final void onBackPressed() {
        // Ends this screen directly, with no parent navigation.
        finish();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returns true but adds no items to the menu.
        return true;
    }

    @Override
    public final boolean onNavigationItemSelected(int itemPosition, long id) {
        // A new dialog is created on every selection, replacing the previous reference.
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setTitle("");
        this.progressDialog.setMessage("Loading...");
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setCancelable(true);
        this.progressDialog.show();
        // Example: choosing English at position 1 stores and sends "2".
        String data = "" + (itemPosition + 1);
        SharedPreferences.Editor editor = getSharedPreferences("preference_language", MODE_PRIVATE).edit();
        editor.putString("preference_language", data);
        // commit writes synchronously, so the choice is saved before the request goes out.
        editor.commit();
        this.retroInterface.GetVaarHeaders("" + (itemPosition + 1), this.callback);
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expendablelistview);
        // Created first because onNavigationItemSelected calls it, and the navigation callbacks
        // are registered further down.
        this.retroInterface = ApiClient.getInstance(this, false).restAdapter.create(IRetroInterface.class);
        this.actionBar = getSupportActionBar();
        getSupportActionBar().setTitle("Vaars/Religious Poetry");
        this.actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        this.adView = new BannerAdManager().loadBanner(this, (LinearLayout) findViewById(R.id.linearLayout));
        ArrayAdapter con = new ArrayAdapter<>(getBaseContext(), R.layout.language_spinner_layout, R.id.text1, languages);
        this.actionBar.setListNavigationCallbacks(con, this);
        con.setDropDownViewResource(R.layout.language_spinner_dropdown_layout);
        // Reads the saved code, defaulting to "1", and subtracts 1, so a stored "3" selects Hindi
        // at position 2; Integer.parseInt throws if the stored text is not a number.
        this.actionBar.setSelectedNavigationItem(Integer.parseInt(getSharedPreferences("preference_language", MODE_PRIVATE).getString("preference_language", "1")) - 1);
        this.listView = (ExpandableListView) findViewById(R.id.expandableListview);
        // Removes the default expand arrow from each group.
        this.listView.setGroupIndicator(null);
        this.listView.setOnGroupClickListener(new NoOpGroupClickListener());
        this.listView.setOnChildClickListener(new VaarChildClickListener(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.adView != null && (this.adView instanceof AdView)) {
            ((AdView) this.adView).destroy();
        }
    }
}
