package com.telretix.sikhworld;

public final class PageChangeListener extends androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener {
    public final ScreenSlideActivity activity;
    public final int mode;

    public PageChangeListener(ScreenSlideActivity owner, int mode) {
        this.activity = owner;
        this.mode = mode;
    }

    /**
     * The activity is updated on every page change. The thread starts only when mode is not 3 and
     * position + 1 <= 35, that is, for page indexes 0 to 34.
     */
    @Override
    public final void onPageSelected(int position) {
        this.activity.invalidateOptionsMenu();
        if (this.mode != 3 && position + 1 <= 35) {
            new Thread(new PlayerTask(4, this, position)).start();
        }
    }
}
