/*
 * Group click listener that returns false for every group, so ExpandableListView applies its
 * default expand or collapse.
 */
package com.telretix.sikhworld;

import android.view.View;
import android.widget.ExpandableListView;

public final class NoOpGroupClickListener implements ExpandableListView.OnGroupClickListener {

    @Override
    public final boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        return false;
    }
}
