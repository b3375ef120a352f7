/*
 * Runnable that reposts itself to broadcast progress from an AudioPlayerService. Mode 0 sends
 * position and duration every 100 ms on mainHandler. Any other mode sends a seconds counter every
 * 1000 ms on progressHandler. Any exception inside either branch is swallowed before the repost
 * happens, which ends that loop.
 */
package com.telretix.sikhworld.mediacenter;

import android.media.MediaPlayer;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class ProgressTicker implements Runnable {
    public final int mode;
    public final AudioPlayerService service;

    public ProgressTicker(AudioPlayerService n, int m) {
	mode=m;
	service=n;
    }

    @Override
    public final void run(){
	switch (mode) {
	case 0:
	int currentPos = 0;
	int total = 0;
	AudioPlayerService s=service;
	try {
		// When the player is null or not playing, both values stay 0.
		if (s.mediaPlayer != null && s.isPlayerPlaying()) {
			currentPos = s.mediaPlayer.getCurrentPosition();
			total = s.mediaPlayer.getDuration();
			
		}
		
		// The tick is reposted only while the position is above 0, so the loop stops once playback
		// stops or sits at the very start.
		if (currentPos > 0) {
		s.seekProgressIntent.putExtra("media_current_position", String.valueOf(currentPos));
		s.seekProgressIntent.putExtra("media_total_duration", String.valueOf(total));
		LocalBroadcastManager.getInstance(s.getApplicationContext()).sendBroadcast(s.seekProgressIntent);
		s.mainHandler.postDelayed(this,100);
		}
		
	} catch (Exception localException) {}
	break;
	default:
	AudioPlayerService ns=service;
	try {
	MediaPlayer player=ns.mediaPlayer;
		if (player != null) {
			if (ns.isPlayerPlaying()) {
				// Counts one per tick only while playing, so with the 1000 ms repost it counts
				// seconds of playback and freezes during pauses.
				ns.lastPosition = ns.lastPosition + 1;
			}
		}

		ns.broadcastIntent.putExtra("message", "message_recording_duration");
		ns.broadcastIntent.putExtra("message_recording_duration", "" + ns.lastPosition);
		LocalBroadcastManager.getInstance(ns.getApplicationContext()).sendBroadcast(ns.broadcastIntent);
		// This repost is unconditional, so the loop runs until progressHandler's callbacks are
		// removed.
		ns.progressHandler.postDelayed(this, 1000);
		} catch (Exception e) {}
		break;
	}
    }
}
