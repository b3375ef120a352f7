/*
 * Follows one AdMob banner's lifecycle for a BannerAdManager. On load it swaps the manager's
 * loading label for the ad. On failure it clears the container and reloads the manager in no-ad
 * mode. On a click it records the click time and registers the click through the REST API. It
 * reads and writes the manager's public adView, adType, activity and container fields directly.
 */
package com.telretix.sikhworld.common;

import android.content.SharedPreferences;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.Calendar;
import java.util.Date;

import app.util.AppHelper;

public final class BannerAdListener extends AdListener {
    public final LinearLayout.LayoutParams layoutParams;
    public final LinearLayout container;
    public final AdView adView;

    public BannerAdListener(final BannerAdManager owner, AdView adView, LinearLayout.LayoutParams lp, LinearLayout container){
        super();
        this.owner = owner;
        this.adView = adView;
        this.layoutParams = lp;
        this.container = container;
    }

    public final BannerAdManager owner;

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError){
        // Fall back to ad type 1 and load the banner again
        BannerAdManager.removeAdView(owner);
        // The owner is pointed at this listener's AdView before the second removeAdView. The first
        // call removes whatever the owner tracked, such as the loading label, and the second also
        // detaches this AdView.
        owner.adView = this.adView;
        BannerAdManager.removeAdView(owner);
        // With adType set, loadBanner forces type 1, which adds nothing. A failed AdMob load
        // therefore leaves the container empty instead of retrying AdMob.
        owner.adType = 1;
        owner.loadBanner(owner.activity, owner.container);
    }

    @Override
    public final void onAdClicked(){
        AppCompatActivity activity = owner.activity;
        Date currentDate = Calendar.getInstance().getTime();
        SharedPreferences sharedPreferences = AppHelper.getAppPreferences(activity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Click time in epoch milliseconds. BannerAdManager compares it with the AdMobBlockDays
        // window to decide whether to show AdMob again.
        editor.putLong("AdmobLastUsed", currentDate.getTime());
        editor.commit();

        // Called only to rebuild ApiClient.restAdapter from the stored endpoint (initialPurpose
        // false) before the next line reads it.
        ApiClient.getInstance(owner.activity, false);
        AdMobGenerator$IAdRegister api = ApiClient.restAdapter.create(AdMobGenerator$IAdRegister.class);
        try {
            // Any exception from building or sending the request is swallowed. The result goes to
            // owner.callback, whose handlers do nothing.
            api.RegisterBannerAdClicked(owner.callback);
        }
        catch (Exception ignore) {}
    }

    @Override
    public final void onAdClosed(){}

    @Override
    public final void onAdLoaded(){
        // Replace the loading text with the loaded ad view
        BannerAdManager.removeAdView(owner);
        this.adView.setLayoutParams(layoutParams);
        this.container.addView(this.adView, layoutParams);
        // Track the ad view so a later refresh or failure removes it from the container.
        owner.adView = this.adView;
    }

    @Override
    public final void onAdOpened(){}
}
