/*
 * Backs a three-tab pager of lecture lists; position picks both the tab title and the fragment,
 * and getCount must stay in step with both switches.
 */
package com.telretix.sikhworld;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class LectureTabsAdapter extends FragmentPagerAdapter {
    public LectureTabsAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "Gurmukhi";
            case 1:
                return "Hindi";
            case 2:
                return "English";
            default:
                return null;
        }
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position; any
        // position besides 0 and 1 gets the English list.
        if (position == 0) {
            return new LectureListActivity.GurmukhiLecturesFragment();
        } else if (position == 1) {
            return new LectureListActivity.HindiLecturesFragment();
        } else {
            return new LectureListActivity.EnglishLecturesFragment();
        }
    }
}
