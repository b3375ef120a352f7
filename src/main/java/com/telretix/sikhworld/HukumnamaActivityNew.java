/*
 * Hub screen that lists the Hukumnama sources in a RecyclerView. onCreate attaches a
 * HukumnamaHubAdapter over the shared items list and adds five fixed entries. It then loads a
 * banner when the preference allows, builds the Retrofit service and, when online, requests the
 * evening list and the audio list. Taps reach ListItemHandler through RecyclerItemClickListener.
 * The two static play methods start the media player with an AudioTemplate. The five
 * HukumnamaCallback2 fields carry this activity and a distinct code.
 */
package com.telretix.sikhworld;

import app.util.AppHelper;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.mediacenter.MediaPlayerActivityNew;
import com.telretix.sikhworld.model.AudioTemplate;
import com.telretix.sikhworld.model.HukumnamaClass;
import com.telretix.sikhworld.model.clsTemplate;

import java.util.ArrayList;
import java.util.List;

import adapters.HukumnamaHubAdapter;
import adapters.RecyclerItemClickListener;
import retrofit.Callback;
import retrofit.http.GET;

public class HukumnamaActivityNew extends AppCompatActivity {

    public RecyclerView recyclerView;
    public HukumnamaHubAdapter mAdapter;
    /**
     * The adapter holds this same list instance, so entries added here are what it displays. The
     * entries in onCreate are added before the first layout, so they show without a change
     * notification.
     */
    public final ArrayList items= new ArrayList();
    public ProgressDialog progressDialog=null;
    public IHukumnamaKatha apiService;
    public androidx.appcompat.app.ActionBar actionBar;


    public void showLoading() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /*Methods */

    public static void playAudio(HukumnamaActivityNew activity,String URL,String Title)
    {
        AudioTemplate objAudio=new AudioTemplate();
        // playAudio does no null checks: the title and URL go to the player exactly as given.
        objAudio.ParentTitle="Sikh World";
        objAudio.Title=Title;
        objAudio.url=URL;

        Intent intent=new Intent(activity, MediaPlayerActivityNew.class);

        intent.putExtra("audioobject", objAudio);

        activity.startActivity(intent);

        activity.overridePendingTransition(R.anim.animation_slide_in_up, R.anim.animation_slide_out_up);
    }

    public static void playKatha(HukumnamaActivityNew activity,clsTemplate result) {

        AudioTemplate objAudio=new AudioTemplate();
        objAudio.ParentTitle="Sri Darbar Sahib, Amritsar";
        // Same fallback as the older screen: a null result, body or url gives the generic title
        // with kathaUrl. Otherwise the title is "Hukumnama katha - " followed by the body.
        if (result==null || result.body==null || result.url==null)
        {
            objAudio.Title="Hukumnama katha";
            objAudio.url=activity.kathaUrl;
        }
        else {
            objAudio.Title = "Hukumnama katha - " + result.body;
            objAudio.url=result.url;
        }

        Intent intent=new Intent(activity, MediaPlayerActivityNew.class);

        intent.putExtra("audioobject", objAudio);


        activity.startActivity(intent);

        activity.overridePendingTransition(R.anim.animation_slide_in_up, R.anim.animation_slide_out_up);
    }
    /**
     * Fallback address used by playKatha when the reply lacks a body or url.
     */
    public final String kathaUrl = "http://old.sgpc.net/hukumnama/jpeg%20hukamnama/katha.mp3";

