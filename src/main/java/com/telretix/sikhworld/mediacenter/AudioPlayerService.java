/*
 * Plays one audio URL in a foreground service and reports its state to the app through local
 * broadcasts. onCreate builds the MediaPlayer, takes Wi-Fi and partial wake locks and asks for
 * audio focus. onStartCommand then does one of three things: it pauses, it resumes, or it
 * registers the three command receivers, posts the notification and calls prepareAsync. After
 * prepareAsync, onPrepared starts playback and the seekbar ticker. Every status message goes out
 * on the one reused broadcastIntent under its "message" extra. recordStream copies a source stream
 * byte by byte into an encrypted file while the static volatile recording flag stays set, and
 * stopRecording and onDestroy clear that flag and close sourceStream to end the copy.
 */
package com.telretix.sikhworld.mediacenter;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;

/**
 * This service handles the background audio playing including buffering, looping
 * and receiving broadcast commands.
 */
public class AudioPlayerService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnBufferingUpdateListener, AudioManager.OnAudioFocusChangeListener {
    /**
     * Static, so these flags outlive a single service instance and can be read by the recording
     * thread. recording must already be true when recordStream is entered, or its copy loop never
     * runs. paused is set only by a pause command, and it makes the next start command resume
     * instead of reloading.
     */
    public static volatile boolean recording = false, paused = false;
    public MediaPlayer mediaPlayer;
    public WifiManager.WifiLock wifiLock; //wifi lock to allow wifi network to stay on during streaming
    /**
     * Both handlers are bound to the looper of the thread that constructs the service. mainHandler
     * runs seekbarRunnable, and resetProgress removes positionRunnable from progressHandler.
     */
    public final Handler mainHandler = new Handler();
    public final Handler progressHandler = new Handler();
    /**
     * broadcastIntent is created once in onCreate and reused for every broadcast. Each send
     * overwrites the "message" extra, and other extras, such as the buffering position, stay on
     * the intent for later sends.
     */
    public Intent seekProgressIntent, broadcastIntent;
    public AudioManager audioManager = null;
    public PowerManager.WakeLock wakeLock;
    public NotificationCompat.Builder notificationBuilder;
    /**
     * Static, so the last track given in an "audioobject" extra is kept for later start commands
     * that carry none.
     */
    public static AudioTemplate currentAudio = null;
    /**
     * Applied to the player each time it is started in onPrepared or onSeekComplete.
     */
    public static boolean looping = false;
    /**
     * Two ProgressTicker instances built with different mode numbers. onPrepared and
     * onSeekComplete schedule this one on mainHandler.
     */
    public final ProgressTicker seekbarRunnable = new ProgressTicker(this, 0);
    /**
     * Cleared back to 0 by resetProgress.
     */
    public long lastPosition = 0;

