/*
 * Makes a new fragment for each slide, with the type picked by mode, and passes the slide's index
 * to it under "page". The page count comes from a static field on one of two activities.
 */
package com.telretix.sikhworld;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/** Slides: mode 0 Sawal Jawab pages, 1 writing pad, 2 alphabets, 3 vowels; argument "page". */
public class SlidePagerAdapter extends FragmentStatePagerAdapter {
    public final int mode;

    public SlidePagerAdapter(FragmentManager fm, int mode) {
        super(fm);
        this.mode = mode;
    }

    @Override
    public Fragment getItem(int position) {
        // Any mode other than 0, 1 or 2, including negative ones, gets a VowelPageFragment.
        Fragment fragment = mode == 0 ? new SawalJawabSlidePageFragment() : mode == 1 ? new SignaturePadFragment()
                : mode == 2 ? new AlphabetPageFragment() : new VowelPageFragment();
        Bundle args = new Bundle();
        args.putInt("page", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // Modes 1, 2 and 3 all share ScreenSlideActivity.slideCount.
        return mode == 0 ? SawalJawabSlideActivity.pageCount : ScreenSlideActivity.slideCount;
    }
}
