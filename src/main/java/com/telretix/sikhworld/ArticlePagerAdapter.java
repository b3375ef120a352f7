/*
 * Supplies the three article tabs, English, Gurmukhi and Hindi, creating a new fragment for each
 * page index along with its matching title.
 */
package com.telretix.sikhworld;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;

public final class ArticlePagerAdapter extends FragmentPagerAdapter{
	public ArticlePagerAdapter(final FragmentManager sfm) {
		super(sfm);
	}

	@Override
	public final int getCount() {
		return 3;
	}
	@Override
	public final CharSequence getPageTitle(int position) {
			switch (position) {
				case 0:
					return "English";
				case 1:
					return "Gurmukhi";
				case 2:
					return "Hindi";
			}
		// Positions outside 0 to 2 have no title.
		return null;
	}

	@Override
	public final Fragment getItem(int page) {
		if (page == 0) {
			return new ArticleListActivity.GalleryFragment();
		}
		if (page == 1) {
			return new ArticleListActivity.GurmukhiGalleryFragment();
		}
		if (page == 2) {
			return new ArticleListActivity.HindiArticlesFragment();
		}
		// Any other page index falls back to the English gallery fragment.
		return new ArticleListActivity.GalleryFragment();
	}
}
