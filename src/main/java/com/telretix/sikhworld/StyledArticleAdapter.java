/*
 * Builds rows for the Gurmukhi gallery list, setting each title in the shared gurblipi typeface at
 * 20 sp with a forward arrow at the end.
 */
package com.telretix.sikhworld;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telretix.sikhworld.model.clsArticle;

import java.util.List;

public final class StyledArticleAdapter extends ArrayAdapter<clsArticle> {
    public final ArticleListActivityCallback owner;

    public StyledArticleAdapter(ArticleListActivityCallback owner, Context context, List<clsArticle> objects) {
        super(context, android.R.layout.simple_list_item_1, android.R.id.text1, objects);
        this.owner = owner;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        super.getView(position, convertView, parent);

        View view = super.getView(position, convertView, parent);

        TextView textView = (TextView) view.findViewById(android.R.id.text1);

        textView.setTypeface(ArticleListActivity.GurmukhiGalleryFragment.gurblipiTypeface);
        // There is no range check here. Positions come from the base adapter, whose list is the
        // same one the callback grows, so they stay inside it.
        textView.setText(((clsArticle) this.owner.owner.articles.get(position)).title);
        // setTextSize(float) takes its value in sp units.
        textView.setTextSize(20.0F);

        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.forward, 0);

        return view;
    }
}
