/*
 * Shows lectures in a two-line list row: a Gurmukhi-font title, a grey subtitle and a trailing
 * menu icon.
 */
package com.telretix.sikhworld;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telretix.sikhworld.model.clsArticle;

import java.util.List;

public final class LectureListAdapter extends ArrayAdapter {
    public final LectureListCallback2 owner;

    public LectureListAdapter(LectureListCallback2 articleListOwner, Context context, List list) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, list);
        this.owner = articleListOwner;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        super.getView(position, convertView, parent);
        View view = super.getView(position, convertView, parent);
        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        // The typeface is a static field of the fragment, so it must be loaded before the list is
        // drawn.
        textView.setTypeface(LectureListActivity.GurmukhiLecturesFragment.typeface);
        TextView textView2 = (TextView) view.findViewById(android.R.id.text2);
        LectureListCallback2 articleListOwner = this.owner;
        // Title and subtitle come from owner.host.lectures at the same position rather than from
        // the adapter's own item. That list must therefore keep the same order and at least the
        // adapter's length.
        textView.setText(((clsArticle) articleListOwner.host.lectures.get(position)).title);
        textView.setTextSize(20.0f);
        textView2.setText(((clsArticle) articleListOwner.host.lectures.get(position)).subtitle);
        textView2.setTextColor(Color.GRAY);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_dehaze_black_24dp, 0);
        return view;
    }
}
