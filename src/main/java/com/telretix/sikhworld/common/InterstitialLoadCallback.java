/*
 * Receives the result of InterstitialHandler.loadAd. A failure logs the message and lets the
 * handler proceed. A loaded ad is shown over the handler's context and given an
 * InterstitialContentCallback for later events.
 */
package com.telretix.sikhworld.common;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
  public InterstitialLoadCallback(InterstitialHandler owner) {
    super();
    this.owner = owner;
  }

  public final InterstitialHandler owner;

  @Override
  public final void onAdFailedToLoad(LoadAdError loadAdError){
    Log.i("com.example.sikhworld", loadAdError.getMessage());
    owner.interstitialAd = null;
    owner.dismissAndProceed();
  }

  @Override
  public final void onAdLoaded(InterstitialAd interstitialAd){
    InterstitialAd ad = (InterstitialAd) interstitialAd;
    owner.interstitialAd = ad;
    if(ad != null){
      // show runs before the content callback is attached. owner.context must be an Activity.
      ad.show((Activity) owner.context);
      ad.setFullScreenContentCallback(new InterstitialContentCallback(owner));
    }
    else{
      owner.interstitialAd = null;
    }
  }
}
