/*
 * Renders one Gurdwara item as a styled HTML page in a WebView. The item arrives as a Serializable
 * intent extra and its parent title as the subtitle. Its Description is passed through
 * DataUtils.decryptString and wrapped in a generated HTML document, with the item title as a
 * centred heading. The page is loaded against the asset CSS folder so its stylesheet link
 * resolves. Zoom, initial scale by screen density, a banner ad and a long-click blocker are set up
 * before loading.
 */
package com.telretix.sikhworld.gurdwaras;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

import com.telretix.sikhworld.PageLoadClient;
import com.telretix.sikhworld.WebChromeHandler;
import com.telretix.sikhworld.DataUtils;
import com.telretix.sikhworld.LongClickBlocker;
import com.telretix.sikhworld.R;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.model.ItemTemplate;

import java.util.Random;

///
/// Shows Gurdwara Web Content
///
public class GurdwaraWebActivity extends AppCompatActivity {

    public WebView webView;
    public ProgressBar progressBar;
    public StringBuilder htmlBuilder;
    public Object adView;
    public ActionBar actionBar;

    public ItemTemplate template;
    /**
     * Fixed at "1", so the style chain below picks the "w-eng med" class.
     */
    public final String languageCode = "1";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // Clears only the DISPLAY_USE_LOGO flag (mask given, value 0), leaving the other display
        // options unchanged.
        actionBar.setDisplayOptions(0, androidx.appcompat.app.ActionBar.DISPLAY_USE_LOGO);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayOptions(0, androidx.appcompat.app.ActionBar.DISPLAY_USE_LOGO);


        setContentView(R.layout.activity_web_view);
        // Must match the key GurdwaraListActivity uses; if it is missing, template is null and no
        // page is loaded.
        template = (ItemTemplate) getIntent().getSerializableExtra("itemtemplate");
        actionBar.setSubtitle(getIntent().getStringExtra("parenttitle"));
        Random r = new Random();

        // Ads
        BannerAdManager bam = new BannerAdManager();
        adView = bam.loadBanner(GurdwaraWebActivity.this, (LinearLayout) findViewById(R.id.linearLayout));

        progressBar = findViewById(R.id.progressBar);

        webView = findViewById(R.id.webview);
        webView.setWebChromeClient(new WebChromeHandler(GurdwaraWebActivity.this, 15));

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int dpi = metrics.densityDpi;

        // The initial scale in percent is half the density bucket: HIGH (240 dpi) gives 120 and
        // XXHIGH (480) gives 240. Any other density keeps the WebView default.
        switch (dpi) {
            case DisplayMetrics.DENSITY_HIGH:
                webView.setInitialScale(120);
                break;
            case DisplayMetrics.DENSITY_LOW:
                webView.setInitialScale(60);
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                webView.setInitialScale(80);
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                webView.setInitialScale(160);
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                webView.setInitialScale(240);
                break;
            default:
                break;
        }

        webView.setWebViewClient(new PageLoadClient(19, this));

        WebSettings websettings = webView.getSettings();
        websettings.setBuiltInZoomControls(true);
        websettings.setSupportZoom(true);
        websettings.setDomStorageEnabled(true);
        // Keeps the display awake while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        websettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        websettings.setDefaultTextEncodingName("utf-8");
        webView.setOnLongClickListener(new LongClickBlocker(15));

        if (template != null) {
            actionBar.setTitle(template.Title);

            // The decoded text is inserted as HTML markup inside the body div, so it may contain
            // tags.
            String webTxt = DataUtils.decryptString(template.Description);
            String languageStyle = "";
            if (languageCode.equals("2")) languageStyle = "w-pun med day margin";
            else if (languageCode.equals("1")) languageStyle = "w-eng med";
            else if (languageCode.equals("3")) languageStyle = "w-hin med day margin";

            htmlBuilder = new StringBuilder();
            htmlBuilder.append("<!DOCTYPE html><HTML><HEAD>");
            htmlBuilder.append("<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />");
            htmlBuilder.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">");



            // headBuilder and bodyBuilder are the same object as htmlBuilder, so every append
            // lands in one document in call order.
            StringBuilder headBuilder = htmlBuilder;
            headBuilder.append("<LINK href=\"mobile.css\" type=\"text/css\" rel=\"stylesheet\"/>");
            htmlBuilder.append("</HEAD><BODY style='margin:5px; padding:10px;' >");

            StringBuilder bodyBuilder = htmlBuilder;
            // actionBar.getTitle() is the template title set just above, shown as the page
            // heading.
            bodyBuilder.append("<div class=\"" + languageStyle + " userselect\" style=\"text-align:justify; line-height:35px; margin-bottom:10px; \"><div style='text-align:center;font-size:25px;font-weight:bold;'>" + actionBar.getTitle() + "</div><br />" + webTxt + "</div>");
            htmlBuilder.append("</BODY></HTML>");

            // With this base URL, the relative href "mobile.css" resolves to the www/css asset
            // folder; a null history URL means there is no separate history entry.
            webView.loadDataWithBaseURL("file:///android_asset/www/css/", htmlBuilder.toString()
                    , "text/html", "utf-8", null);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only the Facebook AdView type is destroyed; instanceof also rules out null.
        if (adView != null && adView instanceof com.facebook.ads.AdView)
            ((com.facebook.ads.AdView) adView).destroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up acts as back and returns to the list activity that launched this one, instead of
            // building a parent intent.
            super.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
