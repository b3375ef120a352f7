package com.telretix.sikhworld.common;

import retrofit.Callback;
import retrofit.http.GET;

// Moved from AdMobGenerator.java (the app names it flat).
	public interface AdMobGenerator$IAdRegister {
		@GET("/RegisterBannerAdClicked")
		void RegisterBannerAdClicked(Callback<String> callback);
	}
