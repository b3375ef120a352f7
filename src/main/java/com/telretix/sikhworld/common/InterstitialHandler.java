/*
 * Runs one interstitial-then-navigate step. It shows a loading dialog, optionally loads an AdMob
 * interstitial according to the InterstitialType preference, then dismisses the dialog, notifies
 * the context and starts the next activity. For type 5, the load and content callbacks call
 * dismissAndProceed when the ad fails, is clicked or is closed. For other types, the handler calls
 * it itself. The finished flag makes that final step run once even when several callbacks reach
 * it.
 */
package com.telretix.sikhworld.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.util.AppHelper;

public final class InterstitialHandler {
  /**
   * Copied from interstitialAd right after the asynchronous load starts, so it holds the value
   * from before the load result arrives.
   */
  public InterstitialAd loadedAd = null;
  public InterstitialAd interstitialAd;
  /**
   * Set by the first dismissAndProceed so that navigation runs at most once per handler.
   */
  public boolean finished = false;
  public int interstitialType;
  /**
   * Only showAd sets this. When true, dismissAndProceed calls onFinished on the context.
   */
  public boolean closeAfterAd;
  public ProgressDialog loadingDialog;
  public final Intent nextIntent;
  public final Context context;
  public String adUnitId = "";
  /**
   * Type 1 routes results to the interstitial branches of RetrofitCallback.
   */
  public final RetrofitCallback callback = new RetrofitCallback(1);

  /**
   * The context must be an Activity for the ad to show, and must implement OnFinishedListener for
   * showAd, because both are reached through casts.
   */
  public InterstitialHandler(Context context, Intent next){
    this.nextIntent = next;
    this.context = context;

    this.interstitialType = AppHelper.getAppPreferences(context).getInt("InterstitialType", 1);
    this.adUnitId = AppHelper.getAppPreferences(context).getString("InterstitialId", "");
  }

  public final InterstitialAd showAd(){
    if (!CommonUtils.isNetworkAvailable(this.context)) {
      // Toast. Check for Internet and try again
      Toast.makeText(this.context, "No internet.", Toast.LENGTH_SHORT).show();
      return null;
    }

    this.closeAfterAd = true;
    this.showLoadingDialog();

    switch(this.interstitialType){
      case 2:
        // Do Nothing
        break;
      case 4:
        // Do Nothing
        break;
      case 3:
        // Do Nothing
        break;
      case 5:
        // AdMob interstitial ad
        this.loadAd();
        break;
      case 1:
      default:
        break;
    }
    // Only type 5 leaves proceeding to the ad callbacks. Every other type proceeds at once.
    if (this.interstitialType != 5) this.dismissAndProceed();

    return loadedAd;
  }

  public final InterstitialAd showAdRandomly(){
    if (!CommonUtils.isNetworkAvailable(this.context)) {
      // Toast. Check for Internet and try again
      Toast.makeText(this.context, "No internet.", Toast.LENGTH_SHORT).show();
      // Unlike showAd, this still moves on to the next screen when there is no network.
      this.dismissAndProceed();
      return loadedAd;
    }

    // Roughly half of the calls skip the ad and go straight on.
    boolean showAd = Math.random() < 0.5;
    if (showAd) {
      this.showLoadingDialog();

      // The empty-id fallback exists only here. showAd loads with whatever adUnitId holds.
      if (this.interstitialType == 5) {
        String adMobUnitId = adUnitId;
        if (adMobUnitId == null || adMobUnitId.isEmpty()) {
          this.interstitialType = 1; // No AdMob id configured, fall back to type 1
        }
      }

      switch(this.interstitialType){
        case 2:
          // Do Nothing
          break;
        case 4:
          // Do Nothing
          break;
        case 3:
          // Do Nothing
          break;
        case 5:
          // AdMob interstitial ad
          this.loadAd();
          break;
        case 1:
        default:
          break;
      }
      if (this.interstitialType != 5) this.dismissAndProceed();
    } else {
      this.dismissAndProceed();
    }

    return loadedAd;
  }

  public final void loadAd(){
    AdRequest.Builder builder = new AdRequest.Builder();
    AdRequest.Builder adRequestBuilder = builder;
    AdRequest ad = adRequestBuilder.build();
    // The result arrives in InterstitialLoadCallback, which either shows the ad or proceeds on
    // failure.
    InterstitialAd.load(this.context, this.adUnitId, ad, new InterstitialLoadCallback(this));
    this.loadedAd = this.interstitialAd;
  }

  /**
   * Show a cancelable loading dialog
   */
  public final void showLoadingDialog(){
    loadingDialog = new ProgressDialog(this.context);
    loadingDialog.setMessage("Loading...");
    loadingDialog.setIndeterminate(false);
    loadingDialog.setCancelable(true);
    loadingDialog.show();
  }

  public final void dismissAndProceed(){
    try {
      // The dialog is dismissed on every call, even after finished is set, and any error from that
      // is ignored.
      if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
        this.loadingDialog.dismiss();
      }
      this.loadingDialog = null;
    } catch (Exception ex) {
      // Ignore
    }

    if(this.finished){
      return;
    }

    this.finished = true;
    if(this.closeAfterAd){
      ((OnFinishedListener) this.context).onFinished();
    }

    // With no next intent, the flow ends after onFinished.
    if(this.nextIntent == null){
      return;
    }
    this.context.startActivity(this.nextIntent);
  }
}
