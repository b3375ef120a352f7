// Stand-in for Google Mobile Ads AdListener (the SDK is not served): the callbacks the app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {}

    public void onAdClosed() {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}

    public void onAdLoaded() {}

    public void onAdOpened() {}
}
