/*
 * Screen that plays one AudioTemplate through a Media3 MediaController connected to
 * PlaybackService, and can save an encrypted copy of an incoming stream. onCreate wires the views.
 * initializeMediaController then builds the controller asynchronously and hands shallPlayMedia to
 * PlayerTask 1 on completion. handlePlayback decides from the player state whether playMedia
 * should load the template's url. When the screen returns after onStop, onStart releases the old
 * controller and builds a new one with shallPlayMedia false. Recording runs
 * writeEncryptedRecording's byte loop until the volatile recording flag is cleared, which
 * stopRecording does.
 */
package com.telretix.sikhworld.mediacenter;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.telretix.sikhworld.AppEventReceiver;
import com.telretix.sikhworld.PlayerTask;
import com.telretix.sikhworld.SeekBarListener;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.media3.session.MediaController;
import androidx.media3.session.SessionToken;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telretix.sikhworld.R;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.model.AudioTemplate;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;

public class MediaPlayerActivityNew  extends AppCompatActivity  {

		/**
		 * Static, so it is shared by every instance; updatePlayPauseIcon clears it on each call.
		 */
		public static boolean isPlayingMedia=false;
		/**
		 * Listens for the repeatstatechanged local broadcast from onCreate until onDestroy.
		 */
		public final AppEventReceiver repeatReceiver = new AppEventReceiver(11,MediaPlayerActivityNew.this);
		public ActionBar actionBar ;

        public  MediaController mediaController;
        public ListenableFuture<MediaController> controllerFuture;

        /**
         * Set to this in onCreate; initializeMediaController builds the session token and the
         * controller from it.
         */
        public MediaPlayerActivityNew activity;

        public ImageView playPauseButton,skipBackButton,skipForwardButton,repeatButton,recordButton;
        public androidx.appcompat.widget.AppCompatSeekBar seekBar;
        public TextView timeLabel,durationLabel;
        public ProgressBar progressSpinner;

        public int playbackState ;

        /**
         * Comes from the "audioobject" extra. Its url serves as both URI and media id, and
         * handlePlayback compares that id with the loaded item.
         */
        public AudioTemplate audioTemplate=null;

        /**
         * Set in onStop and cleared in onStart, where it triggers a fresh controller. The first
         * onStart after onCreate skips this, because onCreate has already built one.
         */
        public boolean stoppedInBackground=false;
        /**
         * volatile, so a clear made on the UI thread by stopRecording is seen by the writer loop
         * at its next check.
         */
        public volatile boolean recording;
        public Thread recordingThread;
        /**
         * Opened and closed by writeEncryptedRecording; its loop ends if this becomes null.
         */
        public FileOutputStream recordStream = null;
        /**
         * STATE_ENDED always restarts the item, while STATE_IDLE, or a loaded item other than
         * this screen's audioTemplate, plays it only when shallPlayMedia is true. Otherwise READY
         * and BUFFERING only refresh the controls.
         */
        public void handlePlayback(boolean shallPlayMedia){
                logDebug("handlePlaybackBasedOnState");
                int audioState=mediaController.getPlaybackState();
                MediaItem loaded = mediaController.getCurrentMediaItem();
                // True when a template is set and the controller holds nothing or a different id.
                // Example: if the loaded id equals audioTemplate.url the result is false, so a
                // READY player is only refreshed; a null url never matches, so the result is true.
                boolean otherItem = audioTemplate != null && (loaded == null || !loaded.mediaId.equals(audioTemplate.url));
                if ((shallPlayMedia && (audioState==mediaController.STATE_IDLE || otherItem)) || audioState==mediaController.STATE_ENDED) {
                        logDebug("playMedia");
                        MediaPlayerActivityNew.this.playMedia();
                } else if (audioState == mediaController.STATE_READY ||
                        audioState == mediaController.STATE_BUFFERING) {
                        progressSpinner.setVisibility(View.INVISIBLE);
                        updatePlayPauseIcon(mediaController.isPlaying());
                        if(mediaController.isPlaying())
                        {
                                // Positions are in milliseconds and the seek bar counts whole
                                // seconds: 125500 ms gives 125, shown as 02:05. toIntExact throws
                                // ArithmeticException for a position beyond the int range, about
                                // 24.8 days.
                                int currentPosition = Math.toIntExact(mediaController.getCurrentPosition()) / 1000;
                                seekBar.setProgress(currentPosition);
                                timeLabel.setText(formatTime(currentPosition));
                                // An unknown duration is reported as a negative value; Math.max
                                // turns it into 0, shown as 00:00.
                                durationLabel.setText(formatTime((int) (Math.max(0, mediaController.getDuration()) / 1000)));
                        }
                }
        }


