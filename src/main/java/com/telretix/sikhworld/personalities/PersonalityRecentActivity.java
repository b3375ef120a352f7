/*
 * Lists recently added personality titles. onCreate attaches a native ad header and a banner and
 * builds the Retrofit service. If the network is available it shows progress dialog 0 and requests
 * the titles, handing the result to responseCallback. Row clicks go through ListClickDispatcher
 * with code 8, and onStop closes the dialog if it is still showing.
 */
package com.telretix.sikhworld.personalities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.telretix.sikhworld.ListClickDispatcher;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.telretix.sikhworld.R;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.common.HeaderNativeAdListener;
import com.telretix.sikhworld.mediacenter.ApiCallback;
import com.telretix.sikhworld.model.clsPersonality;

import app.util.AppHelper;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;

/**
 * class to display list of recently added personality
 */
public class PersonalityRecentActivity extends AppCompatActivity {

    public Object adView; // banner ad returned by BannerAdManager

    //region retrofit apiclient setup
    public interface IRetroInterface {

        /**
         * Takes no parameters and returns a list of clsPersonality asynchronously.
         */
        @GET("/GetRecentPersonalityTitles")
        void GetRecentPersonalityTitles(Callback<List<clsPersonality>> callback);
    }

    public IRetroInterface service;
    //endregion retrofit apiclient setup

    public ListView listView;
    public List<clsPersonality> listData = null;
    /**
     * Created in onCreateDialog and dismissed in onStop.
     */
    public ProgressDialog m_pd;

    /**
     * Built at construction with code 3 and this activity; it receives the recent titles.
     */
    public final ApiCallback responseCallback = new ApiCallback(3,this) ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsurl);

        listView = (ListView) findViewById(R.id.listView);

        //region Adding In Listview Header Native Ad
        try {
            // Default native ad unit id, replaced by the AdMobMediationId preference when that is
            // non-empty.
            String admobNativeAdId = "YOUR_ADMOB_NATIVE_AD_UNIT_ID";

            String fbNativeAdId = AppHelper.getAppPreferences(PersonalityRecentActivity.this).getString("FBHeaderAdId", "");
            if (fbNativeAdId != null && !fbNativeAdId.isEmpty()){
                // the facebook header ad id is read but not used here
            }

            String mediationId = AppHelper.getAppPreferences(PersonalityRecentActivity.this).getString("AdMobMediationId", "");
            if (mediationId != null && !mediationId.isEmpty()) {
                admobNativeAdId = mediationId;
            }

            //Here we specify the .xml with ad style
            LayoutInflater inflater = getLayoutInflater();
            View adHeader = inflater.inflate(R.layout.listview_header_nativeads, null);
            // Added before any adapter is set; click positions given to the dispatcher include
            // this header row.
            listView.addHeaderView(adHeader);

            AdLoader adLoader = null;
            AdLoader.Builder builder = new AdLoader.Builder(PersonalityRecentActivity.this, admobNativeAdId);
            builder.forNativeAd(new HeaderNativeAdListener(adHeader));
            adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (NullPointerException ex) {

        }

        //region Adding Banner Ad
        BannerAdManager objBannerAdManager = new BannerAdManager();
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.linearLayout);
        // The banner goes into linearLayout and the returned object is kept for onDestroy.
        adView = objBannerAdManager.loadBanner(PersonalityRecentActivity.this, adLayout);
        //endregion Adding Banner Ad

        //region retrofit call
        ApiClient.getInstance(PersonalityRecentActivity.this, false);
        service = ApiClient.restAdapter.create(IRetroInterface.class);
        //endregion


        if (!CommonUtils.isNetworkAvailable(PersonalityRecentActivity.this)) {
            Toast.makeText(PersonalityRecentActivity.this, "Not Connected to Internet", Toast.LENGTH_SHORT).show();
            return;
        }
        setTitle("Ratan-E-Sikh");

        // Code 8 tells the shared dispatcher which screen the clicks come from.
        listView.setOnItemClickListener(new ListClickDispatcher(8, this));

        //show progress dialog
        showDialog(0);
        //load content from server.
        service.GetRecentPersonalityTitles(responseCallback);
    }

    @Override
    public Dialog onCreateDialog(int id)
    {
        // Id 0 builds a spinner-style ProgressDialog and keeps it in m_pd so onStop can dismiss
        // it; other ids return null.
        switch (id) {
            case 0:
                m_pd = new ProgressDialog(this);
                m_pd.setMessage("Loading. Please wait...");
                m_pd.setIndeterminate(false);
                m_pd.setMax(100);
                m_pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                // Cancelable, so back can close the dialog; the pending request is not cancelled
                // here.
                m_pd.setCancelable(true);
                m_pd.show();
                return m_pd;
            default:
                return null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissing only a visible dialog avoids acting on one that is already closed.
        if (m_pd != null && m_pd.isShowing()) {
            m_pd.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for the options menu to be rebuilt each time the activity resumes.
        invalidateOptionsMenu();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            // Only a Facebook AdView is destroyed; other banner types are left alone.
            if (adView instanceof com.facebook.ads.AdView) {
                ((com.facebook.ads.AdView) adView).destroy();
            }
        }
    }
}
