/*
 * Shows a WebView that loads a bundled HTML page with JavaScript on, using PageLoadClient for page
 * events.
 */
package com.telretix.sikhworld.mediacenter;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.telretix.sikhworld.R;

public class YoutubeViewActivity extends AppCompatActivity{
	   @Override
	    public final void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_youtube_view);

		  LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
		  // The page plays the video named by the "videoid" extra once it has loaded.
		  android.webkit.WebView webView = (android.webkit.WebView) findViewById(R.id.webview);
		  // The page's player is script-driven, so it needs JavaScript enabled.
		  webView.getSettings().setJavaScriptEnabled(true);
		  webView.setWebViewClient(new com.telretix.sikhworld.PageLoadClient(13, this));
		  webView.loadUrl("file:///android_asset/www/youtube2.html");
	    }
	    
}
