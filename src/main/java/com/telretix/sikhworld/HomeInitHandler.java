package com.telretix.sikhworld;

public final class HomeInitHandler {
    public final HomeActivity activity;

    public HomeInitHandler(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    /**
     * initAds runs only when consentInformation.a() returns true. The error argument is not read.
     */
    public final void onResult(m.d_2 consentFormError) {
        HomeActivity owner = this.activity;
        if (owner.consentInformation.a()) {
            owner.initAds();
        }
    }
}
