/*
 * Fills list rows from a list of HomeListItem, each row showing a title, a description and a
 * drawable resource. SikhGurusActivity gets the gurus row layout, and any other activity gets the
 * home layout. Recycled rows are reused as they are, so getView only rebinds the three child
 * views.
 */
package com.telretix.sikhworld;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telretix.sikhworld.model.HomeListItem;

import java.util.ArrayList;

public final class HomeListAdapter extends BaseAdapter {

	/**
	 * Each adapter keeps the inflater of its own activity.
	 */
	public LayoutInflater inflater = null;
	public final AppCompatActivity activity;
	public final ArrayList items;

        public HomeListAdapter(final AppCompatActivity activity, final ArrayList items) {
		this.activity = activity;
                this.items = items;
		inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	/**
	 * Returns the position itself rather than the HomeListItem at that position.
	 */
	@Override
	public final Object getItem(final int position) {
		return position;
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, final View convertView, ViewGroup parent) {
		View vi = convertView;
		// The layout is chosen only when a row is inflated, and the binding below expects text1,
		// text2 and picture in either layout.
		if (convertView == null) {
			// equals compares exact classes, so a subclass of SikhGurusActivity would get the home
			// layout.
			if (this.activity.getClass().equals(SikhGurusActivity.class)) {
				vi = inflater.inflate(R.layout.listitem_gurus, null);
			} else {
				vi = inflater.inflate(R.layout.listitem_home, null);
			}
		}
		((TextView) vi.findViewById(R.id.text1)).setText(((HomeListItem) this.items.get(position)).Title);
		((TextView) vi.findViewById(R.id.text2)).setText(((HomeListItem) this.items.get(position)).Description);
		((ImageView) vi.findViewById(R.id.picture)).setImageResource(((HomeListItem) this.items.get(position)).Drawable);
		return vi;
	}
}
