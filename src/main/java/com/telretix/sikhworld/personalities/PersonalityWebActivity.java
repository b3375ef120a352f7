/*
 * Shows one personality's text in a WebView. onCreate reads an ItemTemplate from the intent. A
 * non-external item is rendered from its Description at once. An external one is fetched from one
 * of three Retrofit endpoints chosen by language and Description. With no item, the
 * "Recent_Personality_id" extra is fetched instead. Responses go to responseCallback, and loadHtml
 * wraps the decrypted content in a page styled by language.
 */
package com.telretix.sikhworld.personalities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

import com.telretix.sikhworld.PageLoadClient;
import com.telretix.sikhworld.DataUtils;
import com.telretix.sikhworld.LongClickBlocker;
import com.telretix.sikhworld.R;
import com.telretix.sikhworld.WebChromeHandler;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.mediacenter.ApiCallback;
import com.telretix.sikhworld.model.ItemTemplate;
import com.telretix.sikhworld.model.clsPersonality;

import java.util.Random;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public class PersonalityWebActivity extends AppCompatActivity {

    /**
     * With DISPLAY_USE_LOGO as the mask, passing 0 clears just that action bar flag.
     */
    public static final int initialFlags = 0;

    public Object adView; // banner ad returned by BannerAdManager

    //region retrofit apiclient setup

    public interface IPersonality {

        @GET("/GetPersonality/{personalityid}")
        void GetPersonality(@Path("personalityid") String personalityid, Callback<clsPersonality> callback);

        @GET("/GetRecentPersonality/{personalityid}")
        void GetRecentPersonality(@Path("personalityid") String personalityid, Callback<clsPersonality> callback);

        /**
         * perid is "<language>-<id>", built in onCreate, e.g. "2-15".
         */
        @GET("/GetNewPersonality/{perid}")
        void GetNewPersonality(@Path("perid") String perid, Callback<clsPersonality> callback);
    }

    //endregion retrofit apiclient setup

    public String language = "1";
    public WebView webview;
    public ProgressBar progressBar;

    /**
     * Rebuilt from scratch on every loadHtml call.
     */
    public StringBuilder html;

    public ActionBar m_actionBar;
    /**
     * Null when the activity is opened from the recent list, which passes id and title extras
     * instead.
     */
    public ItemTemplate item;
    /**
     * Heading text; it stays empty unless an item is present, and then becomes item.Title.
     */
    public String title = "";

    /**
     * Built at construction with code 4 and this activity; it receives whichever personality
     * request is made.
     */
    public final ApiCallback responseCallback = new ApiCallback(4,PersonalityWebActivity.this) ;


    /**
     * The content is decrypted the same way in both branches. A CSS class is picked by language:
     * "1" gives "w-eng med", "2" "w-pun med day margin", "3" "w-hin med day margin", anything else
     * no class. The title and content are inserted into the markup as they are.
     */
    public void loadHtml(String apcontent) {
        String content = "";
        if (item != null && item.isExternal ==false ) {
            content = DataUtils.decryptString(apcontent);
        }
        else {
            content = DataUtils.decryptString(apcontent);
        }

        String styleclass = "";
        if (language.equals("2")) {
            styleclass = "w-pun med day margin";
        } else if (language.equals("1")) {
            styleclass = "w-eng med";
        } else if (language.equals("3")) {
            styleclass = "w-hin med day margin";
        }

        html = new StringBuilder();
        html.append("<!DOCTYPE html><HTML><HEAD>");
        html.append("<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />");
        html.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">");
        html.append("<LINK href=\"mobile.css\" type=\"text/css\" rel=\"stylesheet\"/>");
        if (item != null ) {
            title = item.Title;
        }
        html.append("</HEAD><BODY style='margin:5px; padding:10px;' >");

        // The language class and "userselect" share one wrapping div that holds the title and the
        // content.
        html.append("<div class=\"" + styleclass + " userselect\" style=\"text-align:justify; line-height:35px; margin-bottom:10px; \">");

        html.append("<div style='text-align:center;font-size:25px;font-weight:bold;'>" + title + "</div>");
        html.append("<br />");
        html.append(content);
        html.append("</div>");

        html.append("</BODY></HTML>");

        // The base URL points into the app's asset css folder so the relative mobile.css link
        // resolves; no history URL is given.
        webview.loadDataWithBaseURL("file:///android_asset/www/css/", html.toString(), "text/html", "utf-8", null);
    }

    public ProgressDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        m_actionBar = getSupportActionBar();
        m_actionBar.setHomeButtonEnabled(true);

        // The home button is enabled, up navigation is shown and the logo flag is cleared before
        // the layout is set.
        m_actionBar.setHomeButtonEnabled(true);
        m_actionBar.setDisplayOptions(initialFlags, ActionBar.DISPLAY_USE_LOGO);
        m_actionBar.setDisplayHomeAsUpEnabled(true);
        m_actionBar.setDisplayOptions(initialFlags, ActionBar.DISPLAY_USE_LOGO);
        setContentView(R.layout.activity_web_view);

        // Read as a Serializable extra; item.Language becomes the language string, e.g. 1 gives
        // "1", and without an item it stays "1".
        item = (ItemTemplate) getIntent().getSerializableExtra("itemtemplate");
        if (item != null)
            language = item.Language + "";

        if (language.equals("1")) {
            // The parent category title is shown as a subtitle for English only.
            m_actionBar.setSubtitle(getIntent().getStringExtra("parenttitle"));
        }

        Random rnd = new Random();

        //region Adding Banner Ad
        BannerAdManager objBannerAdManager = new BannerAdManager();
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.linearLayout);
        adView = objBannerAdManager.loadBanner(PersonalityWebActivity.this, adLayout);
        //endregion Adding Banner Ad

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        webview = (WebView) findViewById(R.id.webview);
        webview.setWebChromeClient(new WebChromeHandler(this, 12));

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int density = metrics.densityDpi;

        // Initial zoom is set per density bucket, e.g. xhigh gives 160 percent; densities not
        // listed keep the WebView default.
        switch (density) {
            case DisplayMetrics.DENSITY_XXHIGH:
                webview.setInitialScale(240);
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                webview.setInitialScale(160);
                break;
            case DisplayMetrics.DENSITY_HIGH:
                webview.setInitialScale(120);
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                webview.setInitialScale(80);
                break;
            case DisplayMetrics.DENSITY_LOW:
                webview.setInitialScale(60);
                break;
        }

        // Page events go to PageLoadClient with code 14; progress goes to WebChromeHandler with
        // code 12.
        webview.setWebViewClient(new PageLoadClient(14, this));

        WebSettings webSettings = webview.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);

        //load normally
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setDefaultTextEncodingName("utf-8");

        // Long clicks on the page go to LongClickBlocker with code 12.
        webview.setOnLongClickListener(new LongClickBlocker(12));

        //if item is passed from activity
        if (item != null ) {

            if (language.equals("1")) {
                m_actionBar.setTitle(item.Title);
            } else {
                m_actionBar.setTitle("Sikh Personality");
            }

            // A non-external item already carries its content in Description, so no network call
            // or dialog is needed.
            if(item.isExternal ==false) {
                loadHtml(item.Description);

            }
            else{
                // A non-cancelable dialog covers the request; onStop dismisses it.
                loadingDialog = new ProgressDialog(PersonalityWebActivity.this);
                loadingDialog.setMessage("Loading...");
                loadingDialog.setIndeterminate(false);
                loadingDialog.setCancelable(false);
                loadingDialog.show();

                //region call service
                ApiClient.getInstance(PersonalityWebActivity.this, false);
                IPersonality service = ApiClient.restAdapter.create(IPersonality.class);

                // English items use GetNewPersonality with "2-". Other languages use
                // GetNewPersonality with "1-" when Description is "2", and GetPersonality
                // otherwise. Example: Language 2, Description "2", id 7 sends "1-7".
                if (item.Language == 1) {
                    service.GetNewPersonality("2-" + item.id, responseCallback);
                } else {
                    if (item.Description != null && item.Description.equals("2")) {
                        service.GetNewPersonality("1-" + item.id, responseCallback);
                    } else {
                        service.GetPersonality(item.id + "", responseCallback);
                    }
                }

                //endregion call service

            }
        } else //if item details not passed, get recent personality details depending upon fetchTitleId passed while calling this activity
        {
            String fetchTitleId = getIntent().getStringExtra("Recent_Personality_id");
            // Without an item or this extra nothing is requested and the page stays blank.
            if (fetchTitleId != null) {

                //region call service
                ApiClient.getInstance(PersonalityWebActivity.this, false);
                ApiClient.restAdapter.create(IPersonality.class).GetRecentPersonality(fetchTitleId, responseCallback);
                //endregion call service

                //set action bar title passed from previous page
                String actionBartitle = getIntent().getStringExtra("Recent_Personality_title");
                // The action bar title comes from the caller, since there is no item to take it
                // from.
                getSupportActionBar().setTitle(actionBartitle);
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            if (adView instanceof com.facebook.ads.AdView) {
                ((com.facebook.ads.AdView) adView).destroy();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            // Up is handled as a plain back press, finishing this page.
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Errors from dismissing the dialog are swallowed so onStop always completes.
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception ex) {
        }
    }
}