    public final ProgressTicker positionRunnable = new ProgressTicker(this, 1);
    //This receiver responds to broadcasts from the Activity
    public AudioCommandReceiver controlReceiver = new AudioCommandReceiver(this, 0);
    /**
     * Interrupted by stopRecording and onDestroy. The copy itself happens in recordStream.
     */
    public Thread recordingThread = null;
    public AudioCommandReceiver recordingReceiver = new AudioCommandReceiver(this, 1);
    /**
     * The stream that a recording reads from; closing it is how stopRecording and onDestroy
     * unblock a pending read.
     */
    public InputStream sourceStream;
    /**
     * Opened by recordStream and set back to null once the recording file is closed.
     */
    public FileOutputStream recordingStream = null;
    /**
     * Each receiver is registered in onStartCommand: controlReceiver for the sendseekbar action,
     * commandReceiver for looping and recordingReceiver for recording. onDestroy unregisters all
     * three and nulls them.
     */
    public AudioCommandReceiver commandReceiver = new AudioCommandReceiver(this, 2);

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;

    }

    /**
     * Returns only when recording is false, the source ends, or a read or write fails. Each byte
     * goes through the cipher from AesCipherFactory into a new file in the SikhWorldAudio folder
     * under the storage path.
     */
    public static void recordStream(AudioPlayerService obj, InputStream inputStream) {
        Cipher c = null;
        try {
            // If createCipher throws, the exception is only printed and c stays null.
            c = AesCipherFactory.createCipher();
        } catch (Exception e) {
            e.printStackTrace();
        }
        File f;
        String filepath = CommonUtils.getStoragePath();
        f = new File(filepath, "SikhWorldAudio");

        // mkdirs creates the folder and any missing parents; its result is not checked.
        if (!f.exists())
            f.mkdirs();
        // A leftover record.mp3 in the storage root is removed before each new recording.
        File f3 = new File(filepath, "record.mp3");
        if (f3.exists()) {
            f3.delete();
        }
        // The pattern gives fourteen digits, from year down to second, followed by the literal
        // ".sw", so each file is named by its start time.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss'.sw'");
        String formattedDate = df.format(new Date());
        String fname = f.getAbsolutePath() + "/" + formattedDate;
        try {
            obj.recordingStream = new FileOutputStream(fname);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // If the file cannot be opened, the source is closed and recordingStream stays null,
            // so the copy loop below is skipped.
            try { inputStream.close(); } catch (IOException closeEx) { closeEx.printStackTrace(); }
        }
        // The cipher stream wraps the file stream, so closing it first writes the final encrypted
        // block before the file stream is closed below.
        CipherOutputStream cipherOutputStream = new CipherOutputStream(obj.recordingStream, c);
        int data = 0;
        if (obj.recordingStream != null) {
            // recording is re-read on every pass because it is volatile, so clearing it from
            // another thread ends the loop after the current byte.
            while (recording) {
                try {
                    // A read error, such as the one a closed source stream produces, is treated
                    // like end of stream.
                    data = inputStream.read();
                } catch (IOException e) {
                    e.printStackTrace();
                    data = -1;
                }
                try {
                    if ((data != -1) && (obj.recordingStream != null)) {
                        cipherOutputStream.write(data);
                    } else {
                        // End of data also clears the shared flag, so other code sees the
                        // recording as finished.
                        recording = false;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    recording = false;
                }
            }
            // Errors from closing the cipher stream are ignored, so the file and source below are
            // still closed.
            try {
                cipherOutputStream.flush();
                cipherOutputStream.close();
            } catch (Exception e) {

            }

            try {
                obj.recordingStream.flush();
                obj.recordingStream.close();
                obj.recordingStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Once the file is finished, the saved position is cleared and positionRunnable is
            // stopped.
            obj.resetProgress();
        }
    }

    /**
     * Sends the generic error message. onError and the setup failures in onStartCommand report
     * through here.
     */
    public void broadcastError() {
        // Broadcast this error message to be shown to the user
        broadcastIntent.putExtra("message", "message_error_occured");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
    }

    /**
     * isPlaying can throw IllegalStateException in some player states, so a released or broken
     * player counts as not playing instead of failing the caller.
     */
    public boolean isPlayerPlaying() {
        boolean isPlaying = false;
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying())
                    isPlaying = true;
            } catch (Exception ignored) {
            }
        }
        return isPlaying;
    }

    /**
     * Only positionRunnable is removed here. seekbarRunnable lives on mainHandler and is removed
     * separately in onDestroy.
     */
    public void resetProgress() {
        //disable and reset current progress
        lastPosition = 0;
        try {

            if (positionRunnable != null) {
                progressHandler.removeCallbacks(positionRunnable);
            }

        } catch (Exception ignored) {
        }

    }

    public void broadcastBufferingStarted() {
        // Broadcast that buffering is in progress
        broadcastIntent.putExtra("message", "message_buffering_started");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
    }

    /**
     * Does nothing unless a recording is running. Closing the source stream makes a read blocked
     * in recordStream fail, so the copy loop can see the cleared flag and exit; recordStream then
     * closes the cipher stream before the file, so the last block is written.
     */
    public void stopRecording() {
        if (!recording) {
            return;
        }
        recording = false;
        try {
            if (sourceStream != null) {
                sourceStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (recordingThread != null)
            recordingThread.interrupt();

    }

    @Override
    public void onAudioFocusChange(int i) {
        //Invoked when the audio focus of the system is updated.
        switch (i) {

            // A transient loss and a permanent loss are handled the same way: both tell the
            // activity and stop the service, so even a short interruption ends playback. Gains and
            // ducking are ignored.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                broadcastIntent.putExtra("message", "message_focus_lost");
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
                this.stopSelf();
                break;

            case AudioManager.AUDIOFOCUS_LOSS:
                broadcastIntent.putExtra("message", "message_focus_lost");
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
                this.stopSelf();
                break;
        }

    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // called when buffering is in progress. It get status of buffering

        if (percent > 0) {
            if (isPlayerPlaying()) {
                broadcastIntent.putExtra("message", "message_secondry_buffering_update");
                // Sent only while playing and after some data has arrived. The value is the
                // buffered position in milliseconds. Example: duration 250000 and percent 40 give
                // 250000 / 100 = 2500, then 2500 * 40 = 100000. The integer division drops the
                // last two digits of the duration before the multiply.
                broadcastIntent.putExtra("message_secondry_buffering_update", "" + Math.round((mp.getDuration() / 100) * percent));
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {


        // The player is stopped, reset and released only if it still reports playing. In either
        // case stopSelf leads to onDestroy, which does the remaining cleanup.
        if (isPlayerPlaying()) {
            recording = false;
            this.mediaPlayer.stop();
            this.mediaPlayer.reset();
            this.mediaPlayer.release();
        }
        this.stopSelf();
    }

    @Override
    public void onCreate() {
        //Initial Setup
        //Create the mediaplayer objects and set the listeners
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnInfoListener(this);
        // reset leaves the new player idle, so setDataSource can be called later in
        // onStartCommand.
        mediaPlayer.reset();
        // Set Wifi Lock to prevent wifi from going into sleep mode
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The Wi-Fi lock and the wake lock below are taken once per service instance. onDestroy
        // releases them, but only if they are still held.
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "sikhworld");
        wifiLock.acquire();

        seekProgressIntent = new Intent("com.telretix.sikhworld.mediacenter.seekprogress");
        broadcastIntent = new Intent("com.telretix.sikhworld.mediacenter.broadcastallaction");
        // Setting the package limits the status broadcasts to this app.
        broadcastIntent.setPackage(this.getApplicationContext().getPackageName());

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The player holds its own partial wake lock while playing, in addition to the
        // service-wide wakeLock taken below.
        mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        PowerManager pw = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pw.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wake:sikhworld");
        wakeLock.acquire();
        //Request audio focus for music playback
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // paused is static, so it is cleared here. That way the next service instance does not
        // take the resume path in onStartCommand.
        paused = false;
        // Clearing the flag and closing the source unblocks the recording thread, so its copy loop
        // can exit.
        if (recording) {
            recording = false;
            // recordStream closes the file after the cipher stream.
            try {
                if (sourceStream != null) {
                    sourceStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (wifiLock != null)
            if (wifiLock.isHeld()) wifiLock.release();
        if (wakeLock != null)
            if (wakeLock.isHeld()) wakeLock.release();
        if (audioManager != null) {
            // Gives back the focus requested in onCreate.
            audioManager.abandonAudioFocus(this);
            audioManager = null;
        }

        if (mediaPlayer != null) {
            try {
                // Stop and reset apply only to a playing player, but release is attempted in every
                // case. An IllegalStateException is ignored so the rest of the teardown still
                // runs.
                if (isPlayerPlaying()) {
                    recording = false;
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                }
                mediaPlayer.release();
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer = null;
        }


        try {
            stopForeground(true);
            /*Remove the notification from the status bar */
            String ns = Context.NOTIFICATION_SERVICE;
            NotificationManager nMgr = (NotificationManager) getSystemService(ns);
            // 2014 is the same id passed to startForeground, so this removes the playback
            // notification.
            nMgr.cancel(2014);

        } catch (Exception ignored) {
        }


        try {

            // Removes seekbarRunnable here, and resetProgress removes positionRunnable, so neither
            // ticker runs after the service is gone.
            mainHandler.removeCallbacks(seekbarRunnable);
        } catch (Exception ignored) {
        }
        resetProgress();

        // Each receiver is unregistered in its own try block, so a failure on one does not skip
        // the others.
        try {
            if (controlReceiver != null)
                LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(controlReceiver);
            controlReceiver = null;
        } catch (Exception ignored) {
        }
        try {
            if (commandReceiver != null)
                LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(commandReceiver);
            commandReceiver = null;
        } catch (Exception ignored) {
        }
        try {
            if (recordingReceiver != null)
                LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(recordingReceiver);
            recordingReceiver = null;
        } catch (Exception ignored) {
        }

        try {
            // Lets the activity know the service has ended.
            broadcastIntent.putExtra("message", "service_destroyed");
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
        } catch (Exception ignored) {
        }

        //stop recording thread
        if (recordingThread != null) {
            recordingThread.interrupt();
        }

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        // Every case shows a toast and reports an error. Only MEDIA_ERROR_UNKNOWN sends its own
        // message, matching the toast's hint to press Play again.
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                Toast.makeText(this, "MEDIA ERROR NOT VALID FOR PROGRESSIVE PLAYBACK " + extra, Toast.LENGTH_SHORT).show();
                broadcastError();
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                Toast.makeText(this, "MEDIA ERROR SERVER DIED " + extra, Toast.LENGTH_SHORT).show();
                broadcastError();
                break;
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                Toast.makeText(this, "MEDIA ERROR - Please click on Play button to try playing again."
                        + extra, Toast.LENGTH_SHORT).show();
                broadcastIntent.putExtra("message", "message_unknown_error_occured");
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
                break;

            default:
                Toast.makeText(this, "Some error with what value " + what + " and extra value " + extra, Toast.LENGTH_SHORT).show();
                broadcastError();
                break;
        }

        // Returning false makes the player call onCompletion next, which stops the service.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Any recording in progress is ended before the prepared track starts.
        stopRecording();
        //Start progress timer
        mainHandler.removeCallbacks(seekbarRunnable);
        // Removing before posting leaves exactly one pending seekbar tick, first run 500 ms later,
        // even if prepare or seek completes more than once.
        mainHandler.postDelayed(seekbarRunnable, 500); // set time in milisecond

        broadcastIntent.putExtra("message", "message_buffering_end");

        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);

        // The static looping flag is applied at each start, so a change to it takes effect on the
        // next start.
        if (!isPlayerPlaying()) {
            this.mediaPlayer.setLooping(looping);
            this.mediaPlayer.start();
        }


    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // inform the seek bar.

        if (!isPlayerPlaying()) {
            if (!isPlayerPlaying()) {
                // A seek that lands while the player is not playing also restarts playback.
                mediaPlayer.setLooping(looping);
                mediaPlayer.start();
            }
        }
        mainHandler.removeCallbacks(seekbarRunnable);
        mainHandler.postDelayed(seekbarRunnable, 500); // set time in milisecond
        broadcastIntent.putExtra("message", "seek_completed");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
    }

    @Override

    public int onStartCommand(Intent intent, int f, int i) {
        // A new audio object replaces currentAudio; without one, the previous track is reused.
        if (intent != null && intent.getSerializableExtra("audioobject") != null) {
            currentAudio = (AudioTemplate) intent.getSerializableExtra("audioobject");
        }

        if (intent != null) {
            // Every non-null start command ends a running recording, including pause commands.
            stopRecording();

            String action = intent.getAction();

            String command = intent.getStringExtra("com.telretix.sikhworld.musicservicecommand");


            // Three forms count as pause: the "pause" command extra, the "togglepause" command
            // extra, or the pause action. togglepause only pauses and never resumes. Pausing a
            // player that is not playing changes nothing.
            if ("pause".equals(command) || "com.telretix.sikhworld.musicservicecommand.pause".equals(action) ||
                    "togglepause".equals(command)) {
                if (mediaPlayer != null) {

                    if (isPlayerPlaying()) {
                        mediaPlayer.pause();
                        paused = true;
                    }
                }
                // Returns early, so a pause never reaches the notification or loading code below.
                return START_STICKY_COMPATIBILITY;
            }
        }

        //assume command starts audio play if no specific command received
        if (currentAudio != null && currentAudio.url != null) {
            // A paused player is resumed in place, without re-registering receivers or rebuilding
            // the notification.
            if (mediaPlayer != null && paused) {
                paused = false;
                mediaPlayer.start();
                return START_STICKY;
            }

            // Unregistering first keeps a repeated start from registering the same receiver twice.
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(controlReceiver);
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(commandReceiver);
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(recordingReceiver);
            LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(controlReceiver,
                    new IntentFilter("com.telretix.sikhworld.mediacenter.sendseekbar"));
            LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(commandReceiver,
                    new IntentFilter("com.telretix.sikhworld.mediacenter.looping"));
            LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(recordingReceiver,
                    new IntentFilter("com.telretix.sikhworld.mediacenter.recording"));

            // create intent to launch when user clicks the notification text
            Intent resultIntent = new Intent(this, MediaPlayerActivity.class);
            resultIntent.setAction("ACTION_PAUSE");
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            stackBuilder.addNextIntent(resultIntent);
            // Android 12 and later require a mutability flag on PendingIntents, so FLAG_IMMUTABLE
            // is added there. FLAG_CANCEL_CURRENT replaces any earlier intent with this one.
            PendingIntent resultPendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    ? stackBuilder.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                    : stackBuilder.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The low-importance channel "3000" exists only on Android 8 and later. Creating
                // it again with the same id does not add a second channel.
                NotificationChannel channel = new NotificationChannel("3000", "Sikh World audio", NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(channel);
                notificationBuilder = new NotificationCompat.Builder(this, "3000");
            } else {
                notificationBuilder = new NotificationCompat.Builder(this, "3000");
            }
            // notification small icon
            notificationBuilder.setSmallIcon(R.drawable.notification_icon);
            // The notification is ongoing and not auto-cancelled, so the user cannot swipe it away
            // while the service runs.
            notificationBuilder.setOngoing(true);
            notificationBuilder.setAutoCancel(false);
            notificationBuilder.setContentTitle(currentAudio.Title);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            notificationBuilder.setContentText(currentAudio.ParentTitle);
            notificationBuilder.setContentIntent(resultPendingIntent);
            Notification notification = notificationBuilder.build();

            // Android 13 and later also get the media playback foreground type. onDestroy reuses
            // id 2014 to cancel the notification.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                startForeground(2014, notification);
            } else {
                startForeground(2014, notification, android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            }

            //Start Buffering
            if (!isPlayerPlaying()) {
                // Loading only happens when nothing is playing, so a start command for a new track
                // while another plays leaves the current one running. prepareAsync returns at
                // once; onPrepared starts playback later, and onError handles failures during
                // preparation.
                try {
                    broadcastBufferingStarted();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setDataSource(currentAudio.url);
                    mediaPlayer.prepareAsync();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    broadcastError();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    broadcastError();
                } catch (SecurityException e) {
                    e.printStackTrace();
                    broadcastError();
                } catch (IOException e) {
                    e.printStackTrace();
                    broadcastError();
                }
            }
        }   //ends on url = null check

        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand with a null intent. That call plays currentAudio if it is still set.
        return START_STICKY;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Returning false leaves info events unhandled.
        return false;
    }
}
