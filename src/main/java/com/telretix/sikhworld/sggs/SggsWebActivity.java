/*
 * Shows one ang in a WebView for the edition code given in the "sggs" extra, with next, previous,
 * go-to, audio and vyakhya menu actions. onCreate picks the start ang from the "sggs_page" extra,
 * else from the last ang saved for that code, else 1, and calls loadPage. For code "29" loadPage
 * opens a remote .htm page. For other codes it shows a progress dialog, may try an offline
 * runnable, and, unless pageLoaded is then true, requests the page through Retrofit with
 * pageCallback. renderPage wraps returned HTML in a styled document, highlights the "sggs_text"
 * string and loads it against the asset CSS folder.
 */
package com.telretix.sikhworld.sggs;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

import com.telretix.sikhworld.PageLoadClient;
import com.telretix.sikhworld.DialogChoiceListener;
import com.telretix.sikhworld.DataUtils;
import com.telretix.sikhworld.DialogCancelListener;
import com.telretix.sikhworld.LongClickBlocker;
import com.telretix.sikhworld.R;
import com.telretix.sikhworld.WebChromeHandler;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.mediacenter.ApiCallback;
import com.telretix.sikhworld.mediacenter.MediaPlayerActivityNew;
import com.telretix.sikhworld.model.AudioTemplate;
import com.telretix.sikhworld.model.clsSGGSPage;
import com.telretix.sikhworld.model.clsVyakhya;

