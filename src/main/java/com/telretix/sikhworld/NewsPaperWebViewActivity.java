/*
 * Displays one newspaper page in a WebView, taking its URL and title from the "news_url" and
 * "news_title" extras. Two viewing options, JavaScript and full page width, are saved as booleans
 * in their own SharedPreferences files. onCreateOptionsMenu applies the saved values to the
 * WebView and labels the menu items. onOptionsItemSelected flips an option, saves the new value
 * and reloads the page so it takes effect. Back navigation walks the WebView history first; the
 * toolbar back actions then return to the existing NewsPaperActivity.
 */
package com.telretix.sikhworld;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

import com.telretix.sikhworld.PageLoadClient;

import java.lang.reflect.Field;

public class NewsPaperWebViewActivity extends AppCompatActivity {

    public WebView webView;
    public String newsTitle,newsUrl;
    public ActionBar actionBar;
    public ProgressBar progressBar;
    public boolean reloaded = false;

    @Override
    public void onBackPressed() {

        // Steps back through pages opened inside the WebView before leaving the activity.
        if (webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Sets the private sHasPermanentMenuKey flag of ViewConfiguration to false by reflection,
        // so the device is treated as having no hardware menu key and the action bar shows its
        // overflow menu; any failure is ignored and the screen still opens.
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if(menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        }
        catch (Exception ex) {
        }

        setContentView(R.layout.activity_web_view);

        actionBar = getSupportActionBar();

        newsTitle = getIntent().getStringExtra("news_title");
        newsUrl = getIntent().getStringExtra("news_url");

        // Assumes the theme supplies an action bar; getSupportActionBar returns null otherwise.
        actionBar.setTitle(newsTitle);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.webview);

        webView.setWebChromeClient(new WebChromeHandler(this, 5));

        webView.setWebViewClient(new PageLoadClient(6,this));

        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDefaultTextEncodingName("utf-8");
        // JavaScript stays at the WebView default (off) here; the saved preference is only applied
        // once the options menu is created.
        webView.loadUrl(newsUrl);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.news_actionbar, menu);
        // Defaults to false when the preference was never written, e.g. on first launch, so
        // JavaScript starts disabled and the item reads "Enable Javascript".
        SharedPreferences prefs = getSharedPreferences("javascriptenabled", MODE_PRIVATE);
        Boolean enabled = prefs.getBoolean("javascriptenabled",false);
        if (enabled) {
            // Relies on the menu resource keeping the JavaScript item at index 3 and the
            // page-width item at index 4.
            menu.getItem(3).setTitle("Disable Javascript");
            webView.getSettings().setJavaScriptEnabled(true);
        }
        else menu.getItem(3).setTitle("Enable Javascript");
        // Full page width means overview mode plus a wide viewport, so the page is laid out at its
        // own width and zoomed out to fit the screen.
        prefs = getSharedPreferences("widepageenabled", MODE_PRIVATE);Boolean b = prefs.getBoolean("widepageenabled",false);
        if (b) {
            menu.getItem(4).setTitle("Disable full page width");
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
        }
        else menu.getItem(4).setTitle("Enable full page width");

        return true;
    }

    @Override
    public void onDestroy() {
        try {
            // Exceptions from the superclass teardown are swallowed so closing the screen can't
            // crash.
            super.onDestroy();
        }catch (Exception e){

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {

            case R.id.action_back:
                // With no WebView the plain back behaviour runs; with no history left it returns
                // to the newspaper list.
                if(webView!=null) {
                    if (webView.canGoBack())
                        webView.goBack();
                     else{
                        Intent list = new Intent(getApplicationContext(), NewsPaperActivity.class);
                        // CLEAR_TOP with SINGLE_TOP brings back the existing NewsPaperActivity and
                        // removes the activities above it, instead of stacking a second list.
                        list.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(list);
                        finish();
                    }
                }
                else
                    super.onBackPressed();
                break;
            case R.id.action_back_newspapers:
                Intent list = new Intent(getApplicationContext(), NewsPaperActivity.class);
                list.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(list);
                finish();
                break;

            case R.id.action_adjust_page:
                // The item title doubles as the toggle state: the current label decides which way
                // to switch, and the new label is set after saving.
                if (item.getTitle()=="Enable full page width") {
                    Boolean enabled = true;
                    SharedPreferences prefs = getSharedPreferences("widepageenabled", this.MODE_PRIVATE);
                    SharedPreferences.Editor e = prefs.edit();
                    e.putBoolean("widepageenabled", enabled);
                    // commit writes synchronously, so the value is stored before
                    // onCreateOptionsMenu can read it again.
                    e.commit();
                    item.setTitle("Disable full page width");
                    webView.getSettings().setLoadWithOverviewMode(true);
                    webView.getSettings().setUseWideViewPort(true);
                }
                else {
                    Boolean enabled = false;
                    SharedPreferences prefs = getSharedPreferences("widepageenabled", this.MODE_PRIVATE);
                    SharedPreferences.Editor e = prefs.edit();
                    e.putBoolean("widepageenabled", enabled);
                    e.commit();
                    item.setTitle("Enable full page width");
                    webView.getSettings().setLoadWithOverviewMode(false);
                    webView.getSettings().setUseWideViewPort(false);
                }
                // Reloads the page so the changed layout settings apply to it.
                webView.loadUrl(newsUrl);
                reloaded=true;
                break;

            case R.id.action_enable_javascript:
                if (item.getTitle()=="Enable Javascript")
                {
                    Boolean enabled = true;
                    SharedPreferences prefs = getSharedPreferences("javascriptenabled", this.MODE_PRIVATE);
                    SharedPreferences.Editor e = prefs.edit();
                    e.putBoolean("javascriptenabled", enabled);
                    e.commit();
                    item.setTitle("Disable Javascript");
                    webView.getSettings().setJavaScriptEnabled(true);
                    Toast.makeText(getApplicationContext(),"Javascript has been enabled.",Toast.LENGTH_SHORT).show();
                }
                else{
                    Boolean enabled = false;
                    SharedPreferences prefs = getSharedPreferences("javascriptenabled", this.MODE_PRIVATE);
                    SharedPreferences.Editor e = prefs.edit();
                    e.putBoolean("javascriptenabled", enabled);
                    e.commit();
                    item.setTitle("Enable Javascript");
                    webView.getSettings().setJavaScriptEnabled(false);
                    Toast.makeText(getApplicationContext(),"Javascript has been disabled.",Toast.LENGTH_SHORT).show();
                }
                // Reloading runs the page again under the new JavaScript setting.
                webView.loadUrl(newsUrl);
                reloaded=true;
                break;
            case R.id.action_refresh:
                // Skipped when the activity was started without a "news_url" extra.
                if(newsUrl!=null) {
                    webView.loadUrl(newsUrl);
                    reloaded = true;
                }
                break;
            default:
                // Items not listed here, such as the home button, get the default handling.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
