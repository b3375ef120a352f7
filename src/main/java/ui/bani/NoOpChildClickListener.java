/*
 * Consumes every child click in an ExpandableListView without acting on it; returning true marks
 * the click as handled.
 */
package ui.bani;

import android.view.View;
import android.widget.ExpandableListView;

public final class NoOpChildClickListener implements ExpandableListView.OnChildClickListener {
    @Override
    public boolean onChildClick(ExpandableListView parent,
                                View v,
                                int groupPosition,
                                int childPosition,
                                long id) {
        return true;
    }
}
