package com.telretix.sikhworld.common;

import retrofit.Callback;
import retrofit.http.GET;

// Moved from InterstitialAdHandler.java (the app names it flat).
    public interface InterstitialAdHandler$IAdRegister {
        @GET("/RegisterFullPageAdClicked")
        void RegisterFullPageAdClicked(Callback<String> callback);
    }
