/*
 * Routes the user to a target Intent, showing an AdMob interstitial first when the
 * "InterstitialType" preference is 5 and an "InterstitialId" unit is set. showInterstitial and
 * showOrLoad check the network, open a progress dialog, and either call loadAd or go straight to
 * dismissAndProceed. The asynchronous load callback either shows the ad and hands this handler to
 * InterstitialContentCallback, or on failure calls dismissAndProceed. dismissAndProceed closes the
 * dialog and then, once per instance because of the closed flag, notifies the host and starts the
 * target. The context must be an Activity for show() and an InterstitialHost when the host is
 * notified.
 */
package com.telretix.sikhworld.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.telretix.sikhworld.common.CommonUtils;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.GET;

public class InterstitialAdHandler {
    public String adUnitId="";
    public InterstitialAd interstitialAd;
    public Context context;
    public Intent targetIntent;
    public Object adObject=null;
    public boolean closed =false;
    public int interstitialType;
    public ProgressDialog progressDialog;
    public boolean notifyOnDismiss;
    public InterstitialAdHandler(Intent targetIntent, Context context) {
        this.targetIntent = targetIntent;
        this.context=context;
        // Both preferences are read once here, so later preference changes do not affect this
        // instance.
        this.interstitialType=PreferenceManager.getDefaultSharedPreferences(context).getInt("InterstitialType", 1);
        this.adUnitId = PreferenceManager.getDefaultSharedPreferences(context).getString("InterstitialId","");
    }
    public Object showInterstitial(){
        // Without a network this path shows a toast and returns null without opening a dialog or
        // starting the target.
        if(!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context,"No internet.",Toast.LENGTH_SHORT).show();
            return null;
        }
        // showOrLoad does not set this flag.
        this.notifyOnDismiss=true;
        showProgress();
        // Only type 5 requests an ad; the other types close the progress dialog and go straight
        // to the target.
        switch (interstitialType){
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                loadAd();
                break;
        }
        if (interstitialType != 5) dismissAndProceed();
        return adObject;
    }

    public Object showOrLoad(){
        // Unlike showInterstitial, a missing network here still moves on to the target.
        if(!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context,"No internet.",Toast.LENGTH_SHORT).show();
            dismissAndProceed();
            return adObject;
        }
        // When AdThrottle refuses, the ad is skipped and no dialog is opened.
        if(!AdThrottle.canShowAd()){
            dismissAndProceed();
        } else{
            showProgress();
            // Type 5 with no unit id is lowered to type 1 on this instance, so this and later
            // calls skip loading.
            if(interstitialType == 5 && (adUnitId == null || adUnitId.isEmpty())){
                interstitialType=1;
            }
            if(interstitialType == 5 && adUnitId != null && !adUnitId.isEmpty()) {
                loadAd();
            } else {
                dismissAndProceed();
            }
        }
        return adObject;
    }

    public final void loadAd(){
        AdRequest adRequest =new AdRequest.Builder().build();
        // The load is asynchronous, so the method returns before either callback runs.
        InterstitialAd.load(context, adUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("com.example.sikhworld", loadAdError.getMessage());
                        interstitialAd = null;
                        dismissAndProceed();
                    }
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAdCopy) {
                        interstitialAd = interstitialAdCopy;
                        // Fails with a ClassCastException if the context is not an Activity.
                        interstitialAd.show((Activity)context);
                        interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(InterstitialAdHandler.this));
                    }
                });
        // Runs right after the request is made, so adObject holds interstitialAd from any earlier
        // completed load, or null.
        adObject = interstitialAd;
    }

    public Callback retrofitCallback = new Callback() {
        @Override
        public void success(Object o, Response response) {
        }

        @Override
        public void failure(RetrofitError error) {
        }
    };

    public final void showProgress(){
        // Each call creates a new dialog and replaces the stored reference.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setIndeterminate(false);
        // Cancelling with back closes the dialog but does not call dismissAndProceed.
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    public final void dismissAndProceed() {
        // Any exception from dismissing is swallowed so that the notification and navigation below
        // still run.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        } catch (Exception ex) {
        }
        // After the first call, later calls only close the dialog. An example is a load failure
        // arriving after an earlier proceed.
        if (closed)
            return;
        closed = true;
        if(notifyOnDismiss) {
            ((InterstitialHost) context).onInterstitialDone();
        }
        // With a null target only the host notification happens.
        if (targetIntent == null)
            return;
        context.startActivity(targetIntent);
    }
}
