/*
 * Keeps a HomeActivity and starts its ads through initAds when handleContentInfo runs; the
 * FormError passed in is not read.
 */
package com.telretix.sikhworld;

public final class HomeActivityHelper {
    public final HomeActivity homeActivity;

    public HomeActivityHelper(HomeActivity owner) {
        this.homeActivity = owner;
    }

    public void handleContentInfo(com.google.android.ump.FormError contentInfoHolder) {
        this.homeActivity.initAds();
    }
}
