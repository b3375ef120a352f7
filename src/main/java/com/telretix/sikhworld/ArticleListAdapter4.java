package com.telretix.sikhworld;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telretix.sikhworld.model.clsArticle;

import java.util.List;

/**
 * Lists article titles, with a right arrow at the end of each row.
 */
public final class ArticleListAdapter4 extends ArrayAdapter {
	
	public final ArticleListCallback owner;

	public ArticleListAdapter4(ArticleListCallback owner, Context context, List objects) {
		super(context, android.R.layout.simple_list_item_1, android.R.id.text1, objects);
		
		this.owner = owner;	
	}	   

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
      super.getView(position, convertView, parent);
		
	  View listItem = super.getView(position, convertView, parent);
	  
	  TextView tv = (TextView) listItem.findViewById(android.R.id.text1);
	  // The title comes from owner.fragment.articles, not from the list given to super, so that
	  // list must be at least as long. ArticleListCallback passes the same list.
	  tv.setText(((clsArticle) owner.fragment.articles.get(position)).title);
	  tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rightarrow, 0);
      return listItem;
    }
}
