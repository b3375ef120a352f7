/*
 * Creates its three page fragments once, when the adapter is built, and hands out those same
 * instances. As a result, getPage(i) returns the same object that getItem(i) gave the pager. Tab
 * titles come from CommonUtils.tabNames by position.
 */
package wa;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.mediacenter.AudioTitleFragment;
import com.telretix.sikhworld.mediacenter.FavoritesFragment;
import com.telretix.sikhworld.mediacenter.RecentsFragment;

/**
 * The media center pages: audio titles, favourites and recents. getPage(int) returns the page kept
 * for that index.
 */
public class SectionPagerAdapter extends FragmentPagerAdapter {
    private final Fragment[] pages = {new AudioTitleFragment(), new FavoritesFragment(), new RecentsFragment()};

    public SectionPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public Fragment getPage(int position) {
        return pages[position];
    }

    @Override
    public Fragment getItem(int position) {
        return getPage(position);
    }

    @Override
    public int getCount() {
        // The count follows the array, so tabNames needs at least that many entries.
        return pages.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return CommonUtils.tabNames[position];
    }
}
