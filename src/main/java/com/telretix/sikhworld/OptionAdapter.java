/*
 * Shows a list of text options, each with its own leading icon and a 5 dp gap between icon and
 * text.
 */
package com.telretix.sikhworld;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public final class OptionAdapter extends ArrayAdapter {
    public final ItemClickDispatcher host;
    public final int[] iconResIds;

    public OptionAdapter(ItemClickDispatcher ringtoneHost, Context context, String[] labels, int[] iconIds) {
        super(context, android.R.layout.simple_list_item_1, labels);
        this.host = ringtoneHost;
        this.iconResIds = iconIds;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        super.getView(position, convertView, parent);
        View view = super.getView(position, convertView, parent);
        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        // iconResIds is indexed by row position, so it needs at least as many entries as labels.
        textView.setCompoundDrawablesWithIntrinsicBounds(this.iconResIds[position], 0, 0, 0);
        // Converts 5 dp to pixels, rounding to nearest. At density 2.0 this gives 2.0*5 + 0.5 =
        // 10.5, cast to 10 px. host.activity must be a RingtoneActivity.
        textView.setCompoundDrawablePadding((int) ((((RingtoneActivity) this.host.activity).getResources().getDisplayMetrics().density * 5.0f) + 0.5f));
        return view;
    }
}