	/**
	 * Maps a Player state to its name for logging. The constants are static and are reached
	 * through the activity's controller field; any other value yields STATE_UNKNOWN followed by
	 * the number.
	 */
	public static String stateName(MediaPlayerActivityNew mediaPlayerActivityNew,final int state) {
		if (state == mediaPlayerActivityNew.mediaController.STATE_READY)
			return "STATE_READY";
		else if (state == mediaPlayerActivityNew.mediaController.STATE_ENDED)
			return "STATE_ENDED";
		else if (state == mediaPlayerActivityNew.mediaController.STATE_BUFFERING)
			return "STATE_BUFFERING";
		else if (state == mediaPlayerActivityNew.mediaController.STATE_IDLE)
			return "STATE_IDLE";
		else
			return "STATE_UNKNOWN " + state;
	}
	/**
	 * All player logs share one tag, with a MEDIA_PLAYER prefix, at info level.
	 */
	public static void logDebug(final String logMessage) {
		Log.i("com.telretix.sikhworld", "MEDIA_PLAYER "+logMessage);
	}

        /**
         * controllerFuture is kept so that onDestroy can hand it to MediaController.releaseFuture.
         * shallPlayMedia is passed on to the callback registered on controllerHolder.
         */
        public void initializeMediaController(final boolean shallPlayMedia) {
                logDebug( "initializeMediaController");
                // The token points at PlaybackService in this app, so the controller talks to that
                // service's session.
                SessionToken sessionToken =
                        new SessionToken(
                                activity,new ComponentName(activity, PlaybackService.class));
                MediaPlayerActivityNew context = activity;
                PlayerTask controllerListener = new PlayerTask(4);
                // buildAsync returns at once; the controller is usable only after the future
                // completes.
                ListenableFuture<MediaController> controllerHolder = new MediaController.Builder(context, sessionToken)
                        .setListener(controllerListener).buildAsync();
                controllerFuture = controllerHolder;
                // directExecutor runs PlayerTask 1 on whichever thread completes the future.
                controllerHolder.addListener(new PlayerTask(1, this, shallPlayMedia), MoreExecutors.directExecutor());
        }

