/*
 * Dispatches a click by an integer action code fixed at construction: each code casts the stored
 * target to the type it expects and does one step, from opening a zoomable jantri image or paging
 * news to sharing a rendered quote or clearing a signature pad. A target of the wrong type for its
 * code throws ClassCastException on click.
 */
package com.telretix.sikhworld;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import app.wrapper.ProxyCallback;

import com.github.gcacace.signaturepad.views.SignaturePad;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ActionClickListener implements View.OnClickListener {

	/**
	 * Typed as KeyEvent.Callback because both Activity and View implement it, so one field can
	 * hold either the activities or the SignaturePad used by the default case.
	 */
	public final KeyEvent.Callback target;
	public final int action;
	
	public ActionClickListener(KeyEvent.Callback target, int action) {
		super();
		this.action = action;
		this.target = target;
	}

	@Override
	public void onClick(View v) {
		switch(action) {
			case 0:
				final JantriActivity activity = (JantriActivity) target;
				final Intent intent = new Intent(activity, PinchAndZoomActivity.class);
				// The view's tag names the image: a tag of "3" yields .../jantri/3.png, which is
				// passed under the MONTH_NAME key.
				intent.putExtra("MONTH_NAME", "https://content.example/jantri/" + v.getTag().toString() + ".png");
				activity.startActivity(intent);
				break;
			case 1:
				((LiveKirtan) target).startActivity(new Intent(((LiveKirtan) target), QutWbAct.class));
				break;
			case 2:
				((NewsURLActivity) target).loadNextPage();
				break;
			case 3:
				((PinchAndZoomActivity)target).finish();
				break;
			case 4:
				final QuoteActivity quoteActivity = (QuoteActivity) target;
				// Nothing happens unless ProxyCallback reports the storage permission as granted;
				// only then is the quote view captured from its drawing cache.
				if (new ProxyCallback(18, quoteActivity).requestStoragePermission()) {
					quoteActivity.quoteView.setDrawingCacheEnabled(true);
					quoteActivity.quoteView.buildDrawingCache(true);
					Bitmap bitmap = Bitmap.createBitmap(quoteActivity.quoteView.getDrawingCache());
					quoteActivity.quoteView.setDrawingCacheEnabled(false);
					try {
						String path = quoteActivity.getExternalCacheDir().getPath();
						String absolutePath = new File(path, "swquote.png.png").getAbsolutePath();
						File file = new File(absolutePath);
						file.getParentFile().mkdirs();
						FileOutputStream stream = new FileOutputStream(file);
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
						stream.close();
						// The PNG is written to the app's external cache, decoded back and
						// inserted into the media store, and the returned content string is parsed
						// into the Uri that is shared.
						Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(quoteActivity.getContentResolver(),
								BitmapFactory.decodeFile(absolutePath), null, null));
						Intent shareIntent = new Intent();
						shareIntent.setAction(Intent.ACTION_SEND);
						shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
						shareIntent.putExtra(Intent.EXTRA_TEXT,
								"Daily Quote is provided by Sikh world Mobile App. Download today from Google Play or visit https://play.google.com/store/apps/details?id=com.example.app");
						shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Quote of the Day.");
						shareIntent.setType("image/*");
						shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						quoteActivity.startActivity(Intent.createChooser(shareIntent, "Gurbani Quote"));
					} catch (IOException e) {
						e.printStackTrace();
						Toast.makeText(quoteActivity.getApplicationContext(),
								"You do not have SD card installed.\nHukumnama cannot be shared.", Toast.LENGTH_LONG).show();
					}
				}
				break;
			default:
				// Any code other than 0 to 4 treats the target as a SignaturePad and clears it.
				final SignaturePad pad = (SignaturePad) target;
				pad.clear();
				break;
		}
	}

}
