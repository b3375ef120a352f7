/*
 * Shows a list of ringtones fetched from the server, with a banner ad, and holds a MediaPlayer
 * whose events drive a status dialog. onCreate builds the Retrofit service and, only when the
 * network is up, shows the blocking progress dialog and starts the asynchronous GetRingtonesList
 * call, whose result goes to ringtonesCallback. onPrepared starts playback and sets the status
 * text, onCompletion cancels the status dialog, and onStop stops and releases the player.
 */
package com.telretix.sikhworld;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.model.clsArticle;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;

public class RingtoneActivity extends AppCompatActivity implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener {
	public Object adView;

	public List ringtones = null;
	public ListView listView;
	public static final int PROGRESS_DIALOG_ID = 0;
	public ProgressDialog progressDialog;
	public IRetroInterface retroService;
	public MediaPlayer mediaPlayer;
	public AlertDialog statusDialog ;
	public String[] ringtoneNames;

	public final ActivityRetrofitCallback ringtonesCallback =
			new ActivityRetrofitCallback(this, 25);

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newsurl);
		// getInstance runs before ApiClient.restAdapter is read on the next line; the value from
		// getClass() is discarded.
		ApiClient.getInstance(this,false)
				.getClass();
		retroService = ApiClient.restAdapter.create(IRetroInterface.class);
		listView=(ListView)findViewById(R.id.listView);
		// When offline, onCreate returns here, so the title, banner, click listener and request
		// are all skipped and the list stays empty.
		if(!CommonUtils.isNetworkAvailable(getApplicationContext())){
			Toast.makeText(this, "Not Connected to Internet", Toast.LENGTH_SHORT).show();
			return;
		}
		this.setTitle("Ringtones");
		BannerAdManager bannerAdManager= new BannerAdManager();
		adView = bannerAdManager.loadBanner(this,(LinearLayout) findViewById(R.id.linearLayout));
		listView.setOnItemClickListener(new ItemClickDispatcher(this,17));

		// The dialog is shown before the request starts and cannot be cancelled, so it covers the
		// screen until code elsewhere dismisses it.
		showDialog(PROGRESS_DIALOG_ID);
		retroService.GetRingtonesList(ringtonesCallback);


	}

	/**
	 * showDialog calls this only the first time an id is used and keeps the returned dialog for
	 * later calls; any id other than PROGRESS_DIALOG_ID yields null.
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
	public interface IRetroInterface {
		@GET("/GetRingtonesList")
		void GetRingtonesList(Callback<List<clsArticle>> cb);

	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// adView is typed Object, so it is destroyed only when it is the ad SDK's AdView.
		if(adView!= null && adView instanceof com.facebook.ads.AdView)((com.facebook.ads.AdView)adView).destroy();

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
		// Builds a fresh back stack from the parent chain when the parent must be recreated in a
		// new task or this is the task root; otherwise it returns to the existing parent.
		if (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot()) {
			TaskStackBuilder backStack = TaskStackBuilder.create(this);
			backStack.addNextIntentWithParentStack(upIntent);
			backStack.startActivities();

		} else {
			NavUtils.navigateUpTo(this, upIntent);

		}
	}
	@Override
	public final void onCompletion(MediaPlayer mp) {
		if(statusDialog != null && statusDialog.isShowing()){
			statusDialog.cancel();
		}

	}
	@Override
	public final void onPrepared(MediaPlayer mp) {
		mediaPlayer.start();
		if(statusDialog != null){
			statusDialog.setMessage("Playing...");
		}

	}
	@Override
	public final void onStop() {
		super.onStop();
		// Nulling the field after release keeps a later onStop from touching a released player.
		if(mediaPlayer != null){
			if(mediaPlayer.isPlaying())mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}

	}
}
