/*
 * Shows the lecture list in the platform's two-line list rows, with the title on top, a gray
 * subtitle under it and a next arrow at the right end. Row text is read from the fragment's
 * lectures list, which it reaches through the callback that builds this adapter and appends later
 * pages to that same list.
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

public final class ArticleAdapter extends ArrayAdapter {

	public final LectureListCallback parent;

	public ArticleAdapter(LectureListCallback parent, Context context, List articles) {
		super(context,
				android.R.layout.simple_list_item_2,
				android.R.id.text1, articles);
		this.parent = parent;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		super.getView(position, convertView, parent);
		View v = super.getView(position, convertView, parent);
		TextView tv1 = (TextView) v.findViewById(android.R.id.text1);
		TextView tv2 = (TextView) v.findViewById(android.R.id.text2);
		// Both lines come from the fragment's lectures list at this position, not from the
		// adapter's own item, so the two lists must stay the same object for rows to match.
		tv1.setText(((clsArticle) this.parent.fragment.lectures.get(position)).title);
		tv2.setText(((clsArticle) this.parent.fragment.lectures.get(position)).subtitle);

		tv2.setTextColor(Color.GRAY);
		tv1.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.ic_slide_next, 0);

		return v;
	}
}
