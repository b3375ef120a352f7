/*
 * Shows a list of newspapers fetched from the GetNewsLinks endpoint and opens the chosen one in
 * NewsPaperWebViewActivity. The callback is created in the constructor, so it exists before
 * onCreate sends the request. Taps go through an ItemClickDispatcher, and the opening step happens
 * in onFinished, which reads newsList at selectedIndex. A banner ad sits in the layout and is
 * released in onDestroy.
 */
package com.telretix.sikhworld;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.common.OnFinishedListener;
import com.telretix.sikhworld.model.clsNewsUrl;

import java.util.List;

import adapters.AdapterHolder;
import retrofit.Callback;
import retrofit.http.GET;

public class NewsPaperActivity extends AppCompatActivity implements OnFinishedListener {

    public ListView listView;
    public List newsList = null;
    public int selectedIndex = 0;
    public IRetroInterface api;
    public ActivityRetrofitCallback newsCallback;
    public Object adView;

    public NewsPaperActivity()
    {

        init();


    }

    private void init()
    {
        newsCallback = new ActivityRetrofitCallback(this,19);
    }
    /**
     * Needs newsList filled and selectedIndex within its bounds; the extra keys match those
     * NewsPaperWebViewActivity reads.
     */
    @Override
    public void onFinished() {

        // Opens the selected newspaper's page.
        clsNewsUrl paper = (clsNewsUrl) newsList.get(selectedIndex);
        Intent intent = new Intent(this, NewsPaperWebViewActivity.class);
        intent.putExtra("news_url", paper.url);
        intent.putExtra("news_title", paper.title);
        startActivity(intent);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsurl);

        listView = (ListView) findViewById(R.id.listView);

        setupHeaderAdView();
        this.deferredAction = new AdapterHolder(17,this);

        ApiClient.getInstance(this,false);
        api = ApiClient.restAdapter.create(IRetroInterface.class);


        // When offline the screen stays empty: no click listener is set and no request is sent.
        if(!CommonUtils.isNetworkAvailable(getApplicationContext())){
            Toast.makeText(NewsPaperActivity.this,"Not Connected to Internet",Toast.LENGTH_SHORT).show();
            return;
        }

        setTitle("News Papers");

        listView.setOnItemClickListener(new ItemClickDispatcher(this, 13));


        api.GetNewsLinks(newsCallback);


    }

    public AdapterHolder deferredAction;


    @Override
    public void onResume() {

        super.onResume();
        // Forces the options menu to be rebuilt each time the activity returns to the foreground.
        invalidateOptionsMenu();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banner is kept as Object, so it is only destroyed when it really is a Facebook
        // AdView.
        if (this.adView != null && this.adView instanceof AdView) ((AdView)this.adView).destroy();
    }

    private void setupHeaderAdView()
    {
        this.adView = new BannerAdManager().loadBanner(this, (LinearLayout)this.findViewById(R.id.linearLayout));
    }

    /**
     * Retrofit interface with an asynchronous void method; the list result arrives through the
     * passed Callback.
     */
    public interface IRetroInterface {

        @GET("/GetNewsLinks")
        void GetNewsLinks(Callback<List<clsNewsUrl>> callback);
    }


}
