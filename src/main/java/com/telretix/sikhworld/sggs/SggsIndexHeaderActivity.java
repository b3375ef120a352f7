/*
 * Reads the index code from the "sggs" extra and titles the action bar from its second character.
 * If a network is available, it shows a non-cancelable progress dialog and requests the headers
 * for that code from the GetSGGSIndexHeaders endpoint, handing the reply to headerCallback. The
 * row click handler reads the headers field by position, so that list must be filled before rows
 * are tapped. The progress dialog is closed when the activity stops or is destroyed.
 */
package com.telretix.sikhworld.sggs;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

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

/**
 * Lists the headers of one SGGS index. Tapping a row opens SggsIndexDetailsActivity with the same
 * code plus that row's HID.
 */
public class SggsIndexHeaderActivity extends AppCompatActivity {

	public SakhiListAdapter sakhi = null;
	/**
	 * Raw list whose items are cast to clsSggsIndexHeader when a row is tapped; the list position
	 * is used directly as the index.
	 */
	public List headers;
	public ListView listView;
	public ProgressDialog progressDialog;
	/**
	 * Passed on unchanged to the details screen together with the tapped header's HID.
	 */
	public String sggsCode = "";
	public ActionBar actionBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionBar = getSupportActionBar();
		actionBar.setHomeButtonEnabled(true);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_USE_LOGO, ActionBar.DISPLAY_USE_LOGO);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME, ActionBar.DISPLAY_SHOW_HOME);

		setContentView(R.layout.activity_custom_listview_woadvert);

		// The extra must be present and at least two characters long, because substring(1, 2) and
		// parseInt run on it below.
		sggsCode = getIntent().getStringExtra("sggs");

		actionBar.setDisplayHomeAsUpEnabled(true);
		// Only the second character decides the title: code "34" gives 4 and "Index - Raag wise".
		// Digits other than 3, 4 or 5 leave the default title, and a non-digit throws
		// NumberFormatException.
		if (Integer.parseInt(sggsCode.substring(1, 2)) == 3) {
			actionBar.setTitle("Index - Shabad wise");
		} else if (Integer.parseInt(sggsCode.substring(1, 2)) == 4) {
			actionBar.setTitle("Index - Raag wise");
		} else if (Integer.parseInt(sggsCode.substring(1, 2)) == 5) {
			actionBar.setTitle("Index - Author wise");
		}
		actionBar.setSubtitle("Sri Guru Granth Sahib Ji");
		
		listView = (ListView) findViewById(R.id.custom_listview);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {

				// Throws if headers is still null or shorter than the tapped position.
				clsSggsIndexHeader header = (clsSggsIndexHeader) headers
						.get(position);

				Intent intent = new Intent(SggsIndexHeaderActivity.this,
						SggsIndexDetailsActivity.class);
				intent.putExtra("sggs", sggsCode);
				intent.putExtra("headerid", header.HID);
				startActivity(intent);
			}

		});

		// Without a network the screen stays with an empty list and progressDialog stays null,
		// which the null checks in onStop and onDestroy allow for.
		if (!CommonUtils.isNetworkAvailable(getApplicationContext())) {
			Toast.makeText(this, "Not Connected to Internet",
					Toast.LENGTH_SHORT).show();
			return;
		}

		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("");
		progressDialog.setMessage("Loading...");
		progressDialog.setIndeterminate(false);
		// The user cannot cancel the dialog, so it stays until code dismisses it or the activity
		// stops.
		progressDialog.setCancelable(false);
		progressDialog.show();

		// The Callback form of a Retrofit 1 call runs asynchronously, and onCreate returns before
		// any reply arrives.
		ApiClient.getInstance(this, false)
				.restAdapter
				.create(ISGGSIndex.class)
				.GetSGGSIndexHeaders(sggsCode,
						headerCallback);
	}

	public interface ISGGSIndex {
		/**
		 * The {ptag} segment is filled with the index code passed as filter.
		 */
		@GET("/GetSGGSIndexHeaders/{ptag}")
		void GetSGGSIndexHeaders(@Path("ptag") String filter,
				Callback<List<clsSggsIndexHeader>> callback);
	}

	/**
	 * Created together with the activity object, so it already exists when onCreate sends the
	 * request.
	 */
	public final ApiCallback headerCallback = new ApiCallback(10, this);

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Exceptions from dismissing are swallowed, so an already detached dialog does not crash
		// teardown.
		try {

			if (progressDialog != null) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
		} catch (Exception e) {

		}

	}

	@Override
	public void onStop() {
		try {
			if (progressDialog != null) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
		} catch (Exception e) {

		}
		super.onStop();
	}
}
