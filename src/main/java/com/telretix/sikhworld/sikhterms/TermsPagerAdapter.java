package com.telretix.sikhworld.sikhterms;

import android.os.Bundle;

import androidx.fragment.app.g0_2;
import androidx.fragment.app.j0_2;
import androidx.fragment.app.q_2;

public final class TermsPagerAdapter extends j0_2 {
    public TermsPagerAdapter(g0_2 fragmentManager){
        super(fragmentManager);
    }

    /**
     * Fixed at two pages; l and d handle positions 0 and 1.
     */
    @Override
    public final int c(){
        return 2;
    }

    @Override
    public final q_2 l(int page){
        Bundle args = null;

        // Any page other than 0 gets the Shabad Kosh fragment.
        switch (page){
            case 0:
                args = new Bundle();
                args.putString("term", "1");
                q_2 termFragment = new SikhTermsHeaderActivity.SikhTermsFragment();
                termFragment.P(args);
                return termFragment;
            default:
                args = new Bundle();
                args.putString("term", "2");
                q_2 shabadKoshFragment = new SikhTermsHeaderActivity.ShabadKoshFragment();
                shabadKoshFragment.P(args);
                return shabadKoshFragment;
        }
    }

    @Override
    public final CharSequence d(int position) {

        switch (position){
            case 0:
                return "Sikh Terms";
            case 1:
                return "Shabad Kosh";
        }
        // Positions beyond 1 have no title.
        return null;
    }
}
