package com.telretix.sikhworld;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telretix.sikhworld.model.clsArticle;

import java.util.List;

/**
 * Row titles come from owner.fragment.articles at the same position, not from the adapter's own
 * list. Both lists must keep the same order and length.
 */
public final class ArticleListAdapter2 extends ArrayAdapter {
    public final PoemsCallback owner;

    @Override
    public final View getView(int position, View row, ViewGroup parent) {
        View view = super.getView(position, row, parent);
        TextView textView = view.findViewById(android.R.id.text1);
        textView.setText((((clsArticle)owner.fragment.articles.get(position)).title));
        // The float overload sets the size in scaled pixels.
        textView.setTextSize(20f);
        // drawable shown at the end of each row
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.forward , 0);
        return view;
    }

    public ArticleListAdapter2(final PoemsCallback callback, Context context, List paramList) {
        super(context,android.R.layout.simple_list_item_1, android.R.id.text1, paramList);
        this.owner = callback;
    }
}
