/*
 * Feeds article titles into a one-line list for the gallery fragment reached through the callback
 * owner, adding a forward arrow at the end of each row.
 */
package com.telretix.sikhworld;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telretix.sikhworld.model.clsArticle;

import java.util.List;

public final class ArticleAdapter2 extends ArrayAdapter<clsArticle> {
    public final ArticleListFragmentCallback owner;

    public ArticleAdapter2(ArticleListFragmentCallback owner, Context context, List<clsArticle> objects) {
        super(context, android.R.layout.simple_list_item_1, android.R.id.text1, objects);
        this.owner = owner;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        super.getView(position, convertView, parent);
        View view = super.getView(position, convertView, parent);
        TextView textView = (TextView) view.findViewById(android.R.id.text1);

        // Titles are read from the fragment's own articles list. A position outside it, for
        // example 10 when the list holds 10, keeps the text the base adapter set.
        if (position > -1 && position <= owner.owner.articles.size() - 1) {
            textView.setText(((clsArticle) owner.owner.articles.get(position)).title);
        }

        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.forward, 0);

        return view;
    }
}
