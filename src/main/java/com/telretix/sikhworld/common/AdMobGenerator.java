/*
 * Puts a bottom-anchored banner into a LinearLayout, chosen by the "AdType" preference unless
 * adTypeOverride is nonzero. loadBanner keeps the activity, the container and whatever view it
 * added (currentAd) on this instance, and removeAdView later uses that state to take the view back
 * out. Type 3 adds only a "Loading ad..." text view. Type 5 adds that text view and then loads an
 * adaptive AdMob banner, but only if the stored last-use time is far enough back. A
 * BannerAdListener receives the banner, the text view's layout params and the container. Types 2
 * and 4 add nothing.
 */
package com.telretix.sikhworld.common;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.telretix.sikhworld.R;

import java.util.Calendar;
import java.util.Date;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.GET;

public class AdMobGenerator {
	public TextView loadingText;
	public AppCompatActivity activity;
	public LinearLayout container;
	public Object currentAd;
	public int adTypeOverride;

	public AdMobGenerator() {
		adTypeOverride = 0;
	}
	/**
	 * Removes whatever view currentAd holds (an AdMob banner, a Facebook banner or the text view)
	 * from the container kept by loadBanner. currentAd is not cleared, so a later call tries to
	 * remove the same view again.
	 */
	public static void removeAdView(AdMobGenerator adMobGenerator){
		if(adMobGenerator.currentAd !=null) {
			if (adMobGenerator.currentAd instanceof AdView)
				adMobGenerator.container.removeView((AdView) adMobGenerator.currentAd);
			if (adMobGenerator.currentAd instanceof com.facebook.ads.AdView)
				adMobGenerator.container.removeView((com.facebook.ads.AdView) adMobGenerator.currentAd);
			if(adMobGenerator.currentAd instanceof TextView) {
				adMobGenerator.container.removeView((TextView) adMobGenerator.currentAd);
			}
		}
	}

	public Callback registerCallback = new Callback() {
		@Override
		public void success(Object o, Response response) {
		}

		@Override
		public void failure(RetrofitError error) {
		}
	};


	public Object loadBanner(final AppCompatActivity activity,
							 final LinearLayout container) {
		this.container = container;
		this.activity = activity;
		// any override falls back to ad type 1
		int adType=1;
		// Only a zero override reads the preference, which itself defaults to 1.
		if(adTypeOverride == 0) adType=PreferenceManager.getDefaultSharedPreferences(activity).getInt("AdType", 1);
		String bannerAdUnitId=PreferenceManager.getDefaultSharedPreferences(activity).getString("BannerId", "");
		// Types 2 and 4 return early, before any view is built, so the result is whatever
		// currentAd an earlier call left (null on a new instance).
		if(adType == 2 || adType == 4)
			return currentAd;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.weight = 0;
		lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
		if (adType == 3) {
			loadingText = new TextView(this.activity);
			loadingText.setText("Loading ad...");
			loadingText.setTextSize(16);
			loadingText.setPadding(5, 5, 5, 5);
			loadingText.setBackgroundColor(this.activity.getResources().getColor(R.color.lightgray));
			LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					this.activity.getResources().getDimensionPixelSize(R.dimen.text_view_height));
			lp3.weight = 0;
			lp3.gravity = Gravity.BOTTOM | Gravity.CENTER;
			loadingText.setLayoutParams(lp3);
			container.addView(loadingText,lp3);
			currentAd = loadingText;
		}
		if (adType == 5) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
			Calendar fiftyDaysBack = Calendar.getInstance();
			fiftyDaysBack.add(Calendar.DAY_OF_YEAR, -90);
			Date defaultDate = fiftyDaysBack.getTime();
			// With no stored value the last use counts as 90 days ago, so the block check below
			// passes on first run.
			long adMobLastUsed = prefs.getLong("AdmobLastUsed", defaultDate.getTime());
			Date adMobLastUsedDate = new Date(adMobLastUsed);
			Calendar adToCheckFor = Calendar.getInstance();
			// The cutoff is now plus "AdMobBlockDays", which defaults to -1, giving yesterday.
			adToCheckFor.add(Calendar.DATE, prefs.getInt("AdMobBlockDays", -1));
			// Loads only when the cutoff is later than the last use. Example: block days -1 and
			// last use 90 days ago gives yesterday after 90 days ago, so a banner loads. If the
			// last use was an hour ago, yesterday is not after it, so nothing is added and
			// currentAd is returned unchanged.
			if (adToCheckFor.getTime().after(adMobLastUsedDate)) {
				LinearLayout.LayoutParams tvlp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						this.activity.getResources().getDimensionPixelSize(R.dimen.text_view_height));
				tvlp.weight = 0;
				tvlp.gravity = Gravity.BOTTOM | Gravity.CENTER;
				AdView newadView = new AdView(activity);
				String unitId = bannerAdUnitId;
				// An empty "BannerId" preference falls back to the fixed unit id below.
				if (unitId == null || unitId.isEmpty()) {
					unitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
				}
				newadView.setAdUnitId(unitId);
				loadingText = new TextView(this.activity);
				loadingText.setText("Loading ad...");
				loadingText.setTextSize(16);
				loadingText.setPadding(5,5,5,5);
				loadingText.setBackgroundColor(this.activity.getResources().getColor(R.color.lightgray));
				// currentAd points at the text view, not the banner, so removeAdView removes the
				// text view.
				currentAd = loadingText;
				loadingText.setLayoutParams(tvlp);
				container.addView(loadingText, tvlp);
				GradientDrawable gd = new GradientDrawable();
				gd.setColor(Color.parseColor("#fdad5c"));
				newadView.setBackground(gd);
				AdRequest request = new AdRequest.Builder().build();
				Display display = this.activity.getWindowManager().getDefaultDisplay();
				DisplayMetrics outMetrics = new DisplayMetrics();
				display.getMetrics(outMetrics);
				float density = outMetrics.density;
				float widthPixels = outMetrics.widthPixels;
				// Converts the screen width from pixels to density-independent units for the
				// adaptive size. Example: 1080 px at density 2.625 gives 411.
				int adWidth = (int) (widthPixels / density);
				AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.activity, adWidth);
				newadView.setAdSize(adSize);
				newadView.loadAd(request);
				newadView.setAdListener(new BannerAdListener(this, newadView, tvlp, container));
			}
		}
		return currentAd;
	}
}
