/*
 * Handles full-screen events for an interstitial shown by InterstitialLoadCallback and reports
 * them to its InterstitialHandler. Showing the ad only clears the handler's ad reference. On a
 * click, the click is also registered through the REST API before proceeding.
 */
package com.telretix.sikhworld.common;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Every path except onAdShowedFullScreenContent() ends in dismissAndProceed. That method is
 * guarded by owner.finished, so repeated calls do not restart navigation.
 */
public final class InterstitialContentCallback extends FullScreenContentCallback {
  public InterstitialContentCallback(InterstitialHandler owner){
    super();
    this.owner = owner;
  }

  public final InterstitialHandler owner;

  @Override
  public final void onAdShowedFullScreenContent(){
    // The reference is cleared once the ad is shown. Navigation waits for dismissal or a click.
    owner.interstitialAd = null;
  }

  @Override
  public final void onAdDismissedFullScreenContent(){
    owner.dismissAndProceed();
  }

  @Override
  public final void onAdFailedToShowFullScreenContent(AdError adError){
    owner.dismissAndProceed();
  }

  @Override
  public final void onAdClicked(){
    // Rebuilds ApiClient.restAdapter from the stored endpoint before the next line reads it.
    ApiClient.getInstance(owner.context, false);
    InterstitialAdHandler$IAdRegister api = ApiClient.restAdapter.create(InterstitialAdHandler$IAdRegister.class);
    try {
      api.RegisterFullPageAdClicked(owner.callback);
    }
    catch (Exception ignore) {}

    // Navigation starts on the click itself. A later dismissal reaches dismissAndProceed again and
    // returns early.
    owner.dismissAndProceed();
  }
}
