/*
 * Shows a short toast reading "text" followed by the group position whenever a group header in a
 * BaniExpandableActivity list is clicked.
 */
package ui.bani;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.telretix.sikhworld.banis.BaniExpandableActivity;

public final class ActivityGroupClickListener
        implements ExpandableListView.OnGroupClickListener {
    public final BaniExpandableActivity activity;

    public ActivityGroupClickListener(BaniExpandableActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        Toast.makeText(activity.getApplicationContext(), "text" + groupPosition,
                Toast.LENGTH_SHORT).show();
        // Returning false leaves the click unhandled, so the ExpandableListView still expands or
        // collapses the group after the toast.
        return false;
    }

}
