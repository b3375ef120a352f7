/*
 * A media3 MediaSessionService that builds one ExoPlayer in onCreate and wraps it in a
 * MediaSession, which onGetSession hands to every controller. The static requestAudioFocus takes
 * focus, using an AudioFocusRequest from API 26 and the listener call below that.
 * abandonAudioFocus releases focus and is called from both onTaskRemoved and onDestroy. The custom
 * layout, built in the constructor, is pushed to the session at creation and again by
 * updateCustomLayout.
 */
package com.telretix.sikhworld.mediacenter;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.session.MediaSession;
import androidx.media3.session.MediaSessionService;

import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.wrapper.ProxyCallback;

/**
 * Media session service that owns one ExoPlayer and one MediaSession. It also holds a Wi-Fi
 * lock and a wake lock from onCreate until onDestroy releases them.
 */
public class PlaybackService extends MediaSessionService {
    /**
     * The same listener instance serves the request and the abandon call. The pre-26
     * abandonAudioFocus matches focus holders by listener, so a different instance would leave
     * focus held.
     */
    public final PlaybackAudioFocusListener audioFocusListener;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Holds one entry per CommandButtonType value, mapped through ServiceEntryFunction in enum
     * declaration order.
     */
    public final List customLayout;
    public final int seekBackIncrementMs = 5_000;
    public boolean resumeOnFocusGain = false;
    /**
     * Stays null until requestAudioFocus runs on API 26 or later, which is why abandonAudioFocus
     * checks it before use.
     */
    public AudioFocusRequest focusRequest = null;
    public WifiManager.WifiLock wifiLock;
    public PowerManager.WakeLock wakeLock;
    public Long lastPositionMs = 0L;
    public MediaSession mediaSession = null;
    public ExoPlayer player = null;
    public final ProxyCallback sessionCallback;
    public final int seekForwardIncrementMs = 5_000;
    /**
     * Uses media usage with music content; this is the only place these attributes feed in,
     * through the API 26 focus request.
     */
    public final AudioAttributes audioAttributes= new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
    /**
     * Assigned in onCreate. requestAudioFocus and abandonAudioFocus dereference it, so neither may
     * run before onCreate.
     */
    public AudioManager audioManager;

    public static void logMessage(String str){
        Log.i("com.telretix.sikhworld", "SERVICE " + str );
    }

    public PlaybackService() {
        customLayout= Arrays.stream(CommandButtonType.values()).map(new ServiceEntryFunction()).collect(Collectors.toList());
        audioFocusListener=new PlaybackAudioFocusListener(this);
        // The session callback is given to MediaSession.Builder in onCreate.
        sessionCallback = new ProxyCallback(19, this);
    }

    /**
     * This static helper takes the service explicitly and needs its audioManager to be set
     * already.
     */
    public static void requestAudioFocus(PlaybackService service) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // AUDIOFOCUS_GAIN asks for focus of unknown length. The request is stored so
            // abandonAudioFocus can release that same object.
            service.focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(service.audioAttributes)
                    .setOnAudioFocusChangeListener(service.audioFocusListener)
                    .build();
            service.audioManager.requestAudioFocus(service.focusRequest);
        } else {
            service.audioManager.requestAudioFocus(service.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    @Override
    public final boolean isPlaybackOngoing() {
        return super.isPlaybackOngoing();
    }

    /**
     * Sends the custom layout to the session again, so controllers show the buttons for the
     * current item.
     */
    public static void updateCustomLayout(PlaybackService service) {
        if (service.mediaSession != null) {
            // ImmutableList.copyOf snapshots the list, so later changes to customLayout reach
            // controllers only through another call.
            service.mediaSession.setCustomLayout(ImmutableList.copyOf(service.customLayout));
        }
    }

    @Override
    public final MediaSession onGetSession(MediaSession.ControllerInfo controllerInfo) {
        // Every controller gets this one session. It is null before onCreate and after onDestroy.
        return mediaSession;
    }

    @Override
    public final void onTaskRemoved(Intent intent) {
        logMessage("onTaskRemoved");
        super.onTaskRemoved(intent);
        // player is set in onCreate, so this relies on onCreate having run. Playback is paused
        // before the service stops itself.
        if (player.isPlaying()) {
            player.pause();
        }
        // stopSelf ends the service, after which onDestroy abandons focus a second time. That
        // repeat is harmless.
        stopSelf();
        abandonAudioFocus();
    }

    /**
     * From API 26, when music is active, the stored request is abandoned, but only if one was
     * built. Otherwise, and always below API 26, focus is dropped through the listener.
     */
    public final void abandonAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
             if (audioManager.isMusicActive()) {
                 if (focusRequest != null) {
                     audioManager.abandonAudioFocusRequest(focusRequest);
                 }
             } else {
                 audioManager.abandonAudioFocus(audioFocusListener);
             }
        } else {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    @Override
    public final void onDestroy() {
        logMessage("onDestroy");
        super.onDestroy();
        abandonAudioFocus();
        if (mediaSession != null) {
            // The session's player is the same ExoPlayer built in onCreate and is released before
            // the session.
            Player player1 = mediaSession.getPlayer();
            player1.release();

            mediaSession.getClass();
            // Any exception from release is ignored so the Wi-Fi and wake locks below are still
            // released.
            try {
                mediaSession.release();
            } catch (Exception ignored) {
            }
        }

        mediaSession = null;
        // The isHeld checks matter because releasing a lock that is not held throws. The wake
        // lock's 10-minute timeout may already have released it.
        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
        }

        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }

    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // The null guards build the player and session only once per instance.
        if (player == null) {
            ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(getApplicationContext());
            player = playerBuilder.build();
            MediaPlayerNewEventListener playerNewEventListener = new MediaPlayerNewEventListener(this, 1);
            player.addListener(playerNewEventListener);
        }

        if (mediaSession == null) {
            Context applicationContext = this.getApplicationContext();
            ExoPlayer player1 = player;
            MediaSession mediaSession1 = new MediaSession.Builder(applicationContext, player1).setCallback(sessionCallback).build();
            mediaSession = mediaSession1;
        }

        int i = Build.VERSION.SDK_INT;
        // From API 24 onward the layout is set here. Below that, controllers see no custom buttons
        // until updateCustomLayout runs.
        if (i >= Build.VERSION_CODES.N) {
            MediaSession session = mediaSession;
            session.setCustomLayout(ImmutableList.copyOf(customLayout));
        }

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "sikhworld");
        wifiLock.acquire();
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wake:sikhworld");
        // 10 * 60 * 1000 = 600,000 ms, so the wake lock lapses after 10 minutes even if playback
        // continues.
        wakeLock.acquire(10 * 60 * 1000L);
    }
}
