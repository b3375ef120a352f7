/*
 * Relays ViewPager page changes to the action bar of one of two tabbed activities, chosen by
 * tabIndex: 0 means the activity is a MediaCenterTabbedActivity, anything else means a
 * BanisTabbedActivity. Selecting a page selects the action bar navigation item with the same
 * index. Scroll events are passed on only for index 0, and there they do nothing.
 */
package com.telretix.sikhworld.mediacenter;

import androidx.appcompat.app.AppCompatActivity;

import com.telretix.sikhworld.banis.BanisTabbedActivity;

public final class TabbedActivityListener implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {

    /**
     * Used only to choose which activity class the target is cast to; a mismatch throws
     * ClassCastException on page selection.
     */
    public final int tabIndex;
    public final AppCompatActivity activity;

    public TabbedActivityListener(AppCompatActivity activity, int firstTabIndex) {
        tabIndex = firstTabIndex;
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (tabIndex) {
            case 0:
                relayTabScrollEnd(state);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int state, float position, int positionOffsetPixels) {
        switch (tabIndex) {
            case 0:
                relayTabScrolled(state, position);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageSelected(int state) {
        switch (tabIndex) {
            case 0:
                relayTabSelected(state);
                break;
            default:
                relayTabReselected(state);
                break;
        }
    }

    private void relayTabSelected(int state) {
        ((MediaCenterTabbedActivity) activity).actionBar.setSelectedNavigationItem(
                state);
    }

    private void relayTabReselected(int state) {
        ((BanisTabbedActivity) activity).actionBar.setSelectedNavigationItem(
                state);
    }

    private void relayTabScrolled(int state, float position) {

    }

    private void relayTabScrollEnd(int state) {

    }
}
