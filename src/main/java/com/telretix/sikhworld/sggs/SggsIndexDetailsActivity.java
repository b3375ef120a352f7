/*
 * List screen for the details under one index header. onCreate reads the "sggs" code and
 * "headerid" from the intent, picks the bar title from the code's second character and sets
 * ListClickDispatcher code 12 as the item click handler. If the network is available it shows a
 * non-cancelable progress dialog and makes the asynchronous Retrofit call, with the result
 * delivered to indexCallback. onStop and onDestroy each dismiss the dialog if it is still showing.
 */
package com.telretix.sikhworld.sggs;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import com.telretix.sikhworld.ListClickDispatcher;

import com.telretix.sikhworld.R;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.mediacenter.ApiCallback;
import com.telretix.sikhworld.model.clsSggsIndexHeader;
import com.telretix.sikhworld.sakhis.SakhiListAdapter;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public class SggsIndexDetailsActivity extends AppCompatActivity {

    public ListView listView;
    public ActionBar actionBar;
    public SakhiListAdapter adapter = null;
    public String sggsCode = "";
    public String headerId = "";
    public List indexHeaders = null;
    public ProgressDialog progressDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_USE_LOGO, ActionBar.DISPLAY_USE_LOGO);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME, ActionBar.DISPLAY_SHOW_HOME);
        actionBar.setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_custom_listview_woadvert);

        Intent i = getIntent();
        sggsCode = i.getStringExtra("sggs");
        headerId = i.getStringExtra("headerid");

        // The second character picks the title, e.g. "24" gives 4 and "Raag wise"; any digit other
        // than 3, 4 or 5 leaves the title unset.
        if (Integer.parseInt(sggsCode.substring(1, 2)) == 3) {
            actionBar.setTitle("Index - Shabad wise");
        } else if (Integer.parseInt(sggsCode.substring(1, 2)) == 4) {
            actionBar.setTitle("Index - Raag wise");
        } else if (Integer.parseInt(sggsCode.substring(1, 2)) == 5) {
            actionBar.setTitle("Index - Author wise");
        }
        actionBar.setSubtitle("Sri Guru Granth Sahib Ji");

        listView = (ListView) findViewById(R.id.custom_listview);
        listView.setOnItemClickListener(new ListClickDispatcher(12, this));

        // When offline the method returns with no dialog shown and no request made, so the list
        // stays empty.
        if (!CommonUtils.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(this, "Not Connected to Internet", Toast.LENGTH_SHORT).show();
            return;
        }

        // let's show loader to let the user know that the index details are loading
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("");
        progressDialog.setMessage("Loading...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The request runs asynchronously; indexCallback receives its result later.
        ApiClient.getInstance(this, false)
                .restAdapter.create(ISGGSIndex.class).GetSGGSIndexDetails(sggsCode, headerId, indexCallback);
    }

    /**
     * Field initializers run when the object is constructed, before onCreate, so the callback
     * already exists when the request is made.
     */
    public final ApiCallback indexCallback = new ApiCallback(9, this);

    @Override
    public final void onStop() {
        // dismiss the progressdialog
        try {
            // The null check is needed because no dialog is created when the device is offline.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // dismiss the progressdialog
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fills the tag and header id into the URL path and hands the parsed list of
     * clsSggsIndexHeader to the callback.
     */
    public interface ISGGSIndex {
        @GET("/GetSGGSIndexDetails/{ptag}/{pheaderid}")
        void GetSGGSIndexDetails(@Path("ptag") String tag, @Path("pheaderid") String headerId, Callback<List<clsSggsIndexHeader>> callback);
    }
}
