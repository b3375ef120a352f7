/*
 * Binds a list of Favorite records to rows showing each one's channel title and language title,
 * inflating a row only when no recycled view is passed in.
 */
package com.telretix.sikhworld.mediacenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telretix.sikhworld.R;
import com.telretix.sikhworld.sqlite.model.Favorite;

import java.util.List;

public final class FavoriteAdapter extends BaseAdapter {
    /**
     * Must be set before the adapter is shown: getCount reads its size and getView casts each
     * element to Favorite.
     */
    public List favorites;
    /**
     * Static, so one inflater is shared by every instance; it must be set before getView is called
     * without a view to recycle.
     */
    public static LayoutInflater inflater;

    @Override
    public final int getCount() {
        return this.favorites.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself, not the Favorite, so callers read the favorites list
        // directly.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView == null ?
         FavoriteAdapter.inflater.inflate(R.layout.favorite_list_layout, null) : convertView;

        ((TextView) view.findViewById(R.id.channel_title)).setText(((Favorite) this.favorites.get(position)).channeltitle);
        ((TextView) view.findViewById(R.id.recent_language)).setText(((Favorite) this.favorites.get(position)).languagetitle);

        return view;
    }
}
