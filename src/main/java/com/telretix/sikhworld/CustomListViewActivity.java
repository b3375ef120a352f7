/*
 * Lists the titles under one vaar sub-header. onCreate reads VAAR_TITLE, fills the action bar and
 * shows a loading dialog. It then calls GetVaarTitles asynchronously, and the reply goes to
 * ActivityRetrofitCallback kind 3, which also holds this activity.
 */
package com.telretix.sikhworld;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.model.ListTemplate;
import com.telretix.sikhworld.model.VaarTitle;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

/**
 * The titles under a vaar sub-header (extra VAAR_TITLE); a tap opens CustomTextViewActivity.
 */
public class CustomListViewActivity extends AppCompatActivity {
    /**
     * Static, so it refers to the list of the instance created most recently.
     */
    public static ListView vaarListView;
    public List<ListTemplate> vaarSubHeaders;
    public VaarTitle vaarTitle;
    public ProgressDialog progressDialog;

    /**
     * Retrofit interface: the method returns nothing and delivers the list through the Callback
     * later.
     */
    public interface IVaarTitles {
        @GET("/GetVaarTitles/{vaartitleid}")
        void GetVaarTitles(@Path("vaartitleid") String vaarTitleId, Callback<List<ListTemplate>> callback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_listview_woadvert);
        vaarTitle = (VaarTitle) getIntent().getSerializableExtra("VAAR_TITLE");
        getSupportActionBar().setTitle(vaarTitle.Title);
        getSupportActionBar().setSubtitle(vaarTitle.HeaderTitle);
        vaarListView = (ListView) findViewById(R.id.custom_listview);
        vaarListView.setOnItemClickListener(new ItemClickDispatcher(this, 3));
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        // The id is turned into a path segment by string concatenation, e.g. VaarTitleId 12
        // requests /GetVaarTitles/12.
        ApiClient.getInstance(this, false).restAdapter.create(IVaarTitles.class)
                .GetVaarTitles("" + vaarTitle.VaarTitleId, new ActivityRetrofitCallback(this, 3));
    }
}
