package com.telretix.sikhworld.sawaljawab;

import android.os.Bundle;

import androidx.fragment.app.g0_2;
import androidx.fragment.app.j0_2;
import androidx.fragment.app.q_2;

public final class SawalJawabPagerAdapter extends j0_2 {

    public SawalJawabPagerAdapter(g0_2 fm) {
        super(fm);
    }

    @Override
    public int c() {
        // Two pages, so d is only asked for positions 0 and 1.
        return 2;
    }

    @Override
    public CharSequence d(final int position) {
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

    @Override
    public q_2 l(final int position) {

        Bundle args ;
        // Position 0 gives the Hindi fragment with term "1". Every other position gives the
        // Gurmukhi fragment with term "2".
        if (position == 0) {
            args = new Bundle();
            args.putString("term", "1");
            q_2 hfragment = new SawalJawabHeaderActivity.HindiCategoriesFragment();
            hfragment.P(args);
            return hfragment;
        } else {
            args = new Bundle();
            args.putString("term", "2");
            q_2 gfragment = new SawalJawabHeaderActivity.GurmukhiCategoriesFragment();
            gfragment.P(args);
            return gfragment;
        }
    }

}