    public void playHukumnamaKatha(View v)
    {
        if (!CommonUtils.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), "Not Connected to Internet", Toast.LENGTH_SHORT).show();
        }
        else {
            showLoading();
            // The reply goes to kathaCallback, which is built with code 3.
            apiService.GetManjiSahibKathaURL(kathaCallback);
        }
    }


    /*API interface*/

    public interface IHukumnamaKatha {

        @GET("/GetManjiSahibKathaSevenDayURLs")
        void GetManjiSahibKathaSevenDayURLs(Callback<List<clsTemplate>> callBack);

        @GET("/GetManjiSahibKathaURL")
        void GetManjiSahibKathaURL(Callback<clsTemplate> callBack);

        /**
         * This call expects a plain String reply rather than a model object.
         */
        @GET("/GetDailyHukumnamaShabadUrl")
        void GetDailyHukumnamaShabadUrl(Callback<String> callBack);

        @GET("/GetHukumnamaAudios")
        void GetHukumnamaAudios(Callback<List<HukumnamaClass>> callBack);

        @GET("/GetEveningHukumnamaList")
        void GetEveningHukumnamaList(Callback<List<HukumnamaClass>> callBack);
    }

    /*Callbacks*/

    public final HukumnamaCallback2 kathaCallback=new HukumnamaCallback2(this,3);
    /**
     * The codes are 3 for katha, 2 for seven-day, 0 for audio, 1 for evening and 4 for hukumnama.
     * Being built at construction, these callbacks exist before apiService does.
     */
    public final HukumnamaCallback2 sevenDayCallback=new HukumnamaCallback2(this,2);
    public final HukumnamaCallback2 audioCallback=new HukumnamaCallback2(this,0);
    public final HukumnamaCallback2 eveningCallback=new HukumnamaCallback2(this,1);
    public final HukumnamaCallback2 hukumnamaCallback=new HukumnamaCallback2(this,4);


    /**
     * Stays null unless the banner loads. onDestroy destroys it only when it is an AdView.
     */
    public Object adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hukumnama_new);
        actionBar=getSupportActionBar();
        actionBar.setTitle("Hukumnama");
        actionBar.setSubtitle("Hukumanam, Katha and Sangrand Hukumnama");

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        HukumnamaHubAdapter hubAdapter=new HukumnamaHubAdapter(items);

        mAdapter=hubAdapter;

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(mAdapter);

        // The variable is declared as Object, so each field assignment casts it. The TAG values
        // are 1, 20, 3, 4 and 5 in list order, so TAG is not the position: the evening entry sits
        // at position 1 with TAG 20.
        Object _class=new HukumnamaClass();
        ((HukumnamaClass)_class).Title="Hukumnama (morning) - Sri Darbar Sahib, Amritsar.";
        ((HukumnamaClass)_class).GurdwaraImage= R.drawable.dailyhukumnama;
        ((HukumnamaClass)_class).TAG=1;
        items.add(_class);

        _class=new HukumnamaClass();
        ((HukumnamaClass)_class).TAG=20;
        ((HukumnamaClass)_class).Title="Hukumnama (evening) - Sri Darbar Sahib, Amritsar";
        ((HukumnamaClass)_class).GurdwaraImage=R.drawable.eveninghukumnama;
        items.add(_class);

        _class=new HukumnamaClass();
        ((HukumnamaClass)_class).TAG=3;
        ((HukumnamaClass)_class).Title="Hukumnama Katha - Gurdwara Manji Sahib";
        ((HukumnamaClass)_class).GurdwaraImage= R.drawable.manjisahib;
        items.add(_class);

        _class=new HukumnamaClass();
        ((HukumnamaClass)_class).GurdwaraImage=R.drawable.sangrandhukumnama;
        ((HukumnamaClass)_class).Title="Sangrand Hukumnama";
        ((HukumnamaClass)_class).TAG=4;
        items.add(_class);

        _class=new HukumnamaClass();
        ((HukumnamaClass)_class).GurdwaraImage=R.drawable.h_kirtan;
        ((HukumnamaClass)_class).Title="Last 7 days Hukumnama - Sri Darbar Sahib, Amritsar";
        ((HukumnamaClass)_class).TAG=5;
        items.add(_class);

        LinearLayout linearLayout =  findViewById(R.id.linearLayout);

        // The banner is skipped whenever the "Hukumnama" preference is non-zero, and a missing
        // value counts as 0.
        if (AppHelper.getAppPreferences(getApplicationContext()).getInt("Hukumnama",0) ==0)
        {
            BannerAdManager m=new BannerAdManager();

            adView = m.loadBanner(this, linearLayout);
        }

        // Must come before create, because it sets the static restAdapter that the next line uses.
        ApiClient.getInstance(this,false);
        apiService = ApiClient.restAdapter.create(IHukumnamaKatha.class);

        if (CommonUtils.isNetworkAvailable(getApplicationContext())) {
            // Both this request and the audio request below run asynchronously, so their replies
            // can arrive in either order.
            apiService.GetEveningHukumnamaList(eveningCallback);
        }

        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getApplicationContext(), recyclerView, new ListItemHandler(this, 0)));

        if (!CommonUtils.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), "Not Connected to Internet", Toast.LENGTH_SHORT).show();
        }
        else {
            // The audio list is requested only when the second network check also passes; when it
            // fails, a toast is shown instead.
            apiService.GetHukumnamaAudios(audioCallback);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (adView != null) {

            if (adView instanceof AdView)
            {
                ((AdView)adView).destroy();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The Up button reuses the default back behaviour here, with no parent-stack
                // handling.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
