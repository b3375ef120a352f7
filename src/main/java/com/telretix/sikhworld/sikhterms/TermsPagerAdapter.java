/*
 * Supplies the two pages of SikhTermsHeaderActivity's pager. Page 0 is SikhTermsFragment and page
 * 1 is ShabadKoshFragment, with page titles matching each page for the action-bar tabs.
 */
package com.telretix.sikhworld.sikhterms;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;

public final class TermsPagerAdapter extends FragmentPagerAdapter {
    public TermsPagerAdapter(FragmentManager fragmentManager){
        super(fragmentManager);
    }

    /**
     * Fixed at two pages; getItem and getPageTitle handle positions 0 and 1.
     */
    @Override
    public final int getCount(){
        return 2;
    }

    @Override
    public final Fragment getItem(int page){
        Bundle args = null;

        // Each page gets a new fragment with a "term" argument. The fragments request headers with
        // their own fixed code, which equals the value given here.
        switch (page){
            case 0:
                args = new Bundle();
                args.putString("term", "1");
                Fragment termFragment = new SikhTermsHeaderActivity.SikhTermsFragment();
                termFragment.setArguments(args);
                return termFragment;
            // Any position other than 0 gives a Shabad Kosh page. Because getCount returns 2, only
            // position 1 reaches this branch.
            default:
                args = new Bundle();
                args.putString("term", "2");
                Fragment shabadKoshFragment = new SikhTermsHeaderActivity.ShabadKoshFragment();
                shabadKoshFragment.setArguments(args);
                return shabadKoshFragment;
        }
    }

    @Override
    public final CharSequence getPageTitle(int position) {

        switch (position){
            case 0:
                return "Sikh Terms";
            case 1:
                return "Shabad Kosh";
        }
        // Positions outside 0 and 1 have no title, so null is returned.
        return null;
    }
}
