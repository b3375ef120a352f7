/*
 * Dispatches Retrofit results by the type code fixed at construction: 0 for banner clicks from
 * BannerAdManager and 1 for interstitial clicks from InterstitialHandler. Every handler it reaches
 * has an empty body. Any other type code falls through both switches and is dropped.
 */
package com.telretix.sikhworld.common;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

// Callback for the ad click registration calls; results are ignored.
public final class RetrofitCallback implements Callback {
  /**
   * Fixed once, and read by both switch statements below.
   */
  public final int callbackType;

  public RetrofitCallback(int type){
    this.callbackType = type;
  }

  @Override
  public final void success(Object result, Response response){
    switch(this.callbackType){
      case 0:
        this.reportSuccess(result, response);
        break;
      case 1:
        this.reportResponse(result, response);
        break;
    }
  }

  @Override
  public final void failure(RetrofitError retrofitError){
    switch(this.callbackType){
      case 0:
        this.reportFailure(retrofitError);
        break;
      case 1:
        this.reportError(retrofitError);
        break;
    }
  }

  private void reportSuccess(Object result, Response response){
  }

  private void reportResponse(Object result, Response response){
  }

  private void reportError(RetrofitError retrofitError){
  }

  private void reportFailure(RetrofitError retrofitError){
  }
}
