/*
 * Shows the Sangrand hukumnama in a WebView and lets the user share it as text plus a rendered
 * image, or open it in the audio player. onCreate starts the asynchronous GetSangrandHukumnama
 * request, then configures the WebView with JavaScript and registers this activity as the page
 * bridge named HukumnamaActivity. The share menu item runs script that reads seven page elements
 * and calls back into shareHukumnama, which builds a multi-choice dialog. Its Share button joins
 * the chosen texts, renders the first chosen one into a PNG registered with the media store, and
 * sends both in one ACTION_SEND intent.
 */
package com.telretix.sikhworld;

import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import app.util.AppHelper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

import com.telretix.sikhworld.PageLoadClient;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.mediacenter.MediaPlayerActivityNew;
import com.telretix.sikhworld.model.AudioTemplate;
import com.telretix.sikhworld.model.clsTemplate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import retrofit.Callback;
import retrofit.http.GET;

public class SangrandHukumnamaWebActivity extends AppCompatActivity {

	public ProgressDialog progressDialog;

	public ProgressBar progressBar;
	public WebView webView;
	public StringBuilder htmlBuilder;
	/**
	 * onCreate reads this from the hukumnama_type extra, with 1 as the default;
	 * onPrepareOptionsMenu hides the second menu item when it is 2.
	 */
	public int hukumnamaType = 1;
	public ActionBar actionBar;

	public Object adView;
	public ISangrand sangrandService;
	public String audioUrl = "";

	@Override
	public final void onBackPressed() {
		Intent upIntent = NavUtils.getParentActivityIntent(this);
		if (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot()) {
			TaskStackBuilder backStack = TaskStackBuilder.create(this);
			backStack.addNextIntentWithParentStack(upIntent);
			backStack.startActivities();

		} else {
			NavUtils.navigateUpTo(this, upIntent);

		}
	}

	public final ActivityRetrofitCallback ringtonesCallback =
			new ActivityRetrofitCallback(this, 26);

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionBar = this.getSupportActionBar();
		setContentView(R.layout.activity_web_view);
		htmlBuilder = new StringBuilder();


		actionBar.setSubtitle("Sri Darbar Sahib, Amritsar");
		// A missing Hukumnama preference reads as 0, so the banner loads by default; with any
		// other value adView stays null and onDestroy skips it.
		if(AppHelper.getAppPreferences(getApplicationContext()).getInt("Hukumnama",0) == 0){
			adView = new BannerAdManager().loadBanner(this, (LinearLayout) findViewById(R.id.linearLayout));
		}
		ApiClient.getInstance(this,false)
				.getClass();
		sangrandService = ApiClient.restAdapter.create(ISangrand.class);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		webView =  findViewById(R.id.webview);

		webView.setWebChromeClient(new WebChromeHandler(this,8));
		// Exposes this activity's @JavascriptInterface methods to page script as
		// window.HukumnamaActivity; the share menu item depends on that name.
		webView.addJavascriptInterface(this, "HukumnamaActivity");

