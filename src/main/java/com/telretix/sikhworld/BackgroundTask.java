/*
 * Fetches quote text off the main thread and shows it on either the home screen or the live kirtan
 * screen, as chosen by kind. doInBackground reads a JSON array from the URL in params[0] and joins
 * each element's "text" field with trailing spaces. onPostExecute then strips punctuation, wraps
 * the result between the fixed prefix and suffix, and styles the pieces with spans. A network or
 * parse failure leaves the quote empty, and an empty quote hides the quote view.
 */
package com.telretix.sikhworld;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;


import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kind 0: load the live quote shown on the home screen
 * Kind 1: load the live quote shown on the live kirtan screen
 */
public final class BackgroundTask extends AsyncTask<Object, Void, Object> {

	/**
	 * Selects the branch in both doInBackground and onPostExecute; a value other than 0 or 1
	 * fetches nothing, returns an empty string, and leaves both views untouched.
	 */
	public final int kind;
	public final Object host;
	/**
	 * Prefix placed before the quote; its length marks where the prefix span ends and where the
	 * quote begins.
	 */
	public final String text;
	/**
	 * The String appended after the quote, for both kinds.
	 */
	public final Object suffix;
	// cached quote typeface, loaded by onPostExecute on first use
	public Object quoteTypeface;

	/**
	 * The host must be a HomeActivity for kind 0 and a LiveKirtan for kind 1.
	 */
	public BackgroundTask(final AppCompatActivity parent, final int kind) {
		this.kind = kind;
		this.host = parent;
		this.text = "Live quotes: ";
		this.suffix = " Tap to read Vyakhya.";
	}

	@Override
	public final Object doInBackground(final Object[] params) {
		// Starts empty so that no connection, a failed fetch or an empty array all return an empty
		// string rather than null.
		String quote="";
		JSONArray jsonArray;
		switch (kind) {
		case 0:
			final HomeActivity context = (HomeActivity) host;
			if( DataUtils.isNetworkConnected( context )) {

				// params[0] is the quote URL.
				Object urls[] = params;
				// Only a failure before the loop reaches the outer catch, because each element has
				// its own catch, so the quote is still empty when it does.
				try {
					jsonArray = DataUtils.fetchArray((String) urls[0]);
					if (jsonArray.length() > 0) {
						for (int i = 0; i < jsonArray.length(); i++){
							// Each element is parsed on its own, so a bad element is skipped and
							// the rest are still joined. Example: [{"text":"a"},{},{"text":"b"}]
							// gives "a b ".
							try {
								JSONObject jsnobject = jsonArray.getJSONObject(i);
								String quotenumber = jsnobject.getString("text");
								quote = quote + quotenumber +" ";
							}
							catch (JSONException e) {
								e.printStackTrace();
							}
							catch (Exception e){
								e.printStackTrace();
							}
						}
					}
				} catch (Exception e) {

				}
			}
			break;

		case 1:
			final LiveKirtan liveKirtanContext = (LiveKirtan) host;
			// Same fetch and join as kind 0, but the connectivity check uses the LiveKirtan host.
			if( DataUtils.isNetworkConnected( liveKirtanContext )) {
				Object urls[] = params;
				try {
					jsonArray = DataUtils.fetchArray((String) urls[0]);
					if (jsonArray.length() > 0) {
						for (int i = 0; i < jsonArray.length(); i++){
							try {
								JSONObject jsnobject = jsonArray.getJSONObject(i);
								String quotenumber = jsnobject.getString("text");
								// As in kind 0, quotes are joined here with a separating space.
								quote = quote + quotenumber +" ";
							}
							catch (JSONException e) {
								e.printStackTrace();
							}
							catch (Exception e){
								e.printStackTrace();
							}
						}
					}
				} catch (Exception e) {

				}
			}
			break;
		}
		return quote;
	}


