/*
 * Shows one level of audio links at a time in a list, fetched from the GetSikhWorldAudioLinks
 * endpoint by header id, with a native ad added as the list header. onCreateView builds the
 * Retrofit interface and requests level 0. loadLevel shows a loading dialog and hands the response
 * to linksCallback. The two ordered maps hold per-level links and scroll states, which
 * MediaCenterTabbedActivity.onBackPressed reads and trims. The static listView lets that activity
 * swap adapters directly.
 */
package com.telretix.sikhworld.mediacenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.telretix.sikhworld.ListClickDispatcher;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.telretix.sikhworld.R;
import app.util.AppHelper;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.common.HeaderNativeAdListener;
import com.telretix.sikhworld.model.clsVideoLink;

import java.util.LinkedHashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public class AudioTitleFragment extends androidx.fragment.app.Fragment {

	/**
	 * Static, so the hosting activity reaches the list without a fragment reference; each new view
	 * replaces it.
	 */
	public static ListView listView;
	public ProgressDialog loadingDialog;
	/**
	 * Keyed by header id. Insertion order lets the back handler treat the last remaining entry as
	 * the previous level.
	 */
	public final LinkedHashMap linksByHeaderId = new LinkedHashMap(); //needs to be ordered. Allows arrow back to back track by using up
	public final LinkedHashMap scrollStateByHeaderId = new LinkedHashMap(); //needs to be ordered. Allows the app to restore the previous scroll position when user uses back button
	public IVideos videoApi;

	/**
	 * 0 is the root level, loaded by loadLevel(0) when the view is created.
	 */
	public Number currentHeaderId = 0;
	public List currentLinks = null;

	public int savedFirstVisible = 0, savedOffset = 0;


	public Activity hostActivity;
	public View rootView;

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Both attach overloads record the host, because loadLevel, the ad setup and the back
		// handler all use hostActivity; onDetach clears it.
		hostActivity = activity;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Only an Activity context is stored; otherwise hostActivity is left unchanged.
		if (context instanceof Activity){
			hostActivity =(Activity) context;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		hostActivity = null;
	}

	@Override

	public View onCreateView(	LayoutInflater inflater, ViewGroup container,
								Bundle savedInstanceState) {
		//layout
        //Initialize the layout view
		rootView = inflater.inflate(R.layout.activity_custom_listview_woadvert, container, false);
        // The returned instance is not used; the API interface is built from the static
        // restAdapter on the next line.
        ApiClient.getInstance(hostActivity, false);
        videoApi = ApiClient.restAdapter.create(IVideos.class);

		// The Retrofit call is asynchronous, so this request is sent before listView is assigned
		// and its result arrives later through linksCallback.
		loadLevel(0);
		listView = (ListView) rootView.findViewById(R.id.custom_listview);

		//enable context menu
		listView.setOnItemLongClickListener(new FavoriteLongClickListener(0, this));
		listView.setOnItemClickListener(new ListClickDispatcher(3, this));
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // The ad unit id starts as a fixed value and is replaced by the AdMobMediationId
            // preference when that is non-empty.
            String fbBannerId, mediationId, admobBannerId = "ca-app-pub-0000000000000000/0000000000";
            Activity hostActivity = AudioTitleFragment.this.hostActivity;
            fbBannerId = AppHelper.getAppPreferences(hostActivity).getString("FBHeaderAdId", "");
            if (fbBannerId != null) {
                fbBannerId.isEmpty();
            }
            mediationId = AppHelper.getAppPreferences(hostActivity).getString("AdMobMediationId", "");
            if (mediationId != null && !mediationId.isEmpty()) {
                admobBannerId = mediationId;
            }

            // Uses the static list set in onCreateView, so this must run after the view exists.
            // Any NullPointerException, such as one from a missing host, skips the ad without
            // failing the fragment.
            ListView listView = AudioTitleFragment.listView;
            View headerView = hostActivity.getLayoutInflater().inflate(R.layout.listview_header_nativeads, null);

            // The header is in the list before the ad request is sent, and the listener is handed
            // that same header view.
            listView.addHeaderView(headerView);
            AdLoader.Builder builder = new AdLoader.Builder(hostActivity, admobBannerId);
            HeaderNativeAdListener adListener = new HeaderNativeAdListener(headerView);
            builder.forNativeAd(adListener);
            AdLoader adLoader = builder.build();

            com.google.android.gms.ads.AdRequest.Builder adRequest = new AdRequest.Builder();
            AdRequest adRequest1 = adRequest.build();

            adLoader.loadAd(adRequest1);
        } catch (NullPointerException e) {
        }


	}

	public void loadLevel(Number headerid) {
		// When offline, only a toast is shown; currentHeaderId and the list stay as they were.
		if (!CommonUtils.isNetworkAvailable(hostActivity)) {
			Toast.makeText(hostActivity, "Not Connected to Internet", Toast.LENGTH_SHORT).show();
		} else {

			//***Setting up of Loading Dialog***
			loadingDialog = new ProgressDialog(hostActivity);
			loadingDialog.setTitle("");
			loadingDialog.setMessage("Loading...");
			loadingDialog.setIndeterminate(false);
			loadingDialog.setCancelable(true);
			loadingDialog.show();
			// currentHeaderId is updated when the request is sent, before any response arrives.
			currentHeaderId = headerid;

			videoApi.GetSikhWorldAudioLinks("" + headerid, linksCallback);
		}
	}

	/**
	 * One callback instance is shared by every loadLevel call.
	 */
	public final ApiCallback linksCallback = new ApiCallback(0, this);

    public interface IVideos {
		/**
		 * The header id is sent as a path segment, so loadLevel turns the Number into a String with
		 * "" + headerid.
		 */
		@GET("/GetSikhWorldAudioLinks/{headerid}")
		void GetSikhWorldAudioLinks(@Path("headerid") String idHeader, Callback<List<clsVideoLink>> cb);
	}
}
