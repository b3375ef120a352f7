/*
 * Each instance serves one kind, and its constructor fills only the fields that kind reads. run
 * switches on kind and casts owner to the matching host. Kinds 10 and 11 do blocking file or
 * network work and hand their results back through runOnUiThread. Kind 6 keeps itself going by
 * reposting to handler. Any kind not handled in the switch does nothing in run.
 */
package com.telretix.sikhworld;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.MenuItem;

import androidx.media3.session.MediaController;

import com.telretix.sikhworld.mediacenter.AesCipherFactory;
import com.telretix.sikhworld.mediacenter.MediaPlayerActivity;
import com.telretix.sikhworld.mediacenter.MediaPlayerActivityNew;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Small tasks of the players and the slide pager. As a Runnable: 1 the media controller is
 * connected, 4 the sound of a slide page, 6 the player's once-a-second refresh, 14 the delayed
 * start of the audio service; on a thread of their own, 10 decrypts a .sw recording to the cache
 * file and plays it, 11 follows a live stream's link to its current address for the video plugin
 * (both from ItemClickDispatcher). As a menu listener (10) the volume item opens and closes; as a
 * controller listener (4) it ignores every event.
 */
public final class PlayerTask implements Runnable, MenuItem.OnActionExpandListener, MediaController.Listener {
    /**
     * Picks the branch of run, so the constructor used must fill the fields that branch reads.
     */
    public final int kind;
    /**
     * Cast in run to ItemClickDispatcher (10, 11), MediaPlayerActivityNew (1, 6),
     * PageChangeListener (4) or MediaPlayerActivity (14).
     */
    public final Object owner;
    public Handler handler;
    public int page;
    public boolean flag;
    /**
     * For kind 10, path is the encrypted source file and name is passed on to playRecording.
     */
    public String name, path;
    public Object setting;
    public Intent intent;

    public PlayerTask(int kind) {
        this.kind = kind;
        this.owner = null;
    }

    public PlayerTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public PlayerTask(int kind, Object owner, boolean flag) {
        this(kind, owner);
        this.flag = flag;
    }

    public PlayerTask(int kind, Object owner, Handler handler) {
        this(kind, owner);
        this.handler = handler;
    }

    public PlayerTask(int kind, Object owner, int page) {
        this(kind, owner);
        this.page = page;
    }

    public PlayerTask(int kind, Object owner, String name, String path) {
        this(kind, owner);
        this.name = name;
        this.path = path;
    }

    /**
     * The kind 11 form, which takes kind as the last argument rather than the first. setting must
     * be a SettingEntry whose description holds the link.
     */
    public PlayerTask(Object owner, Object setting, Intent intent, int kind) {
        this(kind, owner);
        this.setting = setting;
        this.intent = intent;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 10: {
                final ActivityRecordedList host = (ActivityRecordedList) ((ItemClickDispatcher) owner).activity;
                final String played = ActivityRecordedList.getRecordedFilePath(host, true);
                // Both streams close when the try block ends, before the UI thread plays the
                // decrypted file.
                try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(played)) {
                    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                    cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AesCipherFactory.keyBytes, "AES"), new IvParameterSpec(AesCipherFactory.keyBytes));
                    InputStream plain = new CipherInputStream(in, cipher);
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks. read returns -1 at the end of the stream, which ends
                    // the loop.
                    for (int n; (n = plain.read(buffer)) > 0; ) out.write(buffer, 0, n);
                } catch (Exception e) {
                    host.runOnUiThread(() -> host.progressDialog.dismiss());
                    return;
                }
                host.runOnUiThread(() -> {
                    host.progressDialog.dismiss();
                    ActivityRecordedList.playRecording(host, name, played, true);
                });
                break;
            }
            case 11: {
                final ItemClickDispatcher dispatcher = (ItemClickDispatcher) owner;
                String url = ((SettingEntry) setting).description;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // Asking for the response code sends the request, so getURL afterwards reports
                    // the address after any redirects the connection followed.
                    conn.getResponseCode();
                    url = conn.getURL().toString();
                    conn.disconnect();
                } catch (Exception e) {
                }
                intent.putExtra("url", url);
                dispatcher.activity.runOnUiThread(() -> dispatcher.activity.startActivity(intent));
                break;
            }
            case 1: {
                MediaPlayerActivityNew activity = (MediaPlayerActivityNew) owner;
                try {
                    // get blocks until the controller connects. If it fails, playback updates are
                    // never started.
                    activity.mediaController = activity.controllerFuture.get();
                } catch (Exception e) {
                    return;
                }
                activity.startPlaybackUpdates();
                activity.handlePlayback(flag);
                break;
            }
            case 4: {
                // Page n plays raw sound a(n+1) when the app has it.
                ScreenSlideActivity activity = ((PageChangeListener) owner).activity;
                // getIdentifier returns 0 when no such raw resource exists. Page 0 looks for a1,
                // and page 2 for a3.
                int resId = activity.getResources().getIdentifier("raw/a" + (page + 1), null, activity.getPackageName());
                if (resId != 0 && activity.soundPool != null) {
                    activity.soundId = activity.soundPool.load(activity.getApplicationContext(), resId, 1);
                }
                break;
            }
            case 6: {
                MediaPlayerActivityNew activity = (MediaPlayerActivityNew) owner;
                // Returning here ends the refresh loop, because the task is not posted again.
                if (activity.isDestroyed() || activity.mediaController == null) return;
                activity.handlePlayback(false);
                // Reposts itself every second on handler, which must have been set through the
                // Handler constructor.
                handler.postDelayed(this, 1000);
                break;
            }
            case 14: {
                MediaPlayerActivity activity = (MediaPlayerActivity) owner;
                // On API 26 and later the service is started as a foreground service and must then
                // call startForeground within the platform's time limit.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    activity.startForegroundService(activity.serviceIntent);
                } else {
                    activity.startService(activity.serviceIntent);
                }
                activity.registerReceivers();
                break;
            }
        }
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem item) {
        // Returning true lets the volume item expand and, in the method below, collapse. Returning
        // false would block that change.
        return true;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        return true;
    }
}
