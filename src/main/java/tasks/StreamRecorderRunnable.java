/*
 * Reaches AudioPlayerService through the AudioCommandReceiver passed as owner, opens the current
 * audio's URL and hands the stream to recordStream. The opened stream is kept on the service as
 * sourceStream before recording starts.
 */
package tasks;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telretix.sikhworld.mediacenter.AudioCommandReceiver;
import com.telretix.sikhworld.mediacenter.AudioPlayerService;

import java.io.IOException;
import java.net.URL;

/**
 * Kind 13: the recorder thread of AudioPlayerService. It opens the current audio's URL and copies
 * it into an encrypted recording until recording stops.
 */
public final class StreamRecorderRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public StreamRecorderRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        // owner must be an AudioCommandReceiver, or this cast throws ClassCastException.
        AudioPlayerService service = ((AudioCommandReceiver) owner).service;
        try {
            service.sourceStream = new URL(AudioPlayerService.currentAudio.url).openStream();
            AudioPlayerService.recordStream(service, service.sourceStream);
        } catch (IOException e) {
            // When opening or copying fails, recording is switched off, progress is reset and a
            // message_recording_stop broadcast is sent, so listeners learn that recording ended.
            AudioPlayerService.recording = false;
            service.resetProgress();
            service.broadcastIntent.putExtra("message", "message_recording_stop");
            LocalBroadcastManager.getInstance(service.getApplicationContext()).sendBroadcast(service.broadcastIntent);
        }
    }
}