	// Shows the loaded quote, or hides the quote view when there is none
	@Override
	public final void onPostExecute(Object value) {
		switch (kind) {
		case 0:
			final String urls = (String) value;
			final HomeActivity  context = (HomeActivity) host;
			final String text = this.text;
			final String suffix = (String) this.suffix;
			if(urls != null) {
				try {
					// Strips the listed punctuation; a quote made only of those characters becomes
					// empty and hides the view. Example: "Waheguru! " becomes "Waheguru ".
					final String dy_Quot = urls.replaceAll("[:;.,!?´µ]", "");
					if (dy_Quot != null && !dy_Quot.isEmpty()) {

						// The typeface is loaded from assets once per task and cached in quoteTypeface.
						if ((Typeface) quoteTypeface == null) {
							quoteTypeface = Typeface.createFromAsset(context.getAssets(), "www/css/paarcorp.ttf");
						}
						// Example offsets: the prefix "Live quotes: " has 13 characters and the
						// suffix has 21. With the quote "abc " (4), the prefix span covers 0 to 13
						// and the suffix spans cover 17 to 38. Only the prefix and suffix get
						// Arial, and only the suffix is drawn at 0.8 size.
						final SpannableStringBuilder str = new SpannableStringBuilder(text + dy_Quot + suffix);
						final TypefaceSpan span = new TypefaceSpan("Arial");
						final TypefaceSpan span2 = new TypefaceSpan("Arial");
						final RelativeSizeSpan span1 = new RelativeSizeSpan(0.8f);
						str.setSpan(span, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        str.setSpan(span2, text.length() + dy_Quot.length(), text.length() + dy_Quot.length() + suffix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        str.setSpan(span1, text.length() + dy_Quot.length(), text.length()+dy_Quot.length() + suffix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						// The asset typeface is the view's default, so it applies to the quote;
						// the Arial spans override it for the prefix and the suffix.
						context.dynamicQuoteText.setTypeface((Typeface) quoteTypeface);
						context.dynamicQuoteText.setVisibility(View.VISIBLE);
						context.dynamicQuoteText.setText(str);
						context.dynamicQuoteText.setSelected(true);
					} else {
						context.dynamicQuoteText.setVisibility(View.GONE);
					}
				}catch (Exception e){
					context.dynamicQuoteText.setVisibility(View.GONE);
				}
			}
			break;
		case 1:
			final String liveQuote = (String) value;
			final LiveKirtan liveKirtanContext = (LiveKirtan) host;
			final String liveStream_text = this.text;
			final String liveStream_suffix = (String) this.suffix;
			try {
				// Unlike kind 0 there is no null check before this line, so a null value throws
				// inside the try and hides the view.
				final String dy_Quot = liveQuote.replaceAll("[:;.,!?´µ]", "");
				if (dy_Quot != null && !dy_Quot.isEmpty()) {

					if ((Typeface) quoteTypeface == null) {
						quoteTypeface = Typeface.createFromAsset(liveKirtanContext.getAssets(), "www/css/paarcorp.ttf");
					}
					final SpannableStringBuilder str = new SpannableStringBuilder(liveStream_text + dy_Quot + liveStream_suffix);
					final TypefaceSpan span = new TypefaceSpan("Arial");
					final TypefaceSpan span2 = new TypefaceSpan("Arial");
					final RelativeSizeSpan span1 = new RelativeSizeSpan(0.8f);
					str.setSpan(span, 0, liveStream_text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					str.setSpan(span2, liveStream_text.length() + dy_Quot.length(), liveStream_text.length() + dy_Quot.length() + liveStream_suffix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					str.setSpan(span1, liveStream_text.length() + dy_Quot.length(), liveStream_text.length()+dy_Quot.length() + liveStream_suffix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					liveKirtanContext.quoteView.setTypeface((Typeface) quoteTypeface);
					liveKirtanContext.quoteView.setVisibility(View.VISIBLE);
					liveKirtanContext.quoteView.setText(str);
					liveKirtanContext.quoteView.setSelected(true);
				} else {
					liveKirtanContext.quoteView.setVisibility(View.GONE);
				}
			}catch (Exception e){
				liveKirtanContext.quoteView.setVisibility(View.GONE);
			}

			break;
		}
	}
}
