/*
 * Hosts the bundled player page in a WebView and exposes this activity to page scripts as
 * "SikhWorld". The page's handleYouTubeApiEvents calls become "youtube_change_event" broadcasts.
 * youtubeEventReceiver is registered in onStart and unregistered in onStop, with another attempt
 * in onDestroy, so events are received only while the activity is started.
 */
package com.telretix.sikhworld.mediacenter;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import com.telretix.sikhworld.AppEventReceiver;
import androidx.appcompat.app.ActionBar;

import com.telretix.sikhworld.PageLoadClient;
import com.telretix.sikhworld.ProgressChromeClient;
import com.telretix.sikhworld.R;

public class YoutubeWebActivity extends AppCompatActivity{
    public WebView webView;
    public Intent broadcastIntent;
    public ActionBar actionBar;
    
   @JavascriptInterface
    public void handleYouTubeApiEvents(int actionEvent){
	   broadcastIntent=new Intent("youtube_change_event");
	if (actionBar!= null) {
	if (actionEvent == 1 || actionEvent == 0 || actionEvent == 2 || actionEvent == 100) {
		broadcastIntent.putExtra("youtube_change_event", "" + actionEvent);
		// This is a system-wide broadcast, so the receiver registered for the same action in
		// onStart picks it up.
		YoutubeWebActivity.this.sendBroadcast(broadcastIntent);
	}
	}
	}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	actionBar = getSupportActionBar();
	if (actionBar!= null) {
	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	getSupportActionBar().hide();
	}
	

	setContentView(R.layout.activity_youtube_web_view);
	
	
        webView = (WebView)findViewById(R.id.webview);
        // Page scripts reach this activity's @JavascriptInterface methods under the name
        // "SikhWorld".
        webView.addJavascriptInterface(this, "SikhWorld");
        webView.setWebChromeClient(new ProgressChromeClient());
 
        webView.setWebViewClient(new PageLoadClient(13, this));
       
        
        WebSettings webSettings = webView.getSettings();
        Window window=getWindow();
        // Keeps the screen on while this activity's window is showing.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        // Lets page scripts open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
      String urls="file:///android_asset/www/youtube2.html";
        webView.loadUrl(urls);
    }
	
	
	public final AppEventReceiver youtubeEventReceiver = new AppEventReceiver(12, this);
	
	@Override
    public final void onDestroy() {
        try {
            // Unregistering may already have happened in onStop, so the resulting exception is
            // ignored.
            unregisterReceiver(youtubeEventReceiver);
        } catch (Exception ex) {
        }

        super.onDestroy();
    }

    @Override
    public final void onStart() {
	super.onStart();
	int sdkVersion=android.os.Build.VERSION.SDK_INT;
	// From API 33 the receiver is registered as not exported, so broadcasts from other apps do not
	// reach it.
	if (sdkVersion >=33){
		registerReceiver(youtubeEventReceiver,new IntentFilter("youtube_change_event"), RECEIVER_NOT_EXPORTED);
	} else{
		registerReceiver(youtubeEventReceiver,new IntentFilter("youtube_change_event"));
		}
    }

    @Override
    public final void onStop() {
        super.onStop();
        try {
            unregisterReceiver(youtubeEventReceiver);
        } catch (Exception ex) {
        }
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu paramMenu) {
	// Returns true without inflating anything, so no menu items appear.
	return true;
    }
}
