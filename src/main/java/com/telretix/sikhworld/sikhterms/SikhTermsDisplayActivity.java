/*
 * Shows a single Sikh term in a fullscreen, title-less window. The term code and term id come from
 * the launching Intent and go into a GET request whose reply goes to a shared ApiCallback.
 */
package com.telretix.sikhworld.sikhterms;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.telretix.sikhworld.R;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.mediacenter.ApiCallback;
import com.telretix.sikhworld.model.clsSakhi;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public class SikhTermsDisplayActivity extends Activity { 

	public TextView textDisplay;
	public String term = "1";
	public String termId = "0";
	public static final int DEFAULT_TERM_ID = 0;

	/**
	 * The callback is built with code 12 and this activity, and receives the asynchronous
	 * GetSikhterm reply.
	 */
	public final ApiCallback termCallback = new ApiCallback(12, this);
	public ISakhis termsApi;

	@Override
	public final void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);

		// Android requires window features to be requested before setContentView, so this call and
		// the fullscreen flag must stay ahead of the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_dialog);

		Intent intent = getIntent();
		// A missing extra gives null here, replacing the field defaults "1" and "0".
		term =  intent.getStringExtra("term");
		termId =  intent.getStringExtra("termid");
		intent.getStringExtra("title");
		textDisplay = (TextView)findViewById(R.id.textDisplay);
		ApiClient.getInstance(this, false);
		// Retrofit builds an implementation of ISakhis from the shared rest adapter, which is read
		// only after ApiClient.getInstance has been called.
		termsApi = ApiClient.restAdapter.create(ISakhis.class);
		// With no network only a toast is shown and no request is made.
		if (!CommonUtils.isNetworkAvailable(getApplicationContext()))
            Toast.makeText(SikhTermsDisplayActivity.this, "Not Connected to Internet", Toast.LENGTH_SHORT).show();       
		else
			termsApi.GetSikhterm(term, termId, termCallback);
	}

	@Override 
	public final void onDestroy(){ 
		super.onDestroy(); 
	}

	public interface ISakhis {
		/**
		 * Both path values are placed in the URL as given. For example, term "2" and termid "15"
		 * request /GetSikhterm/2/15.
		 */
		@GET("/GetSikhterm/{term}/{termid}")
		void GetSikhterm(@Path("term") String term, @Path("termid") String termId, Callback<clsSakhi> callback);
	}

}
