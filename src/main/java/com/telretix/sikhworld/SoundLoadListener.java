/*
 * Plays a sound as soon as a SoundPool reports that loading has finished, taking the sound id and
 * volume from a ScreenSlideActivity.
 */
package com.telretix.sikhworld;

import android.media.SoundPool;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final ScreenSlideActivity activity;
    public SoundLoadListener(ScreenSlideActivity screenSlideActivity) {
        this.activity = screenSlideActivity;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int n, int n2) {
        ScreenSlideActivity screenSlideActivity = this.activity;

        // Both channels use volumeRatio, with priority 1, loop 0 (play once) and rate 1.0 (normal
        // speed). soundId must already hold the id that load returned, since the sample id n and
        // the status n2 are not read.
        soundPool.play(screenSlideActivity.soundId, screenSlideActivity.volumeRatio, screenSlideActivity.volumeRatio, 1, 0, 1.0f);
    }
}
