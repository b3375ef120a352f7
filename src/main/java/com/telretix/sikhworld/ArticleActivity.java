/*
 * Lists "Women Personalities" articles fetched through Retrofit, with a native ad header above the
 * list and a banner below it. onCreate builds the Retrofit interface, tries to add the AdMob
 * header, and when online shows progress dialog 0 and starts the request handled by
 * articlesCallback. onFinished opens the article at selectedIndex in ArticleWebViewActivity,
 * passing the decrypted article text as the URL. Both Back and Up navigate to the parent activity.
 */
package com.telretix.sikhworld;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.common.HeaderNativeAdListener;
import com.telretix.sikhworld.common.OnFinishedListener;
import com.telretix.sikhworld.model.clsArticle;

import java.util.List;

import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

import app.util.AppHelper;
import retrofit.Callback;
import retrofit.http.GET;

public class ArticleActivity extends AppCompatActivity implements OnFinishedListener {

  public IRetroInterface retroInterface;
  public Object adView;
  public ListView listView;
  /**
   * Items are cast to clsArticle by onFinished.
   */
  public List articles = null;
  public ProgressDialog progressDialog;

  /**
   * Index into articles read by onFinished; articles must be non-null and the index in range when
   * onFinished runs.
   */
  public int selectedIndex;

  /**
   * Created with this activity and index 1, and passed to the GetWomenPersonalities request.
   */
  public final ActivityRetrofitCallback articlesCallback = new ActivityRetrofitCallback(this, 1);

  /**
   * Decrypts the selected row's text with DataUtils.decryptString and sends it as the "news_url"
   * extra, with the row title as "news_title".
   */
  @Override
  public final void onFinished(){
    clsArticle selRow = (clsArticle)articles.get(selectedIndex);
    Intent intent = new Intent(this, ArticleWebViewActivity.class);
    String decrypted = DataUtils.decryptString(selRow.text);
    intent.putExtra("news_url", decrypted);
    intent.putExtra("news_title", selRow.title);
    startActivity(intent);
  }

  /**
   * Back is handled as Up and never calls super; the task's back stack is rebuilt when the parent
   * must be recreated or this activity is the task root.
   */
  @Override
  public final void onBackPressed() {
    Intent upIntent = NavUtils.getParentActivityIntent(this);
    if(NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot()){
      // This activity is NOT part of this app's task, so create a new task
      // when navigating up, with a synthesized back stack.
      TaskStackBuilder builder = TaskStackBuilder.create(this);
      // Add all of this activity's parents to the back stack
      builder.addNextIntent(upIntent);
      // Navigate up to the closest parent
      builder.startActivities();
    }
    else {
      // This activity is part of this app's task, so simply
      // navigate up to the logical parent activity.
      NavUtils.navigateUpTo(this, upIntent);
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_newsurl);

    ApiClient.getInstance(this, false);
    retroInterface = ApiClient.restAdapter.create(IRetroInterface.class);
    listView = (ListView) findViewById(R.id.listView);

    try {
      String sharedPrefFbAdId = AppHelper.getAppPreferences(this).getString("FBHeaderAdId", "");
      boolean showFBAdaptive = (sharedPrefFbAdId != null && sharedPrefFbAdId.isEmpty() == false);
      // Uses the "AdMobMediationId" preference when it is non-empty, otherwise the fixed ad unit
      // id.
      String sharedPrefAdmobAdId = AppHelper.getAppPreferences(this).getString("AdMobMediationId", "");
      String admobNativeAdUnitId =  (sharedPrefAdmobAdId != null && sharedPrefAdmobAdId.isEmpty() == false) ? sharedPrefAdmobAdId : "ca-app-pub-0000000000000000/0000000000";
      ListView listView = this.listView;
      LayoutInflater inflater = getLayoutInflater();
      // The header view is inflated without a parent and added to the list before this method sets
      // any adapter.
      View headerView = inflater.inflate(R.layout.listview_header_nativeads, null);
      listView.addHeaderView(headerView);
      AdLoader.Builder builder = new AdLoader.Builder(this, admobNativeAdUnitId);
      // The listener receives the header view so that it can fill it when the native ad loads.
      builder.forNativeAd(new HeaderNativeAdListener(headerView));
      AdLoader adLoader = builder.build();
      adLoader.loadAd(new AdRequest.Builder().build());
    }
    catch (NullPointerException nullPointerEx){
      // The header ad is skipped when it cannot be set up.
    }
    // When offline only a toast is shown; the header ad setup above has already run.
    if(!CommonUtils.isNetworkAvailable(this.getApplicationContext())) {
      Toast.makeText(this, "Not Connected to Internet", Toast.LENGTH_SHORT).show();
    } else {
      setTitle("Women Personalities");
      LinearLayout linearLayout = findViewById(R.id.linearLayout);
      adView = new BannerAdManager().loadBanner(this, linearLayout);
      listView.setOnItemClickListener(new ItemClickDispatcher(this, 2));
      // Shows the spinner built in onCreateDialog case 0 before the request starts.
      showDialog(0);
      retroInterface.GetWomenPersonalities(articlesCallback);
    }
  }

  public interface IRetroInterface {
    @GET("/GetWomenPersonalities")
    void GetWomenPersonalities(Callback<List<clsArticle>> callback);
  }

  /**
   * Only id 0 builds a dialog: a non-cancelable spinner that shows itself and is kept in
   * progressDialog; any other id returns null.
   */
  @Override
  public final Dialog onCreateDialog(int id) {
    switch (id) {
      case 0:
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading. Please wait...");
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
      default:
        return null;
    }
  }

  /**
   * The toolbar home button uses the same navigation as Back.
   */
  @Override
  public final boolean onOptionsItemSelected(MenuItem item){
    switch (item.getItemId()){
      case android.R.id.home:
        onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * The banner ad is released only when it is a Facebook AdView.
   */
  @Override
  public final void onDestroy() {
    super.onDestroy();
    if(adView != null && adView instanceof AdView){
      ((AdView)adView).destroy();
    }
  }
}
