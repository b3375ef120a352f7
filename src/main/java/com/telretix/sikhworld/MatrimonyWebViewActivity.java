/*
 * Hosts the matrimony site in a WebView set up for a full web app: JavaScript, DOM storage,
 * databases, cookies including third-party ones, and pop-up windows. onCreate applies the
 * settings, clears the cache and loads homeUrl when a network is available. The back key and the
 * action-bar home button share one rule: at homeUrl, leave for the parent screen; elsewhere, step
 * back in the page history; with no history, leave.
 */
package com.telretix.sikhworld;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

import com.telretix.sikhworld.common.CommonUtils;

import androidx.core.app.TaskStackBuilder;
import androidx.core.app.NavUtils;


import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MatrimonyWebViewActivity extends AppCompatActivity {
    public WebView webView;
    public AlertDialog alertDialog;
    /**
     * Compared against the WebView's current URL to decide whether back leaves the screen.
     */
    public String homeUrl;

    public Context appContext;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();

        setContentView(R.layout.activity_web_view);

        ActionBar actionBar = this.getSupportActionBar();
        homeUrl = "https://matrimony.example";

            actionBar.setTitle("Sikh World Matrimony");

        webView = findViewById(R.id.webview);
        // Remote debugging of page content is turned on only for debuggable builds.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // A fixed mobile browser user agent, so the site sees the same agent whatever the device.
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 4.1.1; Galaxy Nexus Build/JRO03C) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19");

        WebSettings webViewSettings = webView.getSettings();
        webViewSettings.setBuiltInZoomControls(true);
        // Local file access is switched off, while content-provider access below stays on.
        webViewSettings.setAllowFileAccess(false);
        webViewSettings.setAllowFileAccessFromFileURLs(false);
        webViewSettings.setAllowUniversalAccessFromFileURLs(false);
        webViewSettings.setLoadsImagesAutomatically(true);

        webViewSettings.setAllowContentAccess(true);
        webViewSettings.setDatabaseEnabled(true);
        webViewSettings.setLoadsImagesAutomatically(true);
        webViewSettings.setSupportMultipleWindows(true);
        webViewSettings.setJavaScriptEnabled(true);
        webViewSettings.setDomStorageEnabled(true);
        webViewSettings.setLoadWithOverviewMode(true);
        // With multiple windows supported, requests from pages to open a window go to the
        // WebChromeClient set below.
        webViewSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webViewSettings.setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setSavePassword(true);
        webView.getSettings().setSaveFormData(true);

        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to a browser app.
        webView.setWebViewClient(new SilentWebViewClient());
        WebChromeClient client = new WebChromeHandler(this, 4);
        webView.setWebChromeClient(client);

        webView.getSettings().setSavePassword(true);

        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.setAcceptCookie(true);
        // Third-party cookies are enabled per WebView, while cookie acceptance in general is set
        // on the process-wide CookieManager.
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        // Settings that may be missing on some WebView versions are applied via reflection
        try {
            // The calls run in order, so the first one that throws a caught exception skips the
            // rest of the block.
            WebSettings.class.getMethod("setDomStorageEnabled", Boolean.TYPE).invoke(webViewSettings, Boolean.TRUE);
            WebSettings.class.getMethod("setDatabaseEnabled", Boolean.TYPE).invoke(webViewSettings, Boolean.TRUE);

            // Paths are built from the package name under the app's private data directory.
            String databasePath = "/data/data/" + this.getPackageName() + "/databases/";
            WebSettings.class.getMethod("setDatabasePath", String.class).invoke(webViewSettings, databasePath);

            WebSettings.class.getMethod("setAppCacheMaxSize", Long.TYPE).invoke(webViewSettings, 8388608);

            String appCachePath = "/data/data/" + this.getPackageName() + "/cache/";
            WebSettings.class.getMethod("setAppCachePath", String.class).invoke(webViewSettings, appCachePath);

            WebSettings.class.getMethod("setAppCacheEnabled", Boolean.TYPE).invoke(webViewSettings, Boolean.TRUE);
        } catch (NoSuchMethodException ignored) {
        } catch (InvocationTargetException ignored) {
        } catch (IllegalAccessException ignored) {
        }
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);

        // Returning true consumes long presses, so the WebView's default long-press handling, such
        // as text selection, does not start.
        webView.setOnLongClickListener((View v) -> true);

        webViewSettings.setDomStorageEnabled(true);
        webViewSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webViewSettings.setDefaultTextEncodingName("utf-8");

        // Clearing with true also removes files on disk, so the first load does not reuse earlier
        // stored content.
        webView.clearCache(true);

        boolean hasConnection = CommonUtils.isNetworkAvailable(getApplicationContext());
        // Without a network the page is never loaded and the WebView stays blank.
        if (!hasConnection) {
            Toast.makeText(appContext, "Not connected to internet", Toast.LENGTH_SHORT).show();
            return;
        }

        webView.clearCache(true);

        String url = homeUrl;
        webView.loadUrl(url);

    }

    /**
     * Goes to the parent screen, building a fresh back stack when Up must recreate the task or
     * this is the task root.
     */
    public final void returnToHome() {
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        if (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot()) {
            TaskStackBuilder builder = TaskStackBuilder.create(this);
            builder.addNextIntentWithParentStack(upIntent);
            builder.startActivities();
        } else {
            NavUtils.navigateUpTo(this, upIntent);
        }
    }

    @Override
    public final void onBackPressed() {
        // Example: on homeUrl, back leaves even if history exists; on another page with history,
        // it goes back; with no URL and no history, it leaves.
        if (webView.getUrl() != null) {
            if (webView.getUrl().equals(homeUrl)) {
                returnToHome();
            } else if (webView.canGoBack()) {
                webView.goBack();
            } else {
                returnToHome();
            }
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            returnToHome();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Same rule as onBackPressed, repeated here rather than called.
                if (webView.getUrl() != null) {
                    if (webView.getUrl().equals(homeUrl)) {
                        returnToHome();
                    } else if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        returnToHome();
                    }
                } else if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    returnToHome();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
