/*
 * Places a banner at the bottom of a LinearLayout according to the AdType preference. Only types 3
 * and 5 add anything. Type 3 adds a fixed loading label. Type 5 adds the label and starts an
 * adaptive AdMob banner, whose BannerAdListener later swaps the label for the ad. The adView field
 * tracks the one view the manager currently has in the container, so removeAdView can take it out.
 * After a failed load, the listener sets adType so that the next loadBanner shows nothing.
 */
package com.telretix.sikhworld.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.telretix.sikhworld.R;

import java.util.Calendar;
import java.util.Date;

import app.util.AppHelper;

public final class BannerAdManager {
    /**
     * Held as Object because it may be an AdMob AdView, a Facebook AdView or the loading TextView.
     * removeAdView dispatches on its runtime type.
     */
    public Object adView;

    /**
     * 0 means the AdType preference is read. Any other value forces type 1 on the next loadBanner.
     */
    public int adType = 0;
    public LinearLayout container;
    public AppCompatActivity activity;
    public TextView bannerLabel;
    /**
     * Type 0 routes results to the banner branches of RetrofitCallback.
     */
    public final RetrofitCallback callback = new RetrofitCallback(0);

    /**
     * Removes the tracked view from the container but leaves adView pointing at it. container must
     * be set before adView is, which loadBanner ensures by assigning it first.
     */
    public static void removeAdView(final BannerAdManager manager) {
        if (manager.adView != null) {
            if (manager.adView instanceof AdView) {
                manager.container.removeView((AdView) manager.adView);
            }
            if (manager.adView instanceof com.facebook.ads.AdView) {
                manager.container.removeView((com.facebook.ads.AdView) manager.adView);
            }
            if (manager.adView instanceof TextView) {
                manager.container.removeView((TextView) manager.adView);
            }
        }
    }

