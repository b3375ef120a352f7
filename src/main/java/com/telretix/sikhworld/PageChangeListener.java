package com.telretix.sikhworld;

public final class PageChangeListener extends androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener {
    public final ScreenSlideActivity activity;
    public final int mode;

    public PageChangeListener(ScreenSlideActivity owner, int i2) {
        this.activity = owner;
        this.mode = i2;
    }

    /**
     * The activity is updated on every page change. The thread starts only when mode is not 3 and
     * i2 + 1 <= 35, that is, for page indexes 0 to 34.
     */
    @Override
    public final void onPageSelected(int i2) {
        this.activity.invalidateOptionsMenu();
        if (this.mode != 3 && i2 + 1 <= 35) {
            new Thread(new PlayerTask(4, this, i2)).start();
        }
    }
}
