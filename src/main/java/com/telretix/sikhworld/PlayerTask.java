package com.telretix.sikhworld;

import android.os.Build;
import android.os.Handler;
import android.view.MenuItem;

import androidx.media3.session.MediaController;

import com.telretix.sikhworld.mediacenter.MediaPlayerActivity;
import com.telretix.sikhworld.mediacenter.MediaPlayerActivityNew;

/**
 * Small tasks of the players and the slide pager. As a Runnable: 1 the media controller is
 * connected, 4 the sound of a slide page, 6 the player's once-a-second refresh, 14 the delayed
 * start of the audio service. As a menu listener (10) the volume item opens and closes; as a
 * controller listener (4) it ignores every event.
 */
public final class PlayerTask implements Runnable, MenuItem.OnActionExpandListener, MediaController.Listener {
    public final int kind;
    public final Object owner;
    public Handler handler;
    public int page;
    public boolean flag;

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

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                MediaPlayerActivityNew activity = (MediaPlayerActivityNew) owner;
                try {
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
                int resId = activity.getResources().getIdentifier("raw/a" + (page + 1), null, activity.getPackageName());
                if (resId != 0 && activity.soundPool != null) {
                    activity.soundId = activity.soundPool.load(activity.getApplicationContext(), resId, 1);
                }
                break;
            }
            case 6: {
                MediaPlayerActivityNew activity = (MediaPlayerActivityNew) owner;
                if (activity.isDestroyed() || activity.mediaController == null) return;
                activity.handlePlayback(false);
                handler.postDelayed(this, 1000);
                break;
            }
            case 14: {
                MediaPlayerActivity activity = (MediaPlayerActivity) owner;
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
        return true;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        return true;
    }
}
