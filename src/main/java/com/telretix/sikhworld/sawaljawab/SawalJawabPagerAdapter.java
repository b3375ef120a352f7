/*
 * Supplies the category fragments and their tab titles to the ViewPager. Position 0 gives the
 * Hindi list and any other position the Gurmukhi list, each with a "term" argument of "1" or "2".
 * getCount limits the pager to two pages.
 */
package com.telretix.sikhworld.sawaljawab;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;

public final class SawalJawabPagerAdapter extends FragmentPagerAdapter {

    public SawalJawabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Two pages, so getItem and getPageTitle are only asked for positions 0 and 1.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        // Any position outside 0 to 2 falls through to null.
        switch (position) {
            case 0:
                return "Hindi";
            case 1:
                return "Gurmukhi";
            case 2:
                return "English";
        }
        return null;
    }

    /**
     * FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for the
     * position yet, so each call must return a new instance.
     */
    @Override
    public Fragment getItem(final int position) {

        Bundle args ;
        // Any position other than 0 yields the Gurmukhi fragment, so raising getCount without
        // changing this adds more Gurmukhi pages.
        if (position == 0) {
            args = new Bundle();
            args.putString("term", "1");
            Fragment hfragment = new SawalJawabHeaderActivity.HindiCategoriesFragment();
            hfragment.setArguments(args);
            return hfragment;
        } else {
            args = new Bundle();
            args.putString("term", "2");
            Fragment gfragment = new SawalJawabHeaderActivity.GurmukhiCategoriesFragment();
            gfragment.setArguments(args);
            return gfragment;
        }
    }

}
