/*
 * Supplies the three poem tabs: English poems, Gurmukhi poetry and Hindi articles, created new for
 * positions 0, 1 and 2 with titles to match.
 */
package com.telretix.sikhworld;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class PoemPagerAdapter extends FragmentPagerAdapter {
	public PoemPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		if (position == 0) {
			return new PoemListActivity.EnglishPoemFragment();
		} else if (position == 1) {
			return new PoemListActivity.PoetryFragment();
		} else if (position == 2) {
			return new PoemListActivity.HindiArticlesFragment();
		} else
			return new PoemListActivity.ArticlesFragment();
	}

	@Override
	public int getCount() {
		// The pager asks only for positions 0 to 2, and getPageTitle returns null for any other
		// position.
		return 3;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		switch (position) {
		case 0:
			return "English";
		case 1:
			return "Gurmukhi";
		case 2:
			return "Hindi";

		}
		return null;
	}
}
