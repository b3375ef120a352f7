/*
 * Browses baby names as a two-level list from the getbabynames endpoint. parentId 0 means the top
 * level; tapping a top-level row sets parentId to that row's id and reloads, and tapping a row in
 * a sub-list shares its title and meaning as plain text through a chooser. Back from a sub-list
 * returns to level 0 instead of leaving. loadNames shows dialog 0 before each load and showNames
 * dismisses it; network results arrive through namesCallback.
 */
package com.telretix.sikhworld;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.common.ListHeaderAdLoader;
import com.telretix.sikhworld.model.clsSakhi;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public class BabyNamesActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    public ListView listView;
    public List names = null;
    /**
     * Read only when parentId is 0, so that the top-level list can be shown again without a
     * request.
     */
    public List cachedNames = null;
    public ProgressDialog loadingDialog;
    public IBabyName babyNameService;
    public Object bannerAd;
    /**
     * Held as a Number and always compared through intValue; 0 stands for the top level.
     */
    public Number parentId = 0;
    public final ActivityRetrofitCallback namesCallback = new ActivityRetrofitCallback(this,2);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_listview);

        BannerAdManager adMgr = new BannerAdManager();
        bannerAd = adMgr.loadBanner(this, (LinearLayout) findViewById(R.id.linearLayout));

        listView = (ListView) findViewById(R.id.custom_listview);

        // A NullPointerException while adding the header ad is ignored; when the header is added,
        // it shifts item positions, which onItemClick subtracts.
        try {
            ListHeaderAdLoader headerLoader = new ListHeaderAdLoader(this);
            headerLoader.addHeaderAd(listView);
        }catch (NullPointerException ex){}

        listView.setOnItemClickListener(this);
        babyNameService = ApiClient.getInstance(this,false).restAdapter.create(IBabyName.class);
        // The service is created before this check; without a network no list is loaded and the
        // title stays unchanged.
        if (!CommonUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "Not Connected to Internet", Toast.LENGTH_SHORT).show();
            return;
        }
        setTitle("Baby names");
        parentId = 0;
        loadNames();
    }

    @Override
    public final Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        // Only id 0 builds a dialog; any other id returns null. The dialog is shown here and
        // cannot be cancelled by the user.
        switch (id) {
            case 0:
                loadingDialog = new ProgressDialog(this);
                loadingDialog.setMessage("Loading. Please wait...");
                loadingDialog.setIndeterminate(false);
                loadingDialog.setMax(100);
                loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                loadingDialog.setCancelable(false);
                loadingDialog.show();
                dialog = loadingDialog;
                break;
        }

        return dialog;
    }

    public final void loadNames() {
        showDialog(0);
        // The top-level list is reused once it has been cached
        if (0 == parentId.intValue() && cachedNames != null) {
            names = cachedNames;
            showNames();
        } else {
            // The id is sent as a path segment: parentId 12 requests /getbabynames/12.
            babyNameService.GetBabyNames(parentId + "",namesCallback);
        }
    }


    public final void showNames() {
        // A null or empty result only closes the dialog, so the list keeps its previous adapter.
        if (names == null || names.size() == 0) { dismissDialog(0); return; }

        String[] titles = new String[names.size()];

        // The top level uses one-line rows and sub-lists use two-line rows.
        int layoutId = 0 == parentId.intValue()? android.R.layout.simple_list_item_1 : android.R.layout.simple_list_item_2;
        SakhiListAdapter sakhiListAdapter = new SakhiListAdapter(this,
                this, layoutId, names, Color.parseColor("#606060"));
        listView.setAdapter(sakhiListAdapter);
        dismissDialog(0);
    }

    @Override
    public final void onResume() {
        super.onResume();
        supportInvalidateOptionsMenu();
    }

    @Override
    public final void onBackPressed() {
        // At level 0 back leaves the activity; in a sub-list it resets parentId and reloads the
        // top level.
        if (0 == parentId.intValue()) {
            super.onBackPressed();
        } else {
            parentId = 0;
            loadNames();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if( bannerAd != null&&(bannerAd instanceof AdView))
            ((AdView)bannerAd).destroy();
    }

    public interface IBabyName {
        @GET("/getbabynames/{parentid}")
        void GetBabyNames(@Path("parentid") String parentid, Callback<List<clsSakhi>> cb);
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long rowId) {
        int headerViewsCount = listView.getHeaderViewsCount();
        // For example, with one header row, position 3 becomes list index 2.
        position -= headerViewsCount;

        if (0 == parentId.intValue()) {
            // At the top level a position past the end of names is ignored.
            if (position >= names.size()) return;
            // The row's id becomes the parent for the next load, which switches the list to that
            // sub-list.
            parentId = ((clsSakhi) names.get(position)).getId();
            loadNames();
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT,"Baby name");
            // The shared text combines the row's title as the name and its body as the meaning.
            intent.putExtra(Intent.EXTRA_TEXT, "\n\nName - " + ((clsSakhi) this.names.get(position)).getTitle() + "\nMeaning - " + ((clsSakhi) this.names.get(position)).getBody() + "\n\nShared through Sikh World Android App. Download today from Google Play store or visit https://play.google.com/store/apps/details?id=com.example.sikhworld.");
            intent.setType("text/plain");
            startActivity(Intent.createChooser(intent, "Baby name"));
        }
    }

}
