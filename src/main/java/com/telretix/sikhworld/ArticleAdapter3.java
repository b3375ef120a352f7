/*
 * Renders each article of the owning fragment as a one-line list row in the Gurbani typeface at
 * size 20, with a forward arrow drawable at the row's end. Titles are read from the fragment's
 * articles list through the callback, not from the adapter's own items.
 */
package com.telretix.sikhworld;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telretix.sikhworld.model.clsArticle;

import java.util.List;

public final class ArticleAdapter3 extends ArrayAdapter {
	public final ArticleCallback parent;
	public ArticleAdapter3(final ArticleCallback parent, final Context context, final List objects) {
		super(context, android.R.layout.simple_list_item_1, android.R.id.text1, objects);
		this.parent = parent;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		super.getView(position, convertView, parent);
		View view = super.getView(position, convertView, parent);
		TextView txt = (TextView) view.findViewById(android.R.id.text1);
		txt.setTypeface(ArticleListActivity.HindiArticlesFragment.gurbaniTypeface);
		// The bounds check keeps a position outside the fragment's list from throwing; such a row
		// keeps the text the superclass set from its own item.
		if (position > -1 && position <= this.parent.fragment.articles.size() - 1){
			txt.setText(((clsArticle) this.parent.fragment.articles.get(position)).title);
		}
		txt.setTextSize(20);
		txt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.forward, 0);
		return view;
	}
}
