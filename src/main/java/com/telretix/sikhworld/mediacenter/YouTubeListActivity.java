/*
 * Lists video links fetched by header id from a REST endpoint and opens the chosen one in
 * YoutubeWebActivity after an interstitial step. onCreate builds the Retrofit IVideos service and
 * calls loadVideoLinks, which shows a progress dialog and passes videoLinksCallback. That callback
 * and the ListClickDispatcher on the list both receive this activity and work through its public
 * fields. videosByHeader keeps header lists in insertion order so back steps to the previous list
 * before navigating up. onFinished is where the OnFinishedListener role leads to opening the
 * selected video.
 */
package com.telretix.sikhworld.mediacenter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import com.telretix.sikhworld.ListClickDispatcher;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.telretix.sikhworld.R;
import com.telretix.sikhworld.TemplateListAdapter;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.common.InterstitialHandler;
import com.telretix.sikhworld.common.OnFinishedListener;
import com.telretix.sikhworld.model.clsVideoLink;

import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public class YouTubeListActivity extends AppCompatActivity implements OnFinishedListener {

	/**
	 * The field is static, so it refers to the list view of the most recently created instance.
	 */
	public static ListView listView;
	public TemplateListAdapter videoListAdapter = null;
	/**
	 * The type is Number to match the map keys. A header loaded from an int is boxed to Integer,
	 * and remove in onBackPressed works by equals, so an Integer key matches.
	 */
	public Number headerId = 0;
	public ProgressDialog progressDialog;
	public List <clsVideoLink> videoList = null;
	public InterstitialAd interstitialAd;
	public Object adView;
	/**
	 * Insertion order makes this act as a stack of visited headers, with the last entry being the
	 * current one.
	 */
	public final LinkedHashMap<Number, List<clsVideoLink>> videosByHeader = new LinkedHashMap<Number, List<clsVideoLink>>();
	/**
	 * This is an index into videoList that openSelectedVideo reads. It must be inside the list's
	 * bounds.
	 */
	public int selectedIndex = 0;
	public IVideos videoService;
	public ActionBar actionBar;
	public clsVideoLink selectedVideo = null;

	public interface IVideos {
		/**
		 * In Retrofit 1 style the method returns void and delivers results to the Callback. The
		 * header id fills the path segment as text.
		 */
		@GET("/GetVideoLinks/{headerid}")
		void GetVideoLinks(@Path("headerid") String headerId, Callback<List<clsVideoLink>> callback);
	}

	public final ApiCallback videoLinksCallback= new ApiCallback(1, this);

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionBar = getSupportActionBar();
		actionBar.removeAllTabs();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_USE_LOGO, ActionBar.DISPLAY_USE_LOGO);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME, ActionBar.DISPLAY_SHOW_HOME);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("Sikh Tube");
		setContentView(R.layout.activity_custom_listview);
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
		BannerAdManager adHandler = new BannerAdManager();
		adView = adHandler.loadBanner(this, linearLayout);
		ApiClient rs = ApiClient.getInstance(this, false);
		videoService = rs.restAdapter.create(IVideos.class);
		// This local shadows the field. A missing extra gives 0, and only a positive id switches
		// the title.
		int headerId = getIntent().getIntExtra("HeaderId", 0);
		if(headerId > 0){
			actionBar.setTitle("Live Kirtan Video");
		}
		loadVideoLinks(headerId);
		listView = (ListView) findViewById(R.id.custom_listview);
		listView.setOnItemClickListener(new ListClickDispatcher(6, this));
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item){
		switch (item.getItemId()){
			case android.R.id.home:
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public final void onBackPressed(){
		// A size above 1 means an earlier header remains to go back to.
		if (videosByHeader != null && videosByHeader.size() > 1){
			actionBar.setTitle("Sikh Tube");
			videosByHeader.remove(headerId);
			// The loop leaves the last remaining entry in place. For example, with keys [0, 5, 9]
			// and current 9, removing 9 leaves headerId 5 with its list.
			for (Map.Entry<Number, List<clsVideoLink>> entry : videosByHeader.entrySet()){
				headerId = entry.getKey();
				videoList = entry.getValue();
			}
			videoListAdapter = new TemplateListAdapter(this, videoList);
			listView.setAdapter(videoListAdapter);
		} else {
			// The activity rebuilds the parent task when the platform says so or when it is the
			// task root. Otherwise it navigates up in the existing task.
			Intent upIntent = NavUtils.getParentActivityIntent(this);
			if (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot()){
				TaskStackBuilder b = TaskStackBuilder.create(this);
				b.addNextIntent(upIntent);
				b.startActivities();
			}
			else NavUtils.navigateUpTo(this, upIntent);
		}
	}

	@Override
	public final void onStop() {
		// The dialog is dismissed when the activity stops, and any failure is ignored.
		try {
			Dialog dialog = this.progressDialog;
			if (dialog != null && dialog.isShowing())
				this.progressDialog.dismiss();
		} catch (Exception localException) {
		}
		super.onStop();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// adView is typed Object, so only a banner that is an AdView gets destroyed.
		if (this.adView != null && this.adView instanceof AdView) {
			AdView localAdView = (AdView) this.adView;
			localAdView.destroy();
		}
		try {
			if (this.progressDialog != null) {
				if (this.progressDialog.isShowing())
					this.progressDialog.dismiss();
			}
		} catch (Exception localException) {
		}
	}

	public final void loadVideoLinks(Number paramInt) {
		// When offline it returns before creating the dialog or changing headerId.
		boolean bool = CommonUtils.isNetworkAvailable(getApplicationContext());
		if (!bool) {
			Toast.makeText(this, "Not Connected to Internet", Toast.LENGTH_SHORT).show();
			return;
		}
		this.progressDialog = new ProgressDialog(this);
		this.progressDialog.setTitle("");
		this.progressDialog.setMessage("Loading...");
		this.progressDialog.setIndeterminate(false);
		this.progressDialog.setCancelable(true);
		this.progressDialog.show();
		// headerId is stored before the request, so it names the header being loaded.
		this.headerId = paramInt;
		// The Number is turned into text, so 5 becomes "5".
		this.videoService.GetVideoLinks("" + this.headerId, videoLinksCallback);
	}

	public final void openSelectedVideo() {
		Intent localIntent = new Intent(this, YoutubeWebActivity.class);
		// The selected link's URL travels under the "videoid" extra. selectedIndex must be valid
		// for videoList.
		localIntent.putExtra("videoid", videoList.get(selectedIndex).getVideourl());
		InterstitialHandler interstitialHandler = new InterstitialHandler(this, localIntent);
		// The field is cleared first, so a return on the offline path leaves no earlier ad behind.
		this.interstitialAd = null;
		boolean bool = CommonUtils.isNetworkAvailable(this);
		if (!bool) {
			Toast.makeText(this, "No internet.", Toast.LENGTH_SHORT).show();
			return;
		}
		interstitialHandler.showLoadingDialog();
		int i = interstitialHandler.interstitialType;
		// Type 5 loads an ad first. Any other type dismisses and proceeds straight away.
		if (i == 5)
			interstitialHandler.loadAd();
		else interstitialHandler.dismissAndProceed();
		this.interstitialAd = interstitialHandler.loadedAd;
	}

	@Override
	public final void onFinished() {
		// Finishing the wait opens the video at selectedIndex.
		openSelectedVideo();
	}
}
