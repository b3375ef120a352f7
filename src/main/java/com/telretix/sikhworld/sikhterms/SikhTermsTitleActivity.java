/*
 * Lists the titles under one header of either Sikh Terms or Shabad Kosh. The header id and term
 * code come from the Intent sent by a header fragment, and they go into a GET request for titles 1
 * to 100. A ProgressDialog is shown while the request runs, and row taps go to a
 * ListClickDispatcher.
 */
package com.telretix.sikhworld.sikhterms;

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
import com.telretix.sikhworld.model.clsSakhiTitle;
import com.telretix.sikhworld.sakhis.SakhiListAdapter;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public class SikhTermsTitleActivity extends AppCompatActivity{

	public ListView listView;
	public List items = null;
	public SakhiListAdapter adapter = null;
	public ProgressDialog progressDialog;
	public String term = "1";
	public String headerId = "0";
	/**
	 * The callback is built with code 13 and this activity, and receives the title list.
	 */
	public final ApiCallback callback = new ApiCallback(13, this);
	public ISakhis termsApi;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_listview);

		Intent intent = getIntent();
		headerId =  intent.getStringExtra("headerid");
		term =  intent.getStringExtra("term");
		String headertitle =  intent.getStringExtra("headertitle");

		actionBar = getSupportActionBar();

		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		// Any "headertitle" extra is replaced at once by the title chosen from the term code
		// below.
		actionBar.setTitle(headertitle);

		// Only term "1" gives "Sikh Terms"; every other value gives "Shabad Kosh".
		if(term.equals("1"))
			actionBar.setTitle("Sikh Terms");
		else
			actionBar.setTitle("Shabad Kosh");


		ApiClient.getInstance(this, false);
		termsApi  = ApiClient.restAdapter.create(ISakhis.class);

		listView = (ListView)findViewById(R.id.custom_listview);
		// Row taps are handed to a ListClickDispatcher built with code 15 and this activity.
		listView.setOnItemClickListener(new ListClickDispatcher(15, this));


		// With no network only a toast is shown, so no dialog appears and no request is made.
		if (!CommonUtils.isNetworkAvailable(getApplicationContext()))
			Toast.makeText(SikhTermsTitleActivity.this, "Not Connected to Internet", Toast.LENGTH_SHORT).show();

		else {
			// preparing progress dialog while download started
			progressDialog = new ProgressDialog(this);
			progressDialog.setTitle("");
			progressDialog.setMessage("Loading...");
			progressDialog.setIndeterminate(false);
			// The dialog cannot be cancelled, so it stays on screen until code elsewhere dismisses
			// it.
			progressDialog.setCancelable(false);
			progressDialog.show();
			// The range is fixed at "1" to "100". For example, header "7" with term "2" requests
			// /GetSikhtermtitles/7/2/1/100.
			termsApi.GetSikhtermTitles(headerId, term, "1", "100", callback);
		}
	}

	public ActionBar actionBar;

	public interface ISakhis {
		@GET("/GetSikhtermtitles/{headerid}/{term}/{from}/{to}")
		void GetSikhtermTitles(@Path("headerid") String headerId,@Path("term") String term,@Path("from") String from,@Path("to") String to, Callback<List<clsSakhiTitle>> callback);
	}

}
