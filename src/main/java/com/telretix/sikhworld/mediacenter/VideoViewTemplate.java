/*
 * Shows a thumbnail fetched from a URL and a button that opens VideoViewActivity. videoClick
 * routes by button id and also handles btn_video2 by opening YoutubeViewActivity. Only btn_video1
 * gets a listener here.
 */
package com.telretix.sikhworld.mediacenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.telretix.sikhworld.R;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

public class VideoViewTemplate extends AppCompatActivity {
	
	public Button  firstVideoButton;
	
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_videotemplate);
		
		/* Find the button */
		firstVideoButton = (Button) findViewById(R.id.btn_video1);		
		ImageView imageView = (ImageView) findViewById(R.id.image_thumb);
		// The cache duration is 60 * 60 * 24 * 3000 = 259,200,000 ms, which is three days. No
		// default drawable or callback is passed.
		UrlImageViewHelper.setUrlDrawable(imageView, "http://i.ytimg.com/vi/Oeo4BDViHcM/hqdefault.jpg",null,  60 * 60 * 24 * 3000L, null);
		/* Set onClick listener to call videoClick(View v) */
		firstVideoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				videoClick(v);
		    }
		});			
	}
	
	public void videoClick(View v) {
		// The cast assumes the clicked view is a Button.
		switch (((Button) v).getId()) {
		case R.id.btn_video1:
			/*
			 * A switch function which selects the video according to the
			 * button id.
			 */

			Intent intent = new Intent(VideoViewTemplate.this,VideoViewActivity.class);
			startActivity(intent);			
			break;
			
		// As the last case, it needs no break.
		case R.id.btn_video2:
			 Intent i = new Intent(VideoViewTemplate.this,YoutubeViewActivity.class);
			 startActivity(i);
			
		}
	}
	
}
