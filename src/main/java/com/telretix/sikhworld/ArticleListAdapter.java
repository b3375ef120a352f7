/*
 * Renders each article as a two-line row: the title in a shared typeface at size 20 with a forward
 * arrow at its right, and the subtitle in gray. Row text is read by position from the callback's
 * fragment lecture list, not from the list given to the adapter, so both lists must keep the same
 * order and length.
 */
package com.telretix.sikhworld;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telretix.sikhworld.model.clsArticle;

import java.util.List;

public final class ArticleListAdapter extends ArrayAdapter<clsArticle> {
    public final LectureListCallback3 callback;

    public ArticleListAdapter(LectureListCallback3 lectureListCallback3, @NonNull Context context, @NonNull List<clsArticle> lectureList) {
        // The base adapter binds each item's string form into text1; getView then replaces that
        // text.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, lectureList);
        callback = lectureListCallback3;
    }

    @NonNull
    @Override
    public final View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        super.getView(position, convertView, parent);
        View view = super.getView(position, convertView, parent);
        TextView text1 = view.findViewById(android.R.id.text1);
        text1.setTypeface(LectureListActivity.HindiLecturesFragment.typeface);
        TextView text2 = view.findViewById(android.R.id.text2);
        LectureListCallback3 lectureListCallback3 = callback;
        // A position beyond the fragment's lectures list throws IndexOutOfBoundsException here.
        text1.setText(((clsArticle) lectureListCallback3.fragment.lectures.get(position)).title);
        text1.setTextSize(20);
        text2.setText(((clsArticle) lectureListCallback3.fragment.lectures.get(position)).subtitle);
        text2.setTextColor(Color.GRAY);
        text1.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.forward, 0);
        return view;
    }
}