    public final Object loadBanner(AppCompatActivity activity, LinearLayout container){
        this.container = container;
        this.activity = activity;

        int adType;
        // Once a listener has set adType after a failure, the stored preference is ignored and the
        // no-ad path runs.
        if (this.adType != 0) {
            adType = 1;
        } else {
            adType = AppHelper.getAppPreferences(activity).getInt("AdType", 1);
        }
        // Empty by default. The AdMob branch below substitutes a fixed unit id string when it is
        // empty.
        String bannerId = AppHelper.getAppPreferences(activity).getString("BannerId", "");

        // Types 2 and 4 show nothing. Types 1, 3, 5 and unknown values all land in the default
        // case, which builds layout params but acts only for 3 and 5.
        switch(adType){
            case 2:
                // Do Nothing
                break;
            case 4:
                // Do Nothing
                break;
            case 1:
            default:
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.weight = 0f;
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                if (adType == 3) {
                    // Show text loading ad message
                    bannerLabel = new TextView(activity);
                    bannerLabel.setText("Loading ad...");
                    bannerLabel.setTextSize(16f);
                    bannerLabel.setPadding(5, 5, 5, 5);
                    bannerLabel.setBackgroundColor(activity.getResources().getColor(R.color.lightgray));
                    // Replaces the wrap-content params with a fixed height taken from
                    // R.dimen.text_view_height.
                    lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, activity.getResources().getDimensionPixelSize(R.dimen.text_view_height));
                    lp.weight = 0f;
                    lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    bannerLabel.setLayoutParams(lp);
                    container.addView(bannerLabel, lp);
                    // The label is tracked so that a later removeAdView clears it.
                    adView = bannerLabel;
                } else if (adType == 5) {
                    // Show an AdMob ad only if it has not been used within the blocked days
                    SharedPreferences sharedPreferences = AppHelper.getAppPreferences(activity);
                    Calendar calendar = Calendar.getInstance();
                    // With no recorded click, the last-used time defaults to 90 days ago, which
                    // lets the check below pass for any block-days value above -90.
                    calendar.add(Calendar.DAY_OF_YEAR, -90);
                    Date defaultDate = calendar.getTime();

                    long value = sharedPreferences.getLong("AdmobLastUsed", defaultDate.getTime());
                    Date lastAdmobUsageDate = new Date(value);
                    Calendar futureAdClickDate = Calendar.getInstance();
                    // Adds AdMobBlockDays to now. With the default of -1, the result is yesterday.
                    futureAdClickDate.add(Calendar.DAY_OF_MONTH, AppHelper.getAppPreferences(activity).getInt("AdMobBlockDays", -1));
                    Date allowedAdmobUsageDate = futureAdClickDate.getTime();
                    // AdMob shows when now plus AdMobBlockDays is after the last click. Example:
                    // with -1 and a click three days ago, yesterday is after it, so the ad shows.
                    // With -7 and the same click, seven days ago is before it, so nothing is
                    // added.
                    if (allowedAdmobUsageDate.after(lastAdmobUsageDate)) {
                        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, activity.getResources().getDimensionPixelSize(R.dimen.text_view_height));
                        lp.weight = 0f;
                        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        // First show loading text. Later replace it with Ad view
                        String adMobUnitId = bannerId;
                        if (adMobUnitId == null || adMobUnitId.isEmpty()) {
                            adMobUnitId = "YOUR_BANNER_AD_UNIT_ID";
                        }
                        AdView view = new AdView(activity);
                        view.setAdUnitId(adMobUnitId);
                        bannerLabel = new TextView(activity);
                        bannerLabel.setText("Loading ad...");
                        bannerLabel.setTextSize(16f);
                        bannerLabel.setPadding(5, 5, 5, 5);
                        bannerLabel.setBackgroundColor(activity.getResources().getColor(R.color.lightgray));
                        // The label, not the AdView, is tracked until BannerAdListener.onAdLoaded
                        // swaps them.
                        adView = bannerLabel;
                        bannerLabel.setLayoutParams(lp);
                        container.addView(bannerLabel, lp);

                        // Background colour of the ad view
                        GradientDrawable backgroundColor = new GradientDrawable();
                        backgroundColor.setColor(Color.parseColor("#fdad5c"));
                        view.setBackground(backgroundColor);

                        AdRequest.Builder builder = new AdRequest.Builder();
                        AdRequest.Builder adRequestBuilder = builder;
                        AdRequest adRequest = adRequestBuilder.build();

                        // Get screen width to be used as ad width
                        Display display = activity.getWindowManager().getDefaultDisplay();
                        DisplayMetrics outMetrics = new DisplayMetrics();
                        display.getMetrics(outMetrics);
                        // Width in dp is pixels divided by density, truncated. For example, 1080
                        // px at density 2.625 gives 411.
                        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);

                        // Anchored adaptive banner size for the screen width and height
                        Context context = activity;
                        Resources resources;
                        DisplayMetrics displayMetrics;
                        int screenHeightDp;
                        // Screen height in dp comes from application-context resources, rounded.
                        // It is -1 when the context, resources, metrics or configuration are
                        // missing, which leads to AdSize.INVALID.
                        if (context != null && (resources = (context.getApplicationContext() != null ? context.getApplicationContext() : context)
                                .getResources()) != null && (displayMetrics = resources.getDisplayMetrics()) != null
                                && resources.getConfiguration() != null) {
                            screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
                        } else {
                            screenHeightDp = -1;
                        }
                        AdSize bannerSize;
                        if (screenHeightDp == -1) {
                            bannerSize = AdSize.INVALID;
                        } else {
                            // The cap is 15% of screen height and at most 90 dp. For example, a
                            // screen 731 dp tall gives round(109.65) = 110, which is capped to 90.
                            int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
                            int adHeight = 81;
                            // Height follows width. Above 655 dp it scales 728x90. From 633 to 655
                            // it stays 81. From 527 to 632 it scales 468x60. From 433 to 526 it is
                            // 68. At 432 or less it scales 320x50. For example, 411 dp gives
                            // round(64.22) = 64.
                            if (adWidth > 655) {
                                adHeight = Math.round(adWidth / 728.0F * 90.0F);
                            } else if (adWidth <= 632) {
                                adHeight = adWidth > 526 ? Math.round(adWidth / 468.0F * 60.0F)
                                        : adWidth > 432 ? 68 : Math.round(adWidth / 320.0F * 50.0F);
                            }
                            // The height is clamped between 50 and the cap. For example, 64 with a
                            // cap of 90 stays 64, giving a 411x64 banner.
                            int height = Math.max(Math.min(adHeight, maxHeight), 50);
                            bannerSize = new AdSize(adWidth, height);
                        }
                        view.setAdSize(bannerSize);

                        view.loadAd(adRequest);

                        // On load, the listener swaps the label for this view. On failure, it
                        // removes both and reloads in type-1 mode.
                        AdListener listener = new BannerAdListener(this, view, lp, container);
                        view.setAdListener(listener);
                    }
                }
                break;
        }

        // Return the adView object
        return adView;
    }
}
