/*
 * Lists the cities that have sarais, with a native ad header above the list and a banner below it,
 * and opens SaraiActivity for a chosen city. onCreate builds the Retrofit service and sets up the
 * header ad, then, if online, requests GetSaraiCityList into cityCallback behind the progress
 * dialog. onFinished reads the city at selectedIndex from cities and passes its id and name as the
 * cityid and cityname extras that SaraiActivity reads.
 */
package com.telretix.sikhworld;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.TaskStackBuilder;
import androidx.core.app.NavUtils;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.common.HeaderNativeAdListener;
import com.telretix.sikhworld.common.OnFinishedListener;
import com.telretix.sikhworld.model.CitySarai;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;

public class SaraiCityActivity extends AppCompatActivity implements OnFinishedListener {

	public List cities = null;
	public ListView listView;
	private static final int PROGRESS_DIALOG_ID = 0;
	public ProgressDialog progressDialog;
	public IRetroInterface retroService;
	public Object adView;

	/**
	 * The index into cities that onFinished reads; it must be set, and within range, before
	 * onFinished runs.
	 */
	public int selectedIndex;

	public final ActivityRetrofitCallback cityCallback =
			new ActivityRetrofitCallback( this, 28);

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newsurl);
		ApiClient.getInstance(this,false)
				.getClass();
		retroService = ApiClient.restAdapter.create(IRetroInterface.class);
		listView=(ListView)findViewById(R.id.listView);

		String FBNativeId = "";
		String admobId = "ca-app-pub-0000000000000000/0000000000";

		try{
			FBNativeId = app.util.AppHelper.getAppPreferences(this).getString("FBHeaderAdId","");
			if(FBNativeId != null && !FBNativeId.isEmpty()){

			}else{

			}
			// An empty or missing AdMobMediationId preference falls back to the fixed ad unit id
			// above.
			admobId = app.util.AppHelper.getAppPreferences(this).getString("AdMobMediationId","");
			if(admobId == null || admobId.isEmpty())admobId ="ca-app-pub-0000000000000000/0000000000";
			ListView listView = this.listView;
			View nativeAdsHeader = getLayoutInflater().inflate(R.layout.listview_header_nativeads, null);
			// The header view takes list position 0, so item click positions are one higher than
			// the matching indexes into the fetched list.
			listView.addHeaderView(nativeAdsHeader);
			AdLoader.Builder builder = new AdLoader.Builder(this, admobId);



			// The listener is given the header view that it belongs to.
			builder.forNativeAd(new HeaderNativeAdListener( nativeAdsHeader));

			AdLoader adLoader = builder.build();

			AdRequest.Builder admobbuilder = new AdRequest.Builder();

			adLoader.loadAd(admobbuilder.build());

		}catch (NullPointerException ex){

		}

		// The header ad is set up before this check, so it is requested even when offline.
		if(!CommonUtils.isNetworkAvailable(getApplicationContext())){
			Toast.makeText(this, "Not Connected to Internet", Toast.LENGTH_SHORT).show();
			return;
		}
		setTitle("Sarai city list");
		BannerAdManager bannerAdManager= new BannerAdManager();
		adView = bannerAdManager.loadBanner(this,(LinearLayout) findViewById(R.id.linearLayout));
		listView.setOnItemClickListener(new ItemClickDispatcher(this,19));
		showDialog(PROGRESS_DIALOG_ID);
		retroService.GetSaraiCityList(cityCallback);

	}

	@Override
	public final void onFinished() {
		// cities must already hold CitySarai items; the cast fails for any other element type.
		CitySarai citySarai = (CitySarai) cities.get(selectedIndex);
		Intent i = new Intent(this,SaraiActivity.class);
		// The id is sent as a string, so 7 becomes "7", matching the String extra that
		// SaraiActivity reads.
		i.putExtra("cityid",""+citySarai.id);
		i.putExtra("cityname", citySarai.cityname);
		startActivity(i);
	}

	public interface IRetroInterface {
		@GET("/GetSaraiCityList")
		void GetSaraiCityList(Callback<List<CitySarai>> cb);


	}
	@Override
	public final void onDestroy() {
		super.onDestroy();
		if(adView!= null && adView instanceof com.facebook.ads.AdView)((com.facebook.ads.AdView)adView).destroy();

	}
	/**
	 * showDialog calls this only on the first use of an id, so progressDialog is assigned then and
	 * the same dialog is reused later.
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
		if (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot()) {
			TaskStackBuilder backStack = TaskStackBuilder.create(this);
			backStack.addNextIntentWithParentStack(upIntent);
			backStack.startActivities();

		} else {
			NavUtils.navigateUpTo(this, upIntent);

		}
	}

}
