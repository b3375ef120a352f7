/*
 * Adds a native ad as a ListView header row. The constructor picks the ad unit id, preferring the
 * AdMobMediationId preference over the built-in default. addHeaderAd inflates the header layout
 * and adds it to the list before loading. A HeaderNativeAdListener fills the header when the ad
 * arrives.
 */
package com.telretix.sikhworld.common;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.telretix.sikhworld.R;

import app.util.AppHelper;

public final class ListHeaderAdLoader {
  public final Activity activity;
  public String adUnitId = "YOUR_NATIVE_AD_UNIT_ID";

  public ListHeaderAdLoader(Activity activity){
    this.activity = activity;

    // FBHeaderAdId is read but not used
    String fBHeaderAdId = AppHelper.getAppPreferences(activity).getString("FBHeaderAdId", "");
    if (fBHeaderAdId != null) {
      if (!fBHeaderAdId.isEmpty()) {
      }
    }

    // Check AdMob Mediation Id from application preferences for Native Ad
    String adMobMediationId = AppHelper.getAppPreferences(activity).getString("AdMobMediationId", "");
    if (adMobMediationId != null && !adMobMediationId.isEmpty()) {
      this.adUnitId = adMobMediationId;
    }
  }

  public final void addHeaderAd(ListView listView){
    Activity activity = this.activity;
    // Inflated with no parent, because addHeaderView attaches the view to the list.
    View view = activity.getLayoutInflater().inflate(R.layout.listview_header_nativeads, null);
    // Add Header Ad to list view
    listView.addHeaderView(view);
    // The header is already in the list before this request, so if no ad loads, the template stays
    // empty.
    AdLoader.Builder builder = new AdLoader.Builder(this.activity, this.adUnitId);
    builder.forNativeAd(new HeaderNativeAdListener(view));
    AdLoader adLoader = builder.build();
    AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
    AdRequest adRequest = adRequestBuilder.build();
    adLoader.loadAd(adRequest);
  }
}
