/*
 * List adapter for poem article titles shown large in the Gurmukhi font: it reuses the built-in
 * one-line layout and overrides only the text view's typeface, size, title and right-arrow
 * drawable.
 */
package com.telretix.sikhworld;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telretix.sikhworld.model.clsArticle;

import java.util.List;

public final class LargeTextArticleAdapter extends ArrayAdapter {

	public final PoemListCallback owner;

	public LargeTextArticleAdapter(PoemListCallback owner, Context context, List objects) {
		super(context, android.R.layout.simple_list_item_1, android.R.id.text1, objects);
	
		this.owner = owner;
	}	   

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
      super.getView(position, convertView, parent);
		
	  View listItem = super.getView(position, convertView, parent);
	  
	  TextView tv = (TextView) listItem.findViewById(android.R.id.text1);
	  // The font is shared through a static field of HindiArticlesFragment rather than being
	  // passed in.
	  tv.setTypeface(PoemListActivity.HindiArticlesFragment.gurmukhiFont);
	  // Titles come from owner.fragment.articles, so it must hold at least as many items as the
	  // adapter's own list.
	  tv.setText(((clsArticle) owner.fragment.articles.get(position)).title);
	  // setTextSize(float) uses scaled pixels, so 20 follows the user's font-size setting.
	  tv.setTextSize(20f);
	  tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rightarrow, 0);
      return listItem;
    }
}
