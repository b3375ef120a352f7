/*
 * Keeps one screen's navigation in step with its ViewPager, with kind choosing which screen target
 * is. For most kinds the newly selected page index becomes the selected navigation item of that
 * screen's action bar. Kind 3 only asks the slide activity to rebuild its options menu. Each
 * branch casts target to a fixed class, so kind and target must agree.
 */
package com.telretix.sikhworld;

import androidx.viewpager.widget.ViewPager;

import com.telretix.sikhworld.sawaljawab.SawalJawabHeaderActivity;
import com.telretix.sikhworld.sikhterms.SikhTermsHeaderActivity;

public final class ItemSelectListener extends ViewPager.SimpleOnPageChangeListener {
    public final int kind;
    public final Object target;

    public ItemSelectListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPageSelected(int i) {
        switch (this.kind) {
            case 0:
                ((ArticleListActivity) this.target).actionBar.setSelectedNavigationItem(i);
                return;
            case 1:
                ((LectureListActivity) this.target).actionBar.setSelectedNavigationItem(i);
                return;
            case 2:
                ((PoemListActivity) this.target).actionBar.setSelectedNavigationItem(i);
                return;
            // Here target is an ActivityRetrofitCallback whose activity must be a
            // SawalJawabSlideActivity, and the index i is not used.
            case 3:
                ((SawalJawabSlideActivity) ((ActivityRetrofitCallback) this.target).activity).invalidateOptionsMenu();
                return;
            case 4:
                ((SawalJawabHeaderActivity) this.target).actionBar.setSelectedNavigationItem(i);
                return;
            // Any kind outside 0 to 4 treats target as a SikhTermsHeaderActivity.
            default:
                ((SikhTermsHeaderActivity) this.target).actionBar.setSelectedNavigationItem(i);
        }
    }
}
