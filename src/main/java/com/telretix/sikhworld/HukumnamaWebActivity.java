/*
 * Shows a Hukumnama fetched over Retrofit in a WebView. onCreate reads the extras, enables
 * JavaScript and exposes this activity to the page as HukumnamaActivity, starts the HTML head in
 * htmlBuilder, shows a progress dialog that cannot be cancelled, and requests GetHukumnama for the
 * type, with ActivityRetrofitCallback code 10 taking the answer. The share item runs page script
 * that calls shareHukumnama back with five text parts; the audio item opens the player with
 * audioUrl.
 */
package com.telretix.sikhworld;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.mediacenter.MediaPlayerActivityNew;
import com.telretix.sikhworld.model.AudioTemplate;
import com.telretix.sikhworld.model.clsTemplate;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

/**
 * The daily (type 1), evening (20) or another gurdwara's Hukumnama from the server in a WebView;
 * share as text and images, audio. Extras hukumnama_type, gurdwara_name, hukumnama_title.
 */
public class HukumnamaWebActivity extends AppCompatActivity {
	/**
	 * Static, so the title last opened is shared by all instances and readable without an
	 * activity; each onCreate overwrites it.
	 */
	public static String hukumnamaTitle = "";
	public ProgressDialog progressDialog;
	public ProgressBar progressBar;
	public WebView webView;
	public StringBuilder htmlBuilder;
	public int hukumnamaType = 1;
	/**
	 * Starts empty; the audio item passes whatever it holds, so the player gets an empty url until
	 * something sets it.
	 */
	public String audioUrl = "";
	public ActionBar actionBar;

	public final ActivityRetrofitCallback hukumnamaCallback = new ActivityRetrofitCallback(this, 10);

	public interface IHukumnama {
		/**
		 * Retrofit fills {hukumnamatype} from the type argument, so type 20 requests
		 * /GetHukumnama/20; since the method returns void, the call is asynchronous and cb
		 * receives the result.
		 */
		@GET("/GetHukumnama/{hukumnamatype}")
		void GetHukumnama(@Path("hukumnamatype") String type, Callback<clsTemplate> cb);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		actionBar = getSupportActionBar();
		hukumnamaType = getIntent().getIntExtra("hukumnama_type", 1);
		hukumnamaTitle = getIntent().getStringExtra("hukumnama_title") != null ? getIntent().getStringExtra("hukumnama_title") : "Hukumnama";
		actionBar.setTitle(hukumnamaTitle);
		if (getIntent().getStringExtra("gurdwara_name") != null) {
			actionBar.setSubtitle(getIntent().getStringExtra("gurdwara_name"));
		}
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		webView = (WebView) findViewById(R.id.webview);
		webView.setWebChromeClient(new WebChromeHandler(this, 2));
		webView.getSettings().setJavaScriptEnabled(true);
		// Script in the page can call this object's @JavascriptInterface methods through
		// window.HukumnamaActivity, which the share item relies on.
		webView.addJavascriptInterface(this, "HukumnamaActivity");
		webView.setOnLongClickListener(new LongClickBlocker(9));
		// At this point the builder holds only the head with both stylesheet links and the opening
		// BODY tag.
		htmlBuilder = new StringBuilder("<!DOCTYPE html><HTML><HEAD><meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />"
				+ "<LINK href=\"mobile.css\" type=\"text/css\" rel=\"stylesheet\"/><LINK href=\"background.css\" type=\"text/css\" rel=\"stylesheet\"/></HEAD><BODY>");
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Loading...");
		// Not cancelable, so the back key cannot dismiss it while the request is running.
		progressDialog.setCancelable(false);
		progressDialog.show();
		// getInstance runs first so that restAdapter is ready before create is called on it.
		ApiClient.getInstance(this, false);
		ApiClient.restAdapter.create(IHukumnama.class).GetHukumnama("" + hukumnamaType, hukumnamaCallback);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.hukumnama_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			case R.id.action_hukumnama_share:
				// getHukumTagValue is a function of the loaded page; its five results reach
				// shareHukumnama in the order text, hindiText, vyakhyaText, translationText,
				// caption.
				webView.loadUrl("javascript:window.HukumnamaActivity.shareHukumnama(getHukumTagValue(\"divGHukum1\"), getHukumTagValue(\"divHHukum2\"), getHukumTagValue(\"divGHukumTrans\"), getHukumTagValue(\"divEHukum\"), getHukumTagValue(\"hukumdate\"));");
				return true;
			case R.id.action_hukumnama_audio:
				AudioTemplate audioTemplate = new AudioTemplate();
				audioTemplate.ParentTitle = "Hukumnama";
				audioTemplate.Title = hukumnamaTitle;
				audioTemplate.url = audioUrl;
				Intent playerIntent = new Intent(this, MediaPlayerActivityNew.class);
				playerIntent.putExtra("audioobject", audioTemplate);
				playerIntent.putExtra("is_hukumnama", true);
				startActivity(playerIntent);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Called from the page: asks which parts to share, then ShareHukumnamaListener shares them.
	 */
	@JavascriptInterface
	public void shareHukumnama(String text, String hindiText, String vyakhyaText, String translationText, String caption) {
		final ArrayList<String> names = new ArrayList<>();
		names.add("Hukumnama");
		names.add("Hindi Hukumnama");
		names.add("Hukumnama Vyakhya");
		names.add("English Translation");
		// Only the first part starts checked; each toggle in the dialog writes into this same
		// array, which ShareHukumnamaListener reads when Share is pressed.
		final boolean[] selections = {true, false, false, false};
		// The page calls this on the WebView's bridge thread; the dialog is shown on the UI thread.
		runOnUiThread(() -> new AlertDialog.Builder(this).setTitle("Share Hukumnama")
				.setMultiChoiceItems(names.toArray(new CharSequence[0]), selections, (d, which, checked) -> selections[which] = checked)
				.setPositiveButton("Share", new ShareHukumnamaListener(this, selections, names, text, caption, hindiText, vyakhyaText, translationText))
				.setNegativeButton("Cancel", null).show());
	}

	/**
	 * Renders title and text as an image and returns its MediaStore Uri (null on failure).
	 */
	public static Uri createShareImageUri(HukumnamaWebActivity activity, String title, String text, int type, String filename, String caption) {
		// The title is passed both alone and prefixed to the text, so title T with text X gives T
		// and TX.
		return SangrandHukumnamaWebActivity.renderShareImage(activity, title, title + text, type, filename, caption);
	}
}
