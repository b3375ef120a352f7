package com.telretix.sikhworld;

public final class HomeInitHandler {
    public final HomeActivity activity;

    public HomeInitHandler(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    /**
     * initAds runs only when consentInformation.canRequestAds() returns true. The error argument
     * is not read.
     */
    public final void onResult(com.google.android.ump.FormError consentFormError) {
        HomeActivity owner = this.activity;
        if (owner.consentInformation.canRequestAds()) {
            owner.initAds();
        }
    }
}