        /**
         * Loads audioTemplate into the controller and does nothing when no template is set. url is
         * required, since requireNonNull throws otherwise, and it serves as both media id and URI.
         * The title comes from the template, and prepare and play follow.
         */
        private void playMedia() {
                if(audioTemplate != null) {
					String id = audioTemplate.url;
					Objects.requireNonNull(id);
					Uri uri = null;
					if(audioTemplate.url !=null)
					{
						uri = Uri.parse(audioTemplate.url);
					}
					MediaMetadata.Builder mediaMetadataBuilder = new MediaMetadata.Builder();
					mediaMetadataBuilder.setArtworkUri(Uri.parse("https://app.example/pictures/media_player_notification.png"));
					mediaMetadataBuilder.setArtist("SikhWorld");
					mediaMetadataBuilder.setTitle(audioTemplate.Title);
					MediaMetadata mediaMetadata = mediaMetadataBuilder.build();

					MediaItem mediaItem = new MediaItem.Builder().setMediaId(id).setUri(uri).setMediaMetadata(mediaMetadata).build();

					// setMediaItem replaces the current playlist with this single item; prepare
					// must follow before play can start loading it.
					mediaController.setMediaItem(mediaItem);

					mediaController.prepare();
					mediaController.play();
                }
        }


/**
 * Converts whole seconds to mm:ss. Minutes are not folded into hours, so 3725 gives "62:05".
 */
public static String formatTime(final int seconds) {
			final int mins = seconds / 60;
			final int secs = seconds % 60;
			return String.format("%02d:%02d", mins, secs);
		}

		

	
		@Override
		public void onCreate(Bundle savedInstanceState) {
                        logDebug( "onCreate");
			super.onCreate(savedInstanceState);
			this.activity = this;
			// getSupportActionBar must not be null here, because the result is used at once.
			actionBar = getSupportActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
			setContentView(R.layout.activity_media_player_new);
            Intent intent = getIntent();
            AdView adView = (AdView)findViewById(R.id.adView);
            boolean isFreeUser = intent.getBooleanExtra("HideAdvertisement",false);
            if(!isFreeUser) {
                adView = (AdView) findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }

            // Player buttons
            playPauseButton = (ImageView) findViewById(R.id.btnPlayPause);
            skipBackButton = (ImageView)findViewById(R.id.btnSkipBack);
            skipForwardButton = (ImageView)findViewById(R.id.btnSkipForward);

            // Skip, repeat and record start hidden; their click listeners are still attached
            // below.
            skipBackButton.setVisibility(View.INVISIBLE);
            skipForwardButton.setVisibility(View.INVISIBLE);

            repeatButton = (ImageView) findViewById(R.id.btnRepeat);
            repeatButton.setVisibility(View.INVISIBLE);

            recordButton = (ImageView) findViewById(R.id.btnRecord);
            recordButton.setVisibility(View.INVISIBLE);

            seekBar = (AppCompatSeekBar) findViewById(R.id.seekbar);
            timeLabel = (TextView) findViewById(R.id.time);
            progressSpinner = (ProgressBar) findViewById(R.id.progressBar);
            durationLabel = (TextView) findViewById(R.id.duration);

            // Get audio object from intent
            audioTemplate = (AudioTemplate) intent
                    .getSerializableExtra("audioobject");

            if (audioTemplate != null) {
                actionBar.setTitle(audioTemplate.Title );
            }

			PowerManager powerManager = (PowerManager)getSystemService(POWER_SERVICE);
			// Checked only from Android M, where battery optimization exemptions exist; the hint
			// is a toast and no setting is changed.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !powerManager.isIgnoringBatteryOptimizations(getPackageName())){
				Toast.makeText(getApplicationContext(),"To smoothly play Audio Please Goto Settings-> Sikh World-> App Battery Usage->Unrestricted.",Toast.LENGTH_LONG).show();
			}
			
			
			  playPauseButton.setOnClickListener(new MediaPlayerNewControlListener(MediaPlayerActivityNew.this, 0));
              skipForwardButton.setOnClickListener(new MediaPlayerNewControlListener(this, 1));
              repeatButton.setOnClickListener(new MediaPlayerNewControlListener(this, 2));
              recordButton.setOnClickListener(new MediaPlayerNewControlListener(this, 3));
              skipBackButton.setOnClickListener(new MediaPlayerNewControlListener(this, 4));
			  seekBar.setOnSeekBarChangeListener(new SeekBarListener(2, this));

