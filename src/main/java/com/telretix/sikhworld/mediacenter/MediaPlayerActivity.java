/*
 * Screen that starts and controls audio playback through AudioPlayerService and mirrors its state.
 * onCreate reads the AudioTemplate from the launching intent, wires the views and calls
 * startPlayback. startPlayback either starts the service with that audio or adopts the service's
 * static currentAudio, then registers two local broadcast receivers for progress and player
 * events. User seeks on progressBar go back to the service as local broadcasts on seekIntent,
 * while repeat and record state is read from AudioPlayerService's static looping and recording
 * flags. The volume bar lives in an action-bar menu item and is kept in step with the music
 * stream's volume.
 */
package com.telretix.sikhworld.mediacenter;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import com.telretix.sikhworld.SeekBarListener;
import com.telretix.sikhworld.PlayerTask;
import com.telretix.sikhworld.VolumeObserver;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telretix.sikhworld.R;
import com.telretix.sikhworld.model.AudioTemplate;

import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class MediaPlayerActivity extends AppCompatActivity implements
        SeekBar.OnSeekBarChangeListener {

	public static final int FLAG_NONE = 0;

	{
		// receiver instance created without being kept or registered
		new MediaPlayerBroadcastReceiver(this, 0);
	}

	/**
	 * Receives the seekprogress local broadcast; registered in registerReceivers and removed by
	 * unregisterBroadcastReceiver.
	 */
	public final MediaPlayerBroadcastReceiver seekProgressReceiver=new MediaPlayerBroadcastReceiver(this,1);

	/**
	 * Receives the broadcastallaction local broadcast; removed by unregisterSeekReceiver.
	 */
	public final MediaPlayerBroadcastReceiver broadcastReceiver=new MediaPlayerBroadcastReceiver(this,2);

    /**
     * Attached to volumeBar once the options menu has been created.
     */
    public final SeekBarListener volumeChangeListener = new SeekBarListener(1,this);

	public TextView  bufferingText;
	public TextView recordMessage;
	public MenuItem volumeMenuItem;
	public ImageButton playButton;
	public ImageButton recordButton,dummyButton,
                repeatButton;
	public SeekBar progressBar;
	public SeekBar volumeBar;
	public TextView currentDurationLabel;
	public TextView totalDurationLabel;
	/**
	 * Built in onCreate and used both to start the service, with the audio under "audioobject",
	 * and to stop it.
	 */
	public Intent serviceIntent;
	public Intent loopIntent;
	public Intent recordIntent;
	/**
	 * One reusable intent: each user seek overwrites its message_seek_pos extra before it is sent.
	 */
	public Intent seekIntent;
	public ActionBar actionBar;
	public AudioTemplate currentAudio=null;
	public VolumeObserver settingsObserver;

	public AdView adView;

	/**
	 * Scans the running services for AudioPlayerService by class name. On recent Android versions
	 * getRunningServices reports only the caller's own services, which is all this check needs.
	 */
	public boolean isServiceRunning() {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			if (AudioPlayerService.class.getName().equals(
					service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * With currentAudio set, the service is restarted with it: stopAudioService runs first, and if
	 * the service had been running, PlayerTask 14 is posted one second later on this thread's
	 * looper instead of starting it here. With no audio from the intent, the screen attaches to
	 * whatever AudioPlayerService already holds. Errors are printed and the title is still set.
	 */
	public void startPlayback(){
		if (currentAudio != null) {
			serviceIntent.putExtra("audioobject", currentAudio);
			try {
				// Checked before stopAudioService, because after the stop the answer would no
				// longer show whether the service had been running.
				boolean isRunning = isServiceRunning();
				stopAudioService();
				if (isRunning) {
					Handler handler = new Handler();
					handler.postDelayed(new PlayerTask(14, this), 1000);
				} else {
					// From Android O the service is started as a foreground service; older
					// versions use plain startService.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						ContextCompat.startForegroundService(MediaPlayerActivity.this, serviceIntent);
					} else {
						startService(serviceIntent);
					}
					registerReceivers();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			// No audio came in the intent, so take the one the service holds; this may still be
			// null, in which case the title stays unchanged.
			currentAudio = AudioPlayerService.currentAudio;
			registerReceivers();
		}

		if (currentAudio != null) {
			actionBar.setTitle(currentAudio.Title );
			actionBar.setSubtitle(currentAudio.ParentTitle);
		}
	}

	/**
	 * An empty message hides the label and any other message shows it; message must not be null,
	 * because equals is called on it.
	 */
	public void setBufferingText(String message){
		bufferingText.setText(message);
		if(message.equals(""))
			bufferingText.setVisibility(View.GONE);
		else
			bufferingText.setVisibility(View.VISIBLE);
	}

	/**
	 * The icon and the recording message follow the service's static recording flag rather than
	 * local state; the toast appears only when showToast is true.
	 */
	public void updateRecordButton(boolean showToast) {
		if(AudioPlayerService.recording) {
			recordButton.setImageResource(R.drawable.player_stop);
			recordMessage.setVisibility(View.VISIBLE);
			if(showToast)
				Toast.makeText(getApplicationContext(),"Recording is ON",Toast.LENGTH_SHORT).show();
		}
		else	 {
			recordButton.setImageResource(R.drawable.player_record);
			recordMessage.setVisibility(View.GONE);
			if(showToast)
				Toast.makeText(getApplicationContext(),"Recording is OFF",Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Same pattern for AudioPlayerService.looping; onCreate calls it with false, so no toast
	 * appears at startup.
	 */
	public void updateRepeatButton(boolean showToast) {
		if(AudioPlayerService.looping) {
			repeatButton.setImageResource(R.drawable.btn_repeat_focused);
			if(showToast)
				Toast.makeText(getApplicationContext(),"Repeat is ON",Toast.LENGTH_SHORT).show();
		}
		else
		{
			repeatButton.setImageResource(R.drawable.btn_repeat);
			if(showToast)
				Toast.makeText(getApplicationContext(),"Repeat is OFF",Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Each receiver is unregistered just before it is registered, so repeated calls never leave
	 * one registered twice with LocalBroadcastManager. Also resets the play button to pause and
	 * shows the record button when currentAudio.IsLiveKirtan is true.
	 */
	public void registerReceivers(){
		unregisterBroadcastReceiver();
        LocalBroadcastManager.getInstance(MediaPlayerActivity.this).registerReceiver(
                seekProgressReceiver,
                new IntentFilter("com.telretix.sikhworld.mediacenter.seekprogress"));
		unregisterSeekReceiver();
        LocalBroadcastManager.getInstance(MediaPlayerActivity.this).registerReceiver(
                broadcastReceiver,
                new IntentFilter("com.telretix.sikhworld.mediacenter.broadcastallaction"));
        playButton.setImageResource(R.drawable.btn_pause);
		if(currentAudio==null)
        	currentAudio=AudioPlayerService.currentAudio;
		if(currentAudio!=null &&currentAudio.IsLiveKirtan) {
            recordButton.setVisibility(View.VISIBLE);
            dummyButton.setVisibility(View.GONE);
        }
	}

	/**
	 * Removes both receivers and then stops the service; any exception is printed and ignored.
	 */
	public void stopAudioService() {
		try {
			unregisterBroadcastReceiver();
			unregisterSeekReceiver();
			stopService(serviceIntent);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	/**
	 * Removes broadcastReceiver, the broadcastallaction one; failures are ignored.
	 */
	public void unregisterSeekReceiver() {
		try {
			LocalBroadcastManager.getInstance(MediaPlayerActivity.this).unregisterReceiver(broadcastReceiver);
		} catch (Exception ex) {

		}
	}

	/**
	 * Removes seekProgressReceiver; failures are ignored.
	 */
	public void unregisterBroadcastReceiver() {
		try {
			LocalBroadcastManager.getInstance(MediaPlayerActivity.this).unregisterReceiver(seekProgressReceiver);

		} catch (Exception ex) {

		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

    /**
     * Copies the music stream's current and maximum volume into volumeBar. volumeBar is null until
     * onCreateOptionsMenu runs, so a call from onResume before the menu exists leaves the bar
     * untouched.
     */
    public synchronized void syncVolumeBar(){
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if(volumeBar != null)
            volumeBar.setProgress(volume);
        if(volumeBar !=null)
            volumeBar.setMax(maxVolume);

    }



	@Override
	public void onBackPressed() {
		// Back is handled like Up, using the parent activity declared for this screen. It is also
		// taken when this screen is the task root, since there is then no parent below it to
		// return to.
		Intent upIntent =  NavUtils.getParentActivityIntent(this);
		if (NavUtils.shouldUpRecreateTask(this, upIntent) ||
				isTaskRoot()) {
			// This activity is NOT part of this app's task,
			// so create a new task when navigating up, with a synthesized back stack.
			TaskStackBuilder parentTaskBuilder = TaskStackBuilder.create(this);
			// Add all of this activity's parents to the back stack and then go up
			parentTaskBuilder.addNextIntentWithParentStack(upIntent);
			parentTaskBuilder.startActivities();
		} else {
			// This activity is part of this app's task, so set the parent's task.
			NavUtils.navigateUpTo(this, upIntent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // The action bar is set up before setContentView; getSupportActionBar must return non-null
        // here or this line throws.
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		// let the volume buttons control the music stream
        setVolumeControlStream(AudioManager.STREAM_MUSIC);


		// Getting intent data
		Intent i = getIntent();

		// Get audio object from intent
		currentAudio = (AudioTemplate) i
				.getSerializableExtra("audioobject");
		boolean hukumnama = i.getBooleanExtra("is_hukumnama",false);
		if (currentAudio != null) {
            // New audio from the intent always starts with repeat off in the service's shared
            // flag.
            AudioPlayerService.looping = false;
			actionBar.setTitle(currentAudio.Title );
		}


		setContentView(R.layout.activity_media_player);
		LinearLayout l=(LinearLayout)findViewById(R.id.song_header_bg);
		// All player buttons
		progressBar = (SeekBar)findViewById(R.id.songProgressBar);
		repeatButton = (ImageButton) findViewById(R.id.btnRepeat);
		recordButton = (ImageButton) findViewById(R.id.btnRecord);
		dummyButton = (ImageButton) findViewById(R.id.btnDummy);
		// The record button replaces the dummy placeholder only for audio whose IsLiveKirtan is
		// true; registerReceivers repeats this for audio taken from the service.
		if(currentAudio!=null &&currentAudio.IsLiveKirtan) {
			recordButton.setVisibility(View.VISIBLE);
			dummyButton.setVisibility(View.GONE);
		}
		progressBar.setOnSeekBarChangeListener(this);
		playButton = (ImageButton) findViewById(R.id.btnPlay);

		bufferingText = (TextView) findViewById(R.id.bufferingText);
		recordMessage = (TextView) findViewById(R.id.recordMessage);

		seekIntent=new Intent("com.telretix.sikhworld.mediacenter.sendseekbar");
		loopIntent=new Intent("com.telretix.sikhworld.mediacenter.looping");
		recordIntent=new Intent("com.telretix.sikhworld.mediacenter.recording");
		currentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
		totalDurationLabel = (TextView) findViewById(R.id.songTotalDurationLabel);

		playButton.setImageResource(R.drawable.btn_pause);


		// Must exist before startPlayback, which puts the audio on it and starts or stops the
		// service with it.
		serviceIntent = new Intent(this, AudioPlayerService.class);


		startPlayback();


        ImageView imgView = (ImageView)findViewById(R.id.imageAdvert);
        settingsObserver = new VolumeObserver(this, new Handler());
        // Notified of every Settings.System change. It is unregistered in onStop and registered
        // again in onRestart, so it is active only while the screen is started.
        getApplicationContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, settingsObserver);
		/**
		 * Play button click event plays a song and changes button to pause image
		 * pauses a song and changes button to play image
		 * */
        findViewById(R.id.btnPlay).setOnClickListener(new MediaPlayerControlListener(MediaPlayerActivity.this, 0));
        // Changing Button Image to repeat because the audio can repeat
        updateRepeatButton(false);

		// Repeat button click Listener
		// functionality present in service
		repeatButton.setOnClickListener(new MediaPlayerControlListener(this, 1));
        updateRecordButton(false);

		recordButton.setOnClickListener(new MediaPlayerControlListener(MediaPlayerActivity.this, 2));

		// Ads load only when the intent does not set HideAdvertisement; otherwise adView stays
		// null.
		boolean isFreeUser = i.getBooleanExtra("HideAdvertisement",false);
		if(!isFreeUser) {
			adView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.audioplayer_actionbar, menu);
        // volumeBar is found inside the menu item's action view, so it exists only from this point
        // on.
        volumeMenuItem = menu.findItem(R.id.menu_volume);
		View v=volumeMenuItem.getActionView();
		volumeBar=(SeekBar)v.findViewById(R.id.volume_bar);
        volumeBar.setOnSeekBarChangeListener(volumeChangeListener);
  	    volumeMenuItem.setOnActionExpandListener(new PlayerTask(10));
        return true;
	}

	/**
	 * When user starts moving the progress handler
	 * */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only the receivers are removed; the service is not stopped, so playback outlives this
		// screen.
		unregisterBroadcastReceiver();
		unregisterSeekReceiver();
	}

	@Override
	public void onProgressChanged(SeekBar arg0, int progress, boolean fromUser) {
		// Only user drags are sent; programmatic setProgress calls arrive with fromUser false and
		// send nothing.
		if (fromUser) {
			setBufferingText("Seeking...");
            seekIntent.putExtra("message_seek_pos",arg0.getProgress());
            LocalBroadcastManager.getInstance(this).sendBroadcast(seekIntent);
        }
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			case R.id.action_back:
				Intent mediaCenterMainIntent = new Intent(getApplicationContext(),MediaCenterTabbedActivity.class);
				// CLEAR_TOP with SINGLE_TOP brings back an existing MediaCenterTabbedActivity and
				// closes what is above it, instead of stacking a new one; this screen then
				// finishes.
				mediaCenterMainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(mediaCenterMainIntent);
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Assumes the menu has at least one item, because getItem(0) throws otherwise. The first
		// item is hidden every time the menu is prepared.
		MenuItem shareAppItem = menu.getItem(0);
		shareAppItem.setVisible(false);
        // Refreshed each time the menu is prepared, so the volume bar shows the current volume.
        syncVolumeBar();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        syncVolumeBar();
    }

	@Override
	public void onRestart() {
		super.onRestart();
		// Pairs with the unregister in onStop; the registration in onCreate covers the first
		// start.
		getApplicationContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, settingsObserver);
	}

	@Override
	public void onStop() {
		super.onStop();
		getApplicationContext().getContentResolver().unregisterContentObserver(settingsObserver);
	}

}
