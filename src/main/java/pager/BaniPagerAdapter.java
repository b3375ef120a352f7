/*
 * Creates a new BaniListFragment each time the pager asks for a page and keeps it in the field for
 * its position, so callers can reach the current list pages. Page titles come from
 * CommonUtils.languageNames at the same index.
 */
package pager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telretix.sikhworld.common.CommonUtils;

import ui.bani.BaniListFragment;

/**
 * The three language pages of BanisTabbedActivity: a BaniListFragment each, argument "Language"
 * 1 to 3.
 */
public final class BaniPagerAdapter extends FragmentPagerAdapter {
    public Fragment firstPage, secondPage, thirdPage;

    public BaniPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        BaniListFragment fragment = new BaniListFragment();
        Bundle args = new Bundle();
        // Positions 0, 1 and 2 become Language 1, 2 and 3. The pager asks only for these three
        // positions, because getCount returns 3.
        args.putInt("Language", position + 1);
        fragment.setArguments(args);
        if (position == 0) {
            firstPage = fragment;
        } else if (position == 1) {
            secondPage = fragment;
        } else {
            thirdPage = fragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return CommonUtils.languageNames[position];
    }
}
