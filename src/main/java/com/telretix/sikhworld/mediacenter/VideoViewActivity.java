package com.telretix.sikhworld.mediacenter;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.telretix.sikhworld.R;

/**
 * Plays one video in a VideoView sized to the screen. A buffering dialog stays up until the video
 * is prepared.
 */
public class VideoViewActivity extends AppCompatActivity {
	public VideoView videoView;
	public String videoUrl="rtsp://r3---sn-4g57kues.c.youtube.com/CiILENy73wIaGQnDHWI1BDjqORMYDSANFEgGUgZ2aWRlb3MM/0/0/0/video.3gp";
	public ProgressDialog progressDialog;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videoview);

		getSupportActionBar().hide();

		// The "videoid" extra holds a full URL, not an id. It replaces videoUrl unchanged and is
		// parsed as a URI.
		String vidid = getIntent().getStringExtra("videoid");
		/* Keep the default url when no video id was passed */
		if (vidid != null) {
			videoUrl = vidid;
		}
		videoView = (VideoView) findViewById(R.id.VideoView);

		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("Sikh Tube");
		progressDialog.setMessage("Buffering...");
		progressDialog.setIndeterminate(false);
		// The dialog is cancelable, so the user can close it while the stream buffers.
		progressDialog.setCancelable(true);
		progressDialog.show();
		try {
			/* Set the media controller buttons */
			MediaController mediaController = new MediaController(this);
			mediaController.setAnchorView(videoView);

			Uri video = Uri.parse(videoUrl);

			/* set the media controller in the VideoView */
			videoView.setMediaController(mediaController);

			/* set the uri of the video to be played */
			videoView.setVideoURI(video);
			DisplayMetrics dm = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(dm);
			// This cast requires the VideoView's parent to be a LinearLayout. If it is not, the
			// exception is caught below. The URI is already set by then, so playback still starts
			// at the layout's own size.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoView.getLayoutParams();

			/* Set the width of the videoView to match the screen dimension */
			params.width = dm.widthPixels;

			/*
			 * Set the height of the videoView to match the screen dimension
			 */
			params.height = dm.heightPixels;

			/*
			 * Finally set the variables for the videoView dimension
			 */
			params.leftMargin = 0;
			videoView.setLayoutParams(params);

		} catch (Exception e) {
			e.printStackTrace();
		}

		videoView.requestFocus();
		// The dialog is dismissed only here. If preparation never finishes, it stays until the
		// user cancels it.
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mediaPlayer) {
				progressDialog.dismiss();
			}
		});
	}
}
