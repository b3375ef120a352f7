/*
 * Shows articles in a plain one-line list, styling each row's title with the fragment's font, a
 * size of 20 and an article icon on the right. The constructor keeps the callback, and getView
 * reads its fragment's font and titles each time a row is drawn.
 */
package com.telretix.sikhworld;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telretix.sikhworld.model.clsArticle;

import java.util.List;

/**
 * Row titles come from holder.fragment.articles by position, not from the adapter's own list. Both
 * lists must keep the same size and order.
 */
public final class ArticleListAdapter3 extends ArrayAdapter<clsArticle> {
    public final PoemListCallback2 holder;

    public ArticleListAdapter3(PoemListCallback2 callback, Context context, List<clsArticle> articles) {
        super(context, android.R.layout.simple_list_item_1, android.R.id.text1, articles);
        holder = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        super.getView(position, convertView, parent);
        View view = super.getView(position, convertView, parent);
        TextView text1 = (TextView) view.findViewById(android.R.id.text1);
        text1.setTypeface(holder.fragment.gurblipiFont);
        text1.setText(((clsArticle) holder.fragment.articles.get(position)).title);
        // setTextSize(int) is in scaled pixels, so the 20 also follows the user's system font-size
        // setting.
        text1.setTextSize(20);
        text1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_article, 0);

        return view;
    }
}
