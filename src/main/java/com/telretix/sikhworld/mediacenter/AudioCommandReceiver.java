/*
 * Routes commands to an AudioPlayerService in one of three ways, fixed by the mode given at
 * construction. Mode 0 seeks the playing player and broadcasts the new position. Mode 1 starts or
 * stops stream recording according to the static recording flag. Any other mode copies the static
 * looping flag onto the player. Each branch reads and writes the service's fields directly: its
 * handlers, shared intents, recording thread and lastPosition.
 */
package com.telretix.sikhworld.mediacenter;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telretix.sikhworld.R;

import tasks.StreamRecorderRunnable;

public final class AudioCommandReceiver extends BroadcastReceiver {
	
	public final AudioPlayerService service;
	public final int mode;
  
    public AudioCommandReceiver(AudioPlayerService n, int m) {
	  mode=m;
	  service=n;
    }
	
	@Override
	public final void onReceive(Context paramContext, Intent paramIntent){
		switch (mode){
			case 0: {
				// The seek target is in milliseconds. A missing extra gives 0, a seek to the
				// start, and the seek is applied only while the player is playing.
				int skipTime = paramIntent.getIntExtra("message_seek_pos", 0);
				AudioPlayerService service=this.service;
				if (service.isPlayerPlaying()){
					// Cancels the pending seekbar tick so a queued update cannot broadcast the old
					// position. It is not posted again in this branch.
					service.mainHandler.removeCallbacks(service.seekbarRunnable);
					service.mediaPlayer.seekTo(skipTime);
					int currentPosition;
					currentPosition = service.mediaPlayer.getCurrentPosition();
					// Position and duration go out as strings on the shared seekProgressIntent, so
					// any extras left from earlier sends are overwritten.
					service.seekProgressIntent.putExtra("media_current_position", String.valueOf(currentPosition));
					service.seekProgressIntent.putExtra("media_total_duration", String.valueOf(service.mediaPlayer.getDuration()));
					LocalBroadcastManager.getInstance(service.getApplicationContext()).sendBroadcast(service.seekProgressIntent);
				}
				break;
			}
			case 1: {
				NotificationManager localNotificationManager = null;
				// A true flag means recording should run. If nothing is playing, the flag is
				// cleared and a stop message is broadcast instead. Otherwise the seconds counter
				// is reset and positionRunnable first fires after 1000 ms.
				if(AudioPlayerService.recording){
					service.lastPosition = 0;
					if(!service.isPlayerPlaying()){
						AudioPlayerService.recording = false;
						service.broadcastIntent.putExtra("message","message_recording_stop");
						LocalBroadcastManager.getInstance(service.getApplicationContext()).sendBroadcast(service.broadcastIntent);
					}else {
						service.lastPosition = 0;
						service.resetProgress();
						service.progressHandler.postDelayed(service.positionRunnable, 1000);
						service.recordingThread = new Thread(new StreamRecorderRunnable(13,this), "Recorder Thread");
						service.recordingThread.start();
					}
				} else {
					// A false flag tears recording down: it interrupts any running thread, drops
					// the reference, and reposts notification 2014 with the default small icon.
					if (service.recordingThread!=null){
						service.recordingThread.interrupt();
					}
					service.recordingThread = null;
					service.resetProgress();
					service.notificationBuilder.setSmallIcon(R.drawable.notification_icon);
				
					localNotificationManager = (NotificationManager)service.getSystemService(Context.NOTIFICATION_SERVICE);
					localNotificationManager.notify(2014, service.notificationBuilder.build());
				}
				break;
			}
			default: {
				MediaPlayer player = this.service.mediaPlayer;
				// The player can be null here, so the looping flag is applied only when one
				// exists.
				if (player !=null) {
					player.setLooping(AudioPlayerService.looping);
				}
			}
			}
		}
}
