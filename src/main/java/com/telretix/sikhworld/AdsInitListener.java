/*
 * Once ad initialisation completes, builds a banner through BannerAdManager inside the home
 * screen's linearLayout container and keeps the returned view on the HomeActivity passed in.
 */
package com.telretix.sikhworld;

import android.widget.LinearLayout;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.telretix.sikhworld.common.BannerAdManager;

public final class AdsInitListener implements OnInitializationCompleteListener {
    public final HomeActivity activity;

    public AdsInitListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus status) {
        BannerAdManager bannerAdManager = new BannerAdManager();
        HomeActivity owner = this.activity;
        LinearLayout linearLayoutContainer = (LinearLayout) owner.findViewById(R.id.linearLayout);
        // The status argument is not read, so the banner is requested whatever it reports.
        owner.adView = bannerAdManager.loadBanner(owner, linearLayoutContainer);
    }
}
