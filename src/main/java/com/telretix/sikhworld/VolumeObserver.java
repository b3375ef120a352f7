package com.telretix.sikhworld;

import android.database.ContentObserver;
import android.os.Handler;

import com.telretix.sikhworld.mediacenter.MediaPlayerActivity;

/**
 * A change of the system settings (the volume among them) moves the player's volume bar.
 */
public final class VolumeObserver extends ContentObserver {
    public final MediaPlayerActivity activity;

    public VolumeObserver(MediaPlayerActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public final void onChange(boolean selfChange) {
        activity.syncVolumeBar();
    }
}
