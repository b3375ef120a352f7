/*
 * Entry screen that records country-based preference flags, goes full screen and then routes to
 * another screen based on the extras of its launching intent. handleIntent runs on every onStart,
 * onResume and onNewIntent. A "VIDEO" extra opens the YouTube viewer; otherwise a "Message" or
 * "message" extra is matched against a fixed set of commands to choose the target activity. Each
 * extra it reads is removed from the intent, so the repeated calls from onStart and onResume do
 * not launch the same screen twice. When nothing matches, nothing is started and the splash stays
 * on screen.
 */
package com.telretix.sikhworld;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.common.util.ArrayUtils;
import com.telretix.sikhworld.banis.BanisTabbedActivity;
import com.telretix.sikhworld.mediacenter.MediaCenterTabbedActivity;
import com.telretix.sikhworld.mediacenter.YouTubeListActivity;
import com.telretix.sikhworld.mediacenter.YoutubeViewActivity;
import com.telretix.sikhworld.sakhis.SakhiHeaderActivity;

import app.util.AppHelper;

public class SplashScreenActivity extends Activity {

	public SplashScreenActivity() {
		new Handler();
	}

	/**
	 * A null argument means the activity's own intent, which is how onStart and onResume call it;
	 * onNewIntent passes the new intent, which is routed but not stored with setIntent.
	 */
	public final void handleIntent(Intent intent) {
		

		if(intent == null)
			intent = getIntent();

		String message = "";
		// "Message" wins over "message": when both are present, only the capitalised one is read
		// and removed on this call.
		if (intent.getStringExtra("Message") != null) {
			message = intent.getStringExtra("Message");
			intent.removeExtra("Message");
		} else if (intent.getStringExtra("message") != null) {
			message = intent.getStringExtra("message");
			intent.removeExtra("message");
		}

		// A video id takes priority: the YouTube viewer starts and message routing is skipped,
		// although the message extra was already removed above.
		if (intent.getStringExtra("VIDEO") != null) {
			Intent i = new Intent(SplashScreenActivity.this, YoutubeViewActivity.class);
			i.putExtra("videoid", intent.getStringExtra("VIDEO"));
			intent.removeExtra("VIDEO");
			startActivity(i);
			return;
		}
		Intent intent_mainactivity = null;
		if (message != null && !message.isEmpty()) {
			// Matching ignores case through toUpperCase, so "open_article" and "OPEN_ARTICLE" pick
			// the same screen; an unknown command leaves intent_mainactivity null.
			switch (message.toUpperCase()) {
				case "OPEN_DAILY_HUKUMNAMA":
					intent_mainactivity = new Intent(SplashScreenActivity.this, HukumnamaWebActivity.class);
					break;
				case "OPEN_HUKUMNAMA":
					intent_mainactivity = new Intent(SplashScreenActivity.this, HukumnamaActivityNew.class);
					break;
				case "OPEN_EHUKUMNAMA":
					intent_mainactivity = new Intent(SplashScreenActivity.this, HukumnamaWebActivity.class);
					// Same activity as OPEN_DAILY_HUKUMNAMA, but with the hukumnama_type extra and
					// flags that clear activities above an existing instance and reuse it when it
					// is on top.
					intent_mainactivity.putExtra("hukumnama_type", 20);
					intent_mainactivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					break;
				case "OPEN_SANGRAND_HUKUMNAMA":
					intent_mainactivity = new Intent(SplashScreenActivity.this, SangrandHukumnamaWebActivity.class);
					break;
				case "OPEN_ARTICLE":
					intent_mainactivity = new Intent(SplashScreenActivity.this, ArticleListActivity.class);
					break;
				case "OPEN_JOB":
					intent_mainactivity = new Intent(SplashScreenActivity.this, JobsActivity.class);
					break;
				case "OPEN_KAVITA":
					intent_mainactivity = new Intent(SplashScreenActivity.this, SikhPoetryActivity.class);
					break;
				case "OPEN_SAKHIS":
					intent_mainactivity = new Intent(SplashScreenActivity.this, SakhiHeaderActivity.class);
					break;
				case "OPEN_SUNDAR_GUTKA":
					intent_mainactivity = new Intent(SplashScreenActivity.this, BanisTabbedActivity.class);
					break;
				case "OPEN_MATRIMONY":
					intent_mainactivity = new Intent(SplashScreenActivity.this, MatrimonyWebViewActivity.class);
					break;
				case "OPEN_LECTURE":
					intent_mainactivity = new Intent(SplashScreenActivity.this, LectureListActivity.class);
					break;

				case "OPEN_SIKHTUBE":
				{
					intent_mainactivity = new Intent(SplashScreenActivity.this, YouTubeListActivity.class);
				}
				break;
				case "OPEN_SIKH_HISTORY":
					intent_mainactivity = new Intent(SplashScreenActivity.this, SikhHistoryActivity.class);
					break;
				case "OPEN_SIKH_NEWS":
					intent_mainactivity = new Intent(SplashScreenActivity.this, NewsURLActivity.class);
					break;
				case "OPEN_EBOOK":
					intent_mainactivity = new Intent(SplashScreenActivity.this, EbookActivity.class);
					break;
				case "OPEN_GURU_PRATAP":
					intent_mainactivity = new Intent(SplashScreenActivity.this, LectureActivity.class);
					break;
				case "OPEN_KIRTAN_SMAGAM":
					intent_mainactivity = new Intent(SplashScreenActivity.this, SmagamActivity.class);
					break;
				case "OPEN_AKALTAKHT":
					intent_mainactivity = new Intent(SplashScreenActivity.this, AkalTakhtDecisions.class);
					break;

				case "OPEN_GOOGLEPLAY":
					intent_mainactivity = new Intent(SplashScreenActivity.this, OpenGooglePlayActivity.class);
					break;
				case "OPEN_LIVEKIRTAN":
					intent_mainactivity = new Intent(SplashScreenActivity.this, LiveKirtan.class);
					break;
				case "OPEN_SHABAD_VEECHAR":
					intent_mainactivity = new Intent(SplashScreenActivity.this, ShabadVeecharActivity.class);
					break;
                case "OPEN_MEDIA_CENTER":
                    intent_mainactivity = new Intent(SplashScreenActivity.this, MediaCenterTabbedActivity.class);
		}
		// Nothing is started for an empty or unrecognised message.
		if (intent_mainactivity != null)
			startActivity(intent_mainactivity);
	}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Context context = getApplicationContext();
		// Stays empty if both lookups return nothing or TelephonyManager throws; then neither flag
		// below is touched.
		String countryCode = "";
		try
		{
			TelephonyManager manager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			// The network's country is preferred, and the SIM's country is the fallback when it is
			// empty.
			countryCode = manager.getNetworkCountryIso();
			if(TextUtils.isEmpty(countryCode)) {
				countryCode = manager.getSimCountryIso();
			}
		}
		catch(Exception e)
		{}
		// Uppercase two-letter codes; the detected code is uppercased before comparison, so "de"
		// from the SIM matches "DE".
		String[] euCountryCodes = new String[]{
				"AT",
				"BE",
				"BG",
				"CY",
				"CZ",
				"DE",
				"DK",
				"EE",
				"ES",
				"FI",
				"FR",
				"GB",
				"GR",
				"HR",
				"HU",
				"IE",
				"IT",
				"LT",
				"LU",
				"LV",
				"MT",
				"NL",
				"PL",
				"PT",
				"RO",
				"SE",
				"SI",
				"SK",
				"NO"
		};
		// Flags are only ever set to true here and never cleared, so a value written on an earlier
		// launch remains.
		if(!TextUtils.isEmpty(countryCode)) {
			if(countryCode.toUpperCase().equals("IN")) {
				SharedPreferences.Editor editor = AppHelper.getAppPreferences(context).edit();
				editor.putBoolean("IsIndia", true);
				// commit writes synchronously on the main thread before the UI is set up.
				editor.commit();
			}

			if (ArrayUtils.contains(euCountryCodes, countryCode.toUpperCase())) {
				SharedPreferences.Editor editor = AppHelper.getAppPreferences(context).edit();
				editor.putBoolean("IsGDPR", true);
				editor.commit();
			}
		}

		// Must come before setContentView; requesting a window feature after content has been
		// added throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// no status bar, needed for splash screen only
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// hide the navigation bar and status bar in sticky immersive mode
		View decorView = getWindow().getDecorView();
		// Sticky immersive mode hides both system bars, and a swipe reveals them only briefly
		// without leaving the mode.
		int uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		decorView.setSystemUiVisibility(uiOptions);

		setContentView(R.layout.activity_splash_screen);

    }

	@Override
	public final void onStart() {
		super.onStart();
		// Routing runs again on every start; extras removed on an earlier pass keep it from
		// repeating.
		handleIntent(null);
	}

	@Override
	public final void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The new intent is routed directly, while getIntent still returns the original for the
		// later onResume call.
		handleIntent(intent);
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Second pass over the same intent after onStart; it acts only on extras not yet removed.
		handleIntent(null);
	}
}
