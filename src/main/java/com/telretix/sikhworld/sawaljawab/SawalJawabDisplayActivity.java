/*
 * Shows the text passed in the "answer" intent extra on a full-screen, title-less screen. When the
 * "term" extra is "2", it switches the text to size 20 and a Gurmukhi font loaded from the app's
 * assets.
 */
package com.telretix.sikhworld.sawaljawab;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.telretix.sikhworld.R;
import com.telretix.sikhworld.model.clsSakhi;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public class SawalJawabDisplayActivity extends Activity {
	
	
	public TextView textView;
	  
	/**
	 * The default is replaced in onCreate by the intent's "term" extra.
	 */
	public String term = "1";

	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	    // Window features must be requested before setContentView, or the framework throws, so
	    // this order must be kept.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		
	    setContentView(R.layout.activity_dialog);
	    
	    String htmldata = this.getIntent().getStringExtra("answer");
	    term = this.getIntent().getStringExtra("term");
	     
	    textView = (TextView) findViewById (R.id.textDisplay);
	    
	    if (textView!= null)
	    	textView.setText(htmldata);  
	   
	    // Only "2" changes the size and font; any other value keeps the layout's defaults.
	    if (term.equals("2")) {
			textView.setTextSize(20);
	    	textView.setTypeface(Typeface.createFromAsset(getAssets(), "www/css/Gurblipi.ttf"));

	    }
	  
	}

	
	@Override
	public void onDestroy() {
	    super.onDestroy();
	}



	 /**
	  * Retrofit declaration: term and termid fill the two path segments in that order, and the
	  * Callback makes the call asynchronous.
	  */
	 public interface ISakhis {
     	 @GET("/GetSikhterm/{term}/{termid}")
	     void GetSikhterm(@Path("term")  String term, @Path("termid") String termid,  Callback<clsSakhi> callback);
	 }

	
}