import tasks.OfflineAngRunnable;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public class SggsWebActivity extends AppCompatActivity {

	public WebView webView;
	public ProgressBar progressBar;
	public ActionBar actionBar;

	public ProgressDialog progressDialog;
	/**
	 * One-based ang number; the menu actions keep it within 1 to 1430.
	 */
	public int pageNumber = 1;
	public String sggsType = "";
	public StringBuilder htmlBuilder;
	/**
	 * Null when the "sggs_text" extra is absent, and renderPage then skips highlighting.
	 */
	public String highlightText = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		actionBar = getSupportActionBar();
		setContentView(R.layout.activity_web_view);

		// A provisional title; loadPage sets it again once the start ang is known.
		actionBar.setTitle(pageNumber + "");
		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		webView = (WebView) findViewById(R.id.webview);

		webView.setWebChromeClient(new WebChromeHandler(this, 14));
		webView.getScale();
		webView.setWebViewClient(new PageLoadClient(16, this));
		WebSettings webSettings = webView.getSettings();
		

		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setDomStorageEnabled(true);
		// Keeps the screen awake while this activity is shown, so reading is not cut off by screen
		// timeout.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setDefaultTextEncodingName("utf-8");

        // Disable long-click
        webView.setOnLongClickListener(new LongClickBlocker(14));

		// Common code for whenever a page request is
		// made by the application to access SGGS
		sggsType = getIntent().getStringExtra("sggs");
		// These codes have their last ang remembered. savePageNumber repeats the same list, so the
		// two lists must change together. "35", although styled in renderPage, is neither restored
		// nor saved.
		if (sggsType.equals("11") || sggsType.equals("12")
				|| sggsType.equals("21") || sggsType.equals("22") || sggsType.equals("23") 
				|| sggsType.equals("31") || sggsType.equals("29")) {

			// getPreferences is private to this activity, and the key is the code itself, so each
			// edition keeps its own last ang.
			SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
			pageNumber = sharedPref.getInt(sggsType, 1);
		} else {
			pageNumber = 1;
		}

		// An explicit ang overrides the saved one and must be a numeric string, or parseInt
		// throws.
		if (getIntent().getStringExtra("sggs_page") != null) {
			pageNumber = Integer.parseInt(getIntent().getStringExtra(
					"sggs_page"));
		}
		highlightText = getIntent().getStringExtra("sggs_text");

		// A stored or passed 0 becomes ang 1; negative values are not corrected.
		if (pageNumber == 0)
			pageNumber = 1;

		loadPage(pageNumber + "", sggsType);

	}

	/**
	 * The pageNumber and sggsType parameters shadow the fields. Branching uses this.sggsType,
	 * while the request path uses the parameters.
	 */
	public void loadPage(String pageNumber, String sggsType) {
		if (this.sggsType.equals("29")) {
			// Code "29" is loaded straight from a remote page, with no progress dialog, no
			// callback and no change to pageLoaded.
			webView.loadUrl("https://scripture.example/sggs/hindi/" + pageNumber
					+ ".htm");
			actionBar.setTitle(pageNumber + "");
			return;
		} else {

			actionBar.setTitle(pageNumber + "");
		}

		// Reset before the offline attempt, so a true value left from the previous ang cannot
		// suppress this request.
		pageLoaded = false;
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Loading...");
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		progressDialog.show();

		// Only these five codes try the offline path; "31" always goes to the network.
		if (this.sggsType.equals("11") || this.sggsType.equals("21")
				|| this.sggsType.equals("12") || this.sggsType.equals("22")
				|| this.sggsType.equals("23") ) {
			try {
				// This runs on the UI thread from onCreate or a menu handler, where runOnUiThread
				// executes the runnable at once, so it finishes before pageLoaded is checked
				// below.
				runOnUiThread(new OfflineAngRunnable(this, pageNumber, 7,
						false));
			} catch (Exception e) {
			}
		}
		// The network request is sent only if the offline step did not set pageLoaded.
		if (!pageLoaded)
			ApiClient.getInstance(this, false)
					.restAdapter
					.create(SggsWebActivity.ISggs.class)
					.GetSggsPage(pageNumber, sggsType, pageCallback);

	}

	/**
	 * Static helper that takes the activity explicitly and rebuilds its htmlBuilder on every call.
	 */
	public static void renderPage(SggsWebActivity webActivity, String html) {
		String cssClass = "";
		String cssAlign = "justify";
		// Picks the CSS class and alignment by code. For example, "12" gives "w-pun med day
		// margin" and centred text, while unlisted codes such as "29" get no class and justified
		// text.
		if (webActivity.sggsType.equals("11")) {
			cssClass = "punjabi";
		} else if (webActivity.sggsType.equals("21")) {
			cssClass = "hindi2";
		} else if (webActivity.sggsType.equals("12")) {
			cssClass = "w-pun med day margin";
			cssAlign = "center";
		} else if (webActivity.sggsType.equals("22")
				|| webActivity.sggsType.equals("23")) {
			cssClass = "w-hin med day margin";
			cssAlign = "center";
		} else if (webActivity.sggsType.equals("31")
				|| webActivity.sggsType.equals("35")) {
			cssClass = "w-eng med";
			
		}
		
		webActivity.actionBar.setTitle(""+webActivity.pageNumber);
		String wvHtml;
		// String.replace swaps every literal occurrence, so text split by tags inside the HTML is
		// not highlighted.
		if (webActivity.highlightText != null) {
			wvHtml = html.replace(webActivity.highlightText,
					"<b style='background-color:yellow;'>"
							+ webActivity.highlightText + "</b>");
		} else {
			wvHtml = html;
		}

		webActivity.htmlBuilder = new StringBuilder();
		
		// Defaults to true, so background.css is added unless the user turned the option off.
		boolean showBackground = PreferenceManager.getDefaultSharedPreferences(webActivity).getBoolean("pref_check_show_background", true);
		String styleBackground = "<LINK href=\"mobile.css\" type=\"text/css\" rel=\"stylesheet\"/>";;
		if(showBackground)
		{
			styleBackground += "<LINK href=\"background.css\" type=\"text/css\" rel=\"stylesheet\"/>";;
		}
			
		
		webActivity.htmlBuilder.append("<!DOCTYPE html><HTML><HEAD>");
		webActivity.htmlBuilder
				.append("<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />");
		webActivity.htmlBuilder
			.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">");
			webActivity.htmlBuilder
			.append(styleBackground);
		webActivity.htmlBuilder.append("</HEAD><BODY style='margin:5px;'>");
		webActivity.htmlBuilder
				.append("<div class=\""
						+ cssClass
						+ " userselect\" style=\"text-align:"
						+ cssAlign
						+ "; line-height:35px; margin-bottom:30px; \"><div style='text-align:center;'>"
						+ webActivity.pageNumber + "</div>" + "<br />")
				.append(wvHtml).append("</div>");
		webActivity.htmlBuilder.append("</BODY></HTML>");

		// The asset base URL lets the relative mobile.css and background.css links resolve to the
		// app's bundled stylesheets.
		webActivity.webView.loadDataWithBaseURL("file:///android_asset/www/css/",
				webActivity.htmlBuilder.toString(), "text/html", "utf-8", null);
		
	}

	public interface ISggs {
		/**
		 * Both path segments are filled from the string arguments, for example GetSggsPage("5",
		 * "11", cb) requests /GetSggsPage/5/11.
		 */
		@GET("/GetSggsPage/{ppage}/{ptype}")
		void GetSggsPage(@Path("ppage") String ppag, @Path("ptype") String ptype,
				Callback<clsSGGSPage> callback);
	}

	public interface GitHub {
		@GET("/GetVyakhya/{headerid}/{pageno}")
		void getVyakhya(@Path("headerid") String headerid,
				@Path("pageno") String pageno, Callback<clsVyakhya> callback);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is
				// present.
				MenuInflater inflater = getMenuInflater();

				// Re-reads the code from the intent, overwriting the field. Only codes "11" and
				// "21" get the menu that includes the vyakhya item.
				sggsType = getIntent().getStringExtra("sggs");

				if (sggsType.equals("11") || sggsType.equals("21")) {
					inflater.inflate(R.menu.menu_sggs_webview_next_previous_vyakhya,
							menu);

				} else {
					inflater.inflate(R.menu.menu_sggs_webview_next_previous,
							menu);
				}
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_next:
			// The bound is checked before the pre-increment, so the last reachable ang is 1430.
			// The ang is saved once the request has been started, not when it succeeds.
			if (pageNumber < 1430) {

				loadPage((++pageNumber) + "", sggsType);

				savePageNumber();

			}
			break;
		case R.id.action_previous:
			if (pageNumber > 1) {
				loadPage((--pageNumber) + "", sggsType);
				savePageNumber();
			}

			break;
		case R.id.action_sggs_audio:
			if (DataUtils.isNetworkConnected(getApplicationContext())) {
				AudioTemplate audioTemplate = new AudioTemplate();
				// The audio file is named after the ang, so ang 5 plays 5.mp3.
				audioTemplate.ParentTitle = "Ang " + pageNumber;
				audioTemplate.Title = "Sri Guru Granth Sahib Ji";
				audioTemplate.url = "https://scripture.example/sggs/sggsaudiofiles/"
						+ pageNumber + ".mp3";

				Intent myIntent = new Intent(SggsWebActivity.this,
						MediaPlayerActivityNew.class);
				myIntent.putExtra("audioobject", audioTemplate);
				myIntent.putExtra("is_hukumnama", true);

				startActivity(myIntent);
				overridePendingTransition(R.anim.animation_slide_in_up,
						R.anim.animation_slide_out_up);
			} else {
				Toast.makeText(this, "Not connected to internet",
						Toast.LENGTH_SHORT).show();
			}
			
			
			break;
			case R.id.action_goto_page:
			RelativeLayout rlayout = new RelativeLayout(SggsWebActivity.this);

			NumberPicker levelNumber = new NumberPicker(SggsWebActivity.this);
			// The picker is limited to the same 1 to 1430 range as next and previous, and it
			// starts on the current ang.
			levelNumber.setMaxValue(1430);
			levelNumber.setMinValue(1);
			levelNumber.setValue(pageNumber);

			RelativeLayout.LayoutParams numPicerParams = new RelativeLayout.LayoutParams(
					50, 50);
			// width, height
			RelativeLayout.LayoutParams numPicerParams1 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			numPicerParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);

			rlayout.setLayoutParams(numPicerParams);
			rlayout.addView(levelNumber, numPicerParams1);

			AlertDialog.Builder builder = new AlertDialog.Builder(
					SggsWebActivity.this);
			builder.setTitle("Enter Ang: (1-1430)");

			builder.setView(rlayout);
			builder.setCancelable(false)
					.setPositiveButton("Ok", new DialogChoiceListener(this, levelNumber, 8))
					.setNegativeButton("Cancel",
							new DialogCancelListener(6));

			final AlertDialog alertDialog = builder.create();
			alertDialog.show();
			break;
			
			// Opens a second copy of this activity on the same ang: code "11" switches to "12",
			// and any other code ("21", the only other one with this menu item) switches to "22".
			case R.id.action_vyakhya:
				Intent intent = new Intent(SggsWebActivity.this,
						SggsWebActivity.class);
				if (sggsType.equals("11")) {

					intent.putExtra("sggs", "12");
				} else {
					intent.putExtra("sggs", "22");
				}

				intent.putExtra("sggs_page", pageNumber + "");
				startActivity(intent);
				break;
			
		case android.R.id.home:
			// Runs the default back handling and then finishes, so the activity closes when the up
			// button is pressed.
			super.onBackPressed();
			finish();
			return true;
		}

		// Handled items that break out of the switch also reach this call, so its result is
		// returned for them too.
		return super.onOptionsItemSelected(item);
	}

	public void savePageNumber() {
		if (sggsType.equals("11") || sggsType.equals("12")
				|| sggsType.equals("21") || sggsType.equals("22") || sggsType.equals("23") 
				|| sggsType.equals("31") || sggsType.equals("29")) {

			SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPref.edit();
			editor.putInt(sggsType, pageNumber);
			// commit writes synchronously, so the saved ang is stored before the next load starts.
			editor.commit();
		}
	}

	public boolean pageLoaded = false;

	public final ApiCallback pageCallback = new ApiCallback(11,this);

	@Override
	public void onStop() {
		super.onStop();

		try {
			if (progressDialog != null) {
				// Dismissed when the activity stops, so the non-cancelable loading dialog does not
				// outlive the screen.
				progressDialog.dismiss();
			}
		} catch (Exception e) {

		}
	}
}
