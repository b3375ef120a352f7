/*
 * Renders clsSakhi rows for BabyNamesActivity, taking each row's title, and sometimes its body,
 * from activity.names by position rather than from the adapter's own list. The two lists must
 * therefore match in size and order.
 */
package com.telretix.sikhworld;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telretix.sikhworld.model.clsSakhi;

import java.util.List;

public final class SakhiListAdapter extends ArrayAdapter<clsSakhi> {
    public final BabyNamesActivity activity;
    public final int textColor;

    public SakhiListAdapter(BabyNamesActivity callback, BabyNamesActivity context, int layout, List<clsSakhi> list, int color) {
        super(context, layout, android.R.id.text1, list);
        activity = callback;
        textColor = color;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        super.getView(position, convertView, parent);
        View view = super.getView(position, convertView, parent);
        TextView text1 = (TextView) view.findViewById(android.R.id.text1);
        text1.setText(((clsSakhi) activity.names.get(position)).getTitle());
        text1.setTextSize(18);
        // A parentId of 0 gives a title-only row with an article icon. Any other value also fills
        // text2 with the body in textColor and shows a share icon, so the layout must then contain
        // android.R.id.text2. parentId must be set before rows are drawn, because intValue on a
        // null Integer throws.
        if (activity.parentId.intValue() != 0) {
            TextView text2 = (TextView) view.findViewById(android.R.id.text2);
            text2.setText(((clsSakhi) activity.names.get(position)).getBody());
            text2.setTextColor(textColor);
            text1.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_share, 0);
        }
        else
            text1.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_article, 0);

        return view;
    }
}
