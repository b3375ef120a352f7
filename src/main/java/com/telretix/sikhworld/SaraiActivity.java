/*
 * Lists the sarais of one city, taking the city id and name from the launching intent's cityid and
 * cityname extras. After the network check it shows a banner, blocks the screen with the progress
 * dialog and requests GetSaraiList/{cityid} asynchronously, with the result going to
 * saraiCallback.
 */
package com.telretix.sikhworld;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.TaskStackBuilder;
import androidx.core.app.NavUtils;

import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.model.Sarai;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public class SaraiActivity extends AppCompatActivity {

	public List sarais = null;
	public ListView listView;
	public static final int PROGRESS_DIALOG_ID = 0;
	public ProgressDialog progressDialog;
	public IRetroInterface retroService;
	public Object adView;

	public final ActivityRetrofitCallback saraiCallback =
			new ActivityRetrofitCallback(this, 27);

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newsurl);
		// getInstance is called before ApiClient.restAdapter is read; the value from getClass() is
		// discarded.
		ApiClient.getInstance(this,false)
				.getClass();
		retroService = ApiClient.restAdapter.create(IRetroInterface.class);
		listView=(ListView)findViewById(R.id.listView);
		// When offline, everything after this check is skipped, so the list is never requested.
		if(!CommonUtils.isNetworkAvailable(getApplicationContext())){
			Toast.makeText(this, "Not Connected to Internet", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent i = getIntent();
		this.setTitle("Sarai list " + i.getStringExtra("cityname"));
		BannerAdManager bannerAdManager= new BannerAdManager();
		adView = bannerAdManager.loadBanner(this,(LinearLayout) findViewById(R.id.linearLayout));
		listView.setOnItemClickListener(new ItemClickDispatcher(this,18));
		// Concatenating "" turns a missing extra into the text "null", which then becomes the path
		// segment.
		String cityid = i.getStringExtra("cityid")+"";
		showDialog(PROGRESS_DIALOG_ID);
		retroService.GetSaraiList(cityid,saraiCallback);
	}


	public interface IRetroInterface {
		/**
		 * Retrofit substitutes cityid into the {cityid} segment of the path.
		 */
		@GET("/GetSaraiList/{cityid}")
		void GetSaraiList(@Path("cityid") String cityid,Callback<List<Sarai>> cb);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// An object in adView is destroyed only if it is the ad SDK's AdView; any other object is
		// left as it is.
		if(adView!= null && adView instanceof com.facebook.ads.AdView)((com.facebook.ads.AdView)adView).destroy();

	}
	/**
	 * Reached through showDialog, which builds the dialog only the first time an id is requested
	 * and reuses it afterwards.
	 */
	@Override
	public final Dialog onCreateDialog(int id) {
		switch (id) {
		case PROGRESS_DIALOG_ID:
			progressDialog = new ProgressDialog(this);
			// Set progressdialog message
			progressDialog.setMessage("Loading. Please wait...");
			progressDialog.setIndeterminate(false);
			// Set progressdialog maximum value
			progressDialog.setMax(100);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setCancelable(false);
			// Display progressdialog
			progressDialog.show();
			return progressDialog;
		default:
			return null;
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
	public final void onBackPressed() {
		Intent upIntent = NavUtils.getParentActivityIntent(this);
		// Recreates the parent's back stack when the parent belongs in a new task or this activity
		// is the task root; otherwise it navigates up to the existing parent.
		if (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot()) {
			TaskStackBuilder backStack = TaskStackBuilder.create(this);
			backStack.addNextIntentWithParentStack(upIntent);
			backStack.startActivities();

		} else {
			NavUtils.navigateUpTo(this, upIntent);

		}
	}
}