			// true asks the completion callback to start playback on first open; onStart later
			// rebuilds with false.
			initializeMediaController(true);
                        LocalBroadcastManager.getInstance(getApplicationContext())
                        .registerReceiver(repeatReceiver, new IntentFilter("com.telretix.sikhworld.mediacenter.repeatstatechanged"));
		}

	
		@Override
		public void onDestroy() {
                        logDebug( "OnDestroy has been called");
			super.onDestroy();
			// releaseFuture releases a built controller or cancels one that is still being built.
			MediaController.releaseFuture(controllerFuture);
			LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(repeatReceiver);
			// Ends any recording, so its writer loop stops along with the screen.
			stopRecording();
		}

	

                @Override
                public void onStart() {
                        super.onStart();
                        if(stoppedInBackground) {
                                stoppedInBackground = false;
                                // The previous controller is released before a new one is built,
                                // so this screen keeps only one connected.
                                MediaController.releaseFuture(controllerFuture);
                                initializeMediaController(false);
                        }
                }
	
		@Override
		public void onStop() {
                        stoppedInBackground = true;
                        super.onStop();
		}


                /**
                 * Needs a connected mediaController. Adds MediaPlayerNewEventListener, sets the
                 * icon once, then posts PlayerTask 6 on the main looper, handing it the same
                 * handler.
                 */
                public void startPlaybackUpdates() {
                        mediaController.addListener(new MediaPlayerNewEventListener(this, 0));
                        updatePlayPauseIcon(mediaController.isPlaying());
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new PlayerTask(6, this, handler));
                }

                /**
                 * Reads in one byte at a time and writes each byte through the cipher into a new
                 * file in SikhWorldAudio, under the storage path, named from the current time.
                 * in.read blocks until data arrives, and activity.recording must be true on entry
                 * or nothing is written.
                 */
                public static void writeEncryptedRecording(
                        final MediaPlayerActivityNew activity,final InputStream in) {
                        // create the cipher used to encrypt the recording
                        Cipher cipher;
                        try {
                                // A failure while creating the cipher is printed and leaves cipher
                                // null.
                                cipher = AesCipherFactory.createCipher();
                        }catch(Exception e){
                                e.printStackTrace();
                                cipher = null;
                        }

                        File dir;
                        String sdcardPath;
                        sdcardPath = CommonUtils.getStoragePath();
                        dir = new File(sdcardPath, "SikhWorldAudio");
                        // mkdirs creates the folder and any missing parents; its result is not
                        // checked.
                        if (!dir.exists()) {
                                dir.mkdirs();
                        }
                        // record.mp3 sits in the storage root, not in SikhWorldAudio; any existing
                        // copy is deleted.
                        File f = new File(sdcardPath, "record.mp3");
                        if (f.exists()) f.delete();
                        // The file name is fourteen digits plus ".sw". HH is the 24-hour hour, so
                        // 1:30:45 PM contributes 133045.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss'.sw'");
                        Date date = new Date();
                        // Names go down to the second, so two recordings started within the same
                        // second share a name, and the later one overwrites the earlier.
                        String f1 = dir.getAbsolutePath() + "/" + formatter.format(date);
                        try {
                                activity.recordStream = new FileOutputStream(f1);
                        } catch (FileNotFoundException ex) {
                                ex.printStackTrace();
                                // If the file cannot be opened, the input is closed and
                                // recordStream keeps its previous value, normally null, so the
                                // write loop is skipped.
                                try { in.close(); } catch (IOException closeEx) { closeEx.printStackTrace(); }
                        }
                        CipherOutputStream cout = new CipherOutputStream(activity.recordStream, cipher);

                        if(activity.recordStream!=null) {
                                // The loop ends on end of stream (-1), on a read or write error, on
                                // a null recordStream, or when stopRecording clears recording from
                                // another thread.
                                int i = 0;
                                // read from the input stream and write to the cipher
                                // output stream (which will write to file)
                                while(activity.recording){
                                        try {
                                                i = in.read();
                                        } catch (IOException ex) {
                                                ex.printStackTrace();
                                                i = -1;
                                        }
                                        try {
                                                if(i==-1 || activity.recordStream==null){
                                                        activity.recording = false;
                                                        break;
                                                }
                                                // A write failure clears recording, so the loop
                                                // stops at its next check.
                                                cout.write(i);
                                        } catch (IOException ex) {
                                                ex.printStackTrace();
                                                activity.recording = false;
                                        }
                                }
                                try {
                                        // Closing cout writes the cipher's final block and closes
                                        // recordStream beneath it.
                                        cout.flush();
                                        cout.close();
                                } catch (Exception ex) {

                                }
                                try {
                                        activity.recordStream.flush();
                                        activity.recordStream.close();
                                        activity.recordStream = null;
                                } catch (IOException ex) {
                                        ex.printStackTrace();
                                }
                                try {
                                        in.close();
                                }catch(IOException ex){
                                        ex.printStackTrace();
                                }
                        }

                }
		/**
		 * Always resets the record icon, even when nothing is recording. Only while recording does
		 * it show a toast, clear the flag and interrupt recordingThread. The writer loop stops at
		 * its next flag check, after its current read returns.
		 */
		public void stopRecording() {
			logDebug( "stopRecording");
			recordButton.setImageResource(R.drawable.rec_start);
			if(!recording)return;
			Toast.makeText(this,"Recording has been stopped.",Toast.LENGTH_SHORT).show();
			recording=false;
			if(recordingThread!=null){
                logDebug( "interrupting thread");
                recordingThread.interrupt();
            }
		}


	/**
	 * true selects the pause drawable. While isPlayingMedia is set, false also stops any
	 * recording. Otherwise false still shows pause when mediaController.getRepeatMode() is
	 * REPEAT_MODE_ONE.
	 */
	public void updatePlayPauseIcon(final boolean playing){
        if(isPlayingMedia) {
            playPauseButton.setImageResource( playing ? R.drawable.pause : R.drawable.play);
            if (!playing) {
                stopRecording();
            }
        } else {
            playPauseButton.setImageResource( playing ? R.drawable.pause :
                    ((mediaController!=null && mediaController.getRepeatMode() == Player.REPEAT_MODE_ONE)?R.drawable.pause:R.drawable.play));
        }
        // Every call clears the shared flag, so the first branch applies only to the first call
        // after the flag is set. Example: with the flag true and playing false, the icon shows
        // play and recording stops; a second call with false and REPEAT_MODE_ONE then shows pause.
        isPlayingMedia = false;
        }
}