		htmlBuilder.append("<!DOCTYPE html><HTML><HEAD>");
		htmlBuilder.append("<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />");
		htmlBuilder.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">");
		htmlBuilder.append("<LINK href=\"mobile.css\" type=\"text/css\" rel=\"stylesheet\"/><LINK href=\"background.css\" type=\"text/css\" rel=\"stylesheet\"/>");
		Intent i = getIntent();
		hukumnamaType =i.getIntExtra("hukumnama_type",1);
		actionBar.setTitle("Sangrand Hukumnama");
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Loading...");
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);

		progressDialog.show();
		// The request is asynchronous, so onCreate goes on to the WebView setup below while it
		// runs.
		sangrandService.GetSangrandHukumnama(ringtonesCallback);
		webView.setWebViewClient(new PageLoadClient(9,this));
		// Enable Zoom
		WebSettings ws = webView.getSettings();
		ws.setBuiltInZoomControls(true);
		ws.setSupportZoom(true);
		webView.getSettings().setDisplayZoomControls(true);

		ws.setDomStorageEnabled(true);
		//Enable Javascript
		ws.setJavaScriptEnabled(true);
		// Keeps the screen on for as long as this window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Enable use of cache
		ws.setCacheMode(WebSettings.LOAD_DEFAULT);
		ws.setDefaultTextEncodingName("utf-8");
		webView.setOnLongClickListener(new LongClickBlocker(8));

	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		if(adView!= null && adView instanceof com.facebook.ads.AdView)((com.facebook.ads.AdView)adView).destroy();

	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			case R.id.action_hukumnama_share:

				// The script calls getHukumTagValue, which the loaded page must define, for seven
				// element ids and passes the results to shareHukumnama in the order of its
				// parameters, from hukum1 to hukumtitle.
				webView.loadUrl("javascript:window.HukumnamaActivity.shareHukumnama(getHukumTagValue(\"divGHukum1\"), getHukumTagValue(\"divGHukum2\"), getHukumTagValue(\"divGHukumAng\"), getHukumTagValue(\"divGHukumTrans\"), getHukumTagValue(\"divEHukum\"),getHukumTagValue(\"hukumdate\"),getHukumTagValue(\"divHHukum2\"));");

				return true;
			case R.id.action_hukumnama_audio:
				AudioTemplate audioTemplate = new AudioTemplate();
				audioTemplate.ParentTitle = "Hukumnama";
				// The toolbar's current title names the audio
				audioTemplate.Title = actionBar.getTitle().toString();
				audioTemplate.url = audioUrl;
				Intent playerIntent = new Intent(this, MediaPlayerActivityNew.class);
				playerIntent.putExtra("audioobject", audioTemplate);
				playerIntent.putExtra("is_hukumnama", true);
				startActivity(playerIntent);
				overridePendingTransition(R.anim.animation_slide_in_up, R.anim.animation_slide_out_up);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.hukumnama_menu, menu);
		return true;
	}
	@Override
	public final boolean onPrepareOptionsMenu(Menu menu) {

		// Index 1 is the second item of hukumnama_menu; it is hidden only for type 2 and made
		// visible again for any other type each time the menu is prepared.
		if(hukumnamaType == 2)menu.getItem(1).setVisible(false);
		else menu.getItem(1).setVisible(true);

		return super.onPrepareOptionsMenu(menu);
	}
	/**
	 * Called from page JavaScript on a WebView thread. The Gurmukhi lines are joined with newlines, e.g. "A", "B", "C"
	 * become "A\nB\nC". Only the first of the three choices starts checked.
	 */
	@JavascriptInterface
	public void shareHukumnama(String hukum1,String hukum2,String hukumAng,String trans,String eng,String hukumDate,String hukumtitle){
		hukum1 += "\n" + hukum2+ "\n" + hukumAng;
		// The vyakhya and English texts each get a heading line ahead of their content.
		trans = "pMjwbI ivAwiKAw :\n"+trans;
		eng = "English Translation:\n"+eng;
		final CharSequence[] items = { "Hukumnama","Hukumnama Vyakhya","English Translation"};

		final boolean[] itemsChecked = new boolean[] { true, false, false };
		// These are copied into final locals because the reassigned parameters cannot be captured
		// by the anonymous listeners below.
		final String hukum = hukum1;
		final String vyakhya = trans;
		final String translation = eng;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Share Hukumnama");
		builder.setMultiChoiceItems(items, itemsChecked,
				new DialogInterface.OnMultiChoiceClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which,
							boolean isChecked) {
						// Writes into the shared array, so the Share button reads the choices as
						// they stand when it is tapped.
						itemsChecked[which] = isChecked;
					}
				});

		builder.setPositiveButton("Share",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						String str = "";
						Uri shareuri = null;
						Intent i = new Intent(Intent.ACTION_SEND);
						i.setType("image/*");
						// Add data to the intent, the receiving
						// app will decide
						// what to do with it.
						
						if(itemsChecked[0])
						{
							// Each chosen part has <br> and &lt; unescaped, goes through
							// Html.fromHtml and is appended as plain text; the second and third
							// parts are always preceded by two newlines.
							str += Html.fromHtml(hukum.replace("<br>","\n").replace("&lt;","<"));
							// Only the first checked part becomes the image, because the later
							// checks render only while shareuri is still null. For example, with
							// only the vyakhya and English boxes checked, the image is the vyakhya
							// rendered as type 2. A failed render leaves shareuri null, so the
							// next checked part is tried.
							shareuri = renderShareImage(SangrandHukumnamaWebActivity.this,hukum,hukum.replace("<br>","\n").replace("&lt;","<"),1,"Hukumnama",hukumDate);
						}
						if(itemsChecked[1])
						{
							str += "\n\n"+Html.fromHtml(vyakhya.replace("<br>","\n").replace("&lt;","<"));
							if(shareuri == null) shareuri = renderShareImage(SangrandHukumnamaWebActivity.this,vyakhya,vyakhya.replace("<br>","\n").replace("&lt;","<"),2,"HukumnamaTranslation","");

						}
						if(itemsChecked[2]) {
							str += "\n\n"+Html.fromHtml(translation.replace("<br>","\n").replace("&lt;","<"));
							if(shareuri == null) shareuri = renderShareImage(SangrandHukumnamaWebActivity.this,translation,translation.replace("<br>","\n").replace("&lt;","<"),3,"HukumnamaEnglish","");

						}
						str += "\nHukumnama is shared by:\n";
						str += "SIKH WORLD mobile app.";

						i.putExtra(Intent.EXTRA_TEXT, str);
						// The intent first targets one fixed app package; if that app is missing,
						// the package is cleared and a chooser over all matching apps opens
						// instead.
						i.setPackage("com.whatsapp");
						if(shareuri != null)i.putExtra(Intent.EXTRA_STREAM, shareuri);
						try {
							startActivity(i);
						} catch (ActivityNotFoundException ex) {
							i.setPackage(null);
							try {
								startActivity(Intent.createChooser(i, "Share your name"));
							} catch (ActivityNotFoundException e) {
								Toast.makeText(SangrandHukumnamaWebActivity.this, "There are no apps to share.", Toast.LENGTH_SHORT).show();

							}
						}

						dialog.dismiss();
					}

				});
		builder.setNegativeButton("Cancel",
				new DialogCancelListener(4));

		// The page calls this on the WebView's bridge thread; dialogs are made on the UI thread.
		runOnUiThread(() -> {
			AlertDialog dialog = builder.create();
			dialog.show();
		});
	}
	/**
	 * Draws hukumnamaSpan as white text on black, 800 px wide, with a footer, saves it as a PNG in
	 * the external cache, and returns its media-store Uri, or null after an IOException. Types 1
	 * and 3 select font assets, type 2 keeps the default font, and only type 1 draws pageno.
	 */
	public static Uri renderShareImage(AppCompatActivity hukumActivity, String html, String hukumnamaSpan,int type, String filename, String pageno)
	{
		String styledText = hukumnamaSpan.replace("<br>","\n").replace("&lt;","<");

		TextPaint mTextPaint = new TextPaint();
		mTextPaint.setColor(Color.WHITE);
		mTextPaint.setAntiAlias(true);
		mTextPaint.setTextSize(35);
		if(type==1)mTextPaint.setTypeface(Typeface.createFromAsset(hukumActivity.getAssets(),"www/css/WebAkharThick.ttf"));
		if(type==3)mTextPaint.setTypeface(Typeface.createFromAsset(hukumActivity.getAssets(),"www/css/GurbaniHindi.ttf"));
		// Wraps the text to 800 px, centred, at 35 px text size, with a line spacing multiplier of
		// 1 plus 2 px extra and font padding included; the layout's height sets the bitmap's.
		StaticLayout myStaticLayout =  new StaticLayout(styledText, mTextPaint, 800,
				Layout.Alignment.ALIGN_CENTER, 1, 2, true);
		myStaticLayout.getLineCount();
		// The bitmap is 100 px taller than the text to leave room for the footer; for example, a
		// 500 px layout gives a bitmap 800 by 600.
		Bitmap bitmap = Bitmap.createBitmap(800, myStaticLayout.getHeight()+100, Bitmap.Config.ARGB_4444);
		Canvas c = new Canvas(bitmap);

		c.drawColor(Color.BLACK);
		Paint mPaint = new TextPaint();
		mPaint.setColor(Color.WHITE);
		mPaint.setAntiAlias(true);
		mPaint.setTextSize(20);
		Drawable png = hukumActivity.getResources().getDrawable(R.drawable.googleplay_small);
		// With a 500 px layout, the store badge spans x 624 to 790 and y 550 to 590, the icon
		// spans x 20 to 70 and y 540 to 590, and the two footer lines sit on baselines 555 and 587
		// (600 minus 45 and 600 minus 13).
		png.setBounds(624, myStaticLayout.getHeight()+50, 790, myStaticLayout.getHeight()+90);
		png.draw(c);

		Drawable hukumIcon = hukumActivity.getResources().getDrawable(R.drawable.dark_hukumnama_icon);
		hukumIcon.setBounds(20, myStaticLayout.getHeight()+40, 70, myStaticLayout.getHeight()+90);
		hukumIcon.draw(c);
		mPaint.setFakeBoldText(false);
		c.drawText("Hukumnama is shared by:", 80,
				bitmap.getHeight() - 45, mPaint);
		mPaint.setFakeBoldText(true);
		mPaint.setTextSize(25);
		c.drawText("SIKH WORLD mobile app." , 80,
				bitmap.getHeight() - 13, mPaint);
		// For type 1 the caller passes the hukumnama date here; it is drawn centred across the
		// width on baseline 65.
		if(type==1 && pageno !=null && !pageno.equals("")){
			Paint pagenoPaint = new Paint();
			pagenoPaint.setTextAlign(Paint.Align.CENTER);
			pagenoPaint.setTextSize(25);
			pagenoPaint.setAntiAlias(true);
			pagenoPaint.setColor(Color.WHITE);

			c.drawText(pageno, c.getWidth() / 2, 65, pagenoPaint  );
		}
		// The layout is drawn last, at the canvas origin, on top of anything already drawn in its
		// area.
		myStaticLayout.draw(c);
		// Sharing image from your applicaiton to another
		// application. In the case, the image must be stored
		// before it can be shared
		String destPath = null;

		Uri pictureUri = null;
		try
		{
			File f = new File(hukumActivity.getExternalCacheDir().getPath(),
					filename+".png");
			destPath = f.getAbsolutePath();
			try {
				// Any existing file with the same name is removed first, so each share replaces
				// the previous image saved under that filename.
				if (f.exists()) f.delete();
			} catch (Exception e) { }
			f.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(f);

			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			// The bitmap is decoded back from the saved file and inserted into the media store,
			// and the returned content URI string is parsed into the result.
			bitmap = BitmapFactory.decodeFile(destPath);
			String path = MediaStore.Images.Media.insertImage(hukumActivity.getContentResolver(), bitmap, null, null);
			pictureUri = Uri.parse(path);

		}
		catch(IOException e)
		{
			e.printStackTrace();
			// Any IOException from opening, writing or closing the file ends here, shows a toast
			// and leaves the result null.
			Toast.makeText(hukumActivity.getApplicationContext(), "You do not have SD card installed.\nHukumnama cannot be shared.", Toast.LENGTH_LONG).show();
		}

		return  pictureUri;
	}
	public interface ISangrand {
		/**
		 * An asynchronous Retrofit call whose single clsTemplate result goes to the callback.
		 */
		@GET("/GetSangrandHukumnama")
		void GetSangrandHukumnama(Callback<clsTemplate> cb);

	}


}
