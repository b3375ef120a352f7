/*
 * Fetches the list of Sri Akal Takht Sahib decisions from a REST endpoint through Retrofit.
 * onCreate builds the Retrofit interface from ApiClient's shared rest adapter. When the network is
 * available, it loads a banner, shows progress dialog 0 and starts the asynchronous request, whose
 * result goes to decisionsCallback. Both Back and the Up button navigate to the parent activity.
 */
package com.telretix.sikhworld;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.model.clsNewsUrl;

import java.util.List;

import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

import retrofit.Callback;
import retrofit.http.GET;

public class AkalTakhtDecisions extends AppCompatActivity {

  public IRetroInterface retroInterface;
  public Object adView;
  public ListView listView;
  public Typeface typeface;
  public List decisions = null;
  public ProgressDialog progressDialog;

  /**
   * Created with this activity and index 0, and passed to the GetAkalTakhtDecisions request.
   */
  public final ActivityRetrofitCallback decisionsCallback = new ActivityRetrofitCallback(this, 0);

  /**
   * Back is handled as Up and never calls super. When the parent must be recreated, or this
   * activity is the task root, a new back stack is built; otherwise the activity navigates up
   * within the current task.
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
    // The Gurmukhi font is loaded from assets on every create; createFromAsset throws if the asset
    // is missing.
    typeface = Typeface.createFromAsset(this.getAssets(), "www/css/Gurblipi.ttf");
    ApiClient.getInstance(this, false);
    retroInterface = ApiClient.restAdapter.create(IRetroInterface.class);
    listView = (ListView) findViewById(R.id.listView);
    // When offline only a toast is shown, with no title, ads, click listener or request, so the
    // list stays empty.
    if(!CommonUtils.isNetworkAvailable(this.getApplicationContext())) {
      Toast.makeText(this, "Not Connected to Internet", Toast.LENGTH_SHORT).show();
    } else {
      setTitle("Sri Akal Takht Sahib Decisions.");
      LinearLayout linearLayout = findViewById(R.id.linearLayout);
      adView = new BannerAdManager().loadBanner(this, linearLayout);
      listView.setOnItemClickListener(new ItemClickDispatcher(this, 1));
      // showDialog(0) reaches onCreateDialog case 0 the first time; the Activity then reuses that
      // dialog for id 0.
      showDialog(0);
      retroInterface.GetAkalTakhtDecisions(decisionsCallback);
    }
  }

  /**
   * Retrofit asynchronous style: the method returns void, and the result or error is delivered to
   * the Callback.
   */
  public interface IRetroInterface {
    @GET("/GetAkalTakhtDecisions")
    void GetAkalTakhtDecisions(Callback<List<clsNewsUrl>> callback);
  }


  /**
   * Only id 0 builds a dialog: a spinner that shows itself and is kept in progressDialog; any
   * other id returns null.
   */
  @Override
  public final Dialog onCreateDialog(int id) {
    switch (id) {
      case 0:
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading. Please wait...");
        progressDialog.setIndeterminate(false);
        // setMax has no visible effect in spinner style.
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Non-cancelable, so Back cannot dismiss it while loading.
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
