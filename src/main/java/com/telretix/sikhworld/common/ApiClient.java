/*
 * Each call builds a new ApiClient and, as a side effect, replaces the shared static apiConfig and
 * restAdapter. Callers ignore the returned instance and read ApiClient.restAdapter right after the
 * call, so this call must come before any use of restAdapter.
 */
package com.telretix.sikhworld.common;

import android.content.Context;

import retrofit.RestAdapter;

import com.telretix.sikhworld.DataUtils;

import com.telretix.sikhworld.HeaderInterceptor;
import app.wrapper.ApiConfig;

public final class ApiClient {
  public static RestAdapter restAdapter;
  public static ApiClient instance;

  public static ApiConfig apiConfig;

  public static ApiClient getInstance(Context context, boolean initialPurpose) {
     instance = new ApiClient();
     {
       // The endpoint URL is the text from getPathToHeaven passed through DataUtils.decryptString.
       // When initialPurpose is true, the stored preference is skipped and the built-in value is
       // used.
       String path = DataUtils.decryptString(CommonUtils.getPathToHeaven(context, initialPurpose));
       ApiConfig config = new ApiConfig(2);
       config.endpointUrl = path;
       apiConfig = config;
     }

     restAdapter = (new RestAdapter.Builder()).setRequestInterceptor(new HeaderInterceptor()).setEndpoint(apiConfig).build();

     return instance;
  }
}
