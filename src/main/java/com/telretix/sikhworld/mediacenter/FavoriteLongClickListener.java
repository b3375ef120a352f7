/*
 * Handles long presses on two lists. In mode 0 it saves the pressed audio link of an
 * AudioTitleFragment as a Favorite in SQLite and appends it to the favorites list on screen. In
 * any other mode it deletes the pressed Favorite of a FavoritesFragment, reached through an
 * AsyncWorkTask's target, from SQLite and from that list's adapter. Returning true consumes the
 * press.
 */
package com.telretix.sikhworld.mediacenter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.telretix.sikhworld.AsyncWorkTask;
import com.telretix.sikhworld.R;
import com.telretix.sikhworld.model.clsVideoLink;
import com.telretix.sikhworld.sqlite.SqliteHelper;
import com.telretix.sikhworld.sqlite.model.Favorite;

import java.util.Map;
import java.util.Set;

public final class FavoriteLongClickListener implements AdapterView.OnItemLongClickListener {
    public final int mode;
    public final Object owner;

    public FavoriteLongClickListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        boolean handled;
        Object source;
        switch (this.mode) {
            case 0:
                source = this.owner;

                // The list has header views, so shift the position to an index into the links
                position = position - AudioTitleFragment.listView.getHeaderViewsCount();
                // A press on a header view gives a negative index and is ignored without consuming
                // the press; with one header view, position 0 becomes -1.
                if (position < 0) {
                    return false;
                }
                // Header rows in the link list are not saved, and the press is left unconsumed.
                if (!((clsVideoLink) ((AudioTitleFragment) source).currentLinks.get(position)).getIsheader()) {

                    ScrollState el;
                    SqliteHelper db = new SqliteHelper(((AudioTitleFragment) source).hostActivity.getApplicationContext());

                    Favorite fav = new Favorite();

                    fav.channelid = ((clsVideoLink) ((AudioTitleFragment) source).currentLinks.get(position)).getId();
                    fav.channeltitle = ((clsVideoLink) ((AudioTitleFragment) source).currentLinks.get(position)).getDescription();
                    fav.languageid = 0;
                    fav.languagetitle = null;

                    // The language title is a breadcrumb of the saved scroll states' titles in the
                    // map's iteration order: titles "A" then "B" give "A -> B", and an empty map
                    // leaves it null.
                    for (Map.Entry eEntry : (Set<Map.Entry>) ((AudioTitleFragment) source).scrollStateByHeaderId.entrySet()) {
                        el = (ScrollState) eEntry.getValue();

                        if (fav.languagetitle == null) {
                            fav.languagetitle = el.title;
                        } else {
                            fav.languagetitle = fav.languagetitle + " -> " + el.title;
                        }
                    }

                    fav.url = ((clsVideoLink) ((AudioTitleFragment) source).currentLinks.get(position)).getVideourl();

                    // The record is written and the helper closed before the UI is touched, so the
                    // save happens even if the list update below fails.
                    db.addFavorite(fav);

                    db.close();

                    ListView favoriteList = ((ListView) ((AudioTitleFragment) source).hostActivity.findViewById(R.id.audio_favorite_list));

                    // If the favorites list is not in the host's layout, the record is still saved
                    // and the press consumed, but no toast appears.
                    if (favoriteList != null) {
                        FavoriteAdapter readhistory = (FavoriteAdapter) favoriteList.getAdapter();

                        // The list's adapter is cast to FavoriteAdapter, so that list must be
                        // bound to one.
                        readhistory.favorites.add(fav);

                        readhistory.notifyDataSetChanged();

                        Toast.makeText(((AudioTitleFragment) source).hostActivity, "Added to favourite" , Toast.LENGTH_SHORT).show();
                    }
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
            default:
                source = this.owner;

                // The position is used as is, with no header offset, and must index the fragment's
                // favorites list.
                Favorite favorite = (Favorite) ((FavoritesFragment)((AsyncWorkTask)source).target).favorites.get(position);

                SqliteHelper db = new SqliteHelper(((FavoritesFragment)((AsyncWorkTask)source).target).getActivity().getApplicationContext());

                db.deleteFavorite(favorite.channelid);

                FavoriteAdapter favAdapter = (FavoriteAdapter) ((FavoritesFragment)((AsyncWorkTask)source).target).favoriteList.getAdapter();

                Favorite dfav = (Favorite) ((FavoritesFragment)((AsyncWorkTask)source).target).favorites.get(position);

                if (dfav != null) {
                    // remove(Object) drops the first element equal to this record; the fragment's
                    // own list changes only if it is the same list the adapter holds.
                    favAdapter.favorites.remove(dfav);
                }

                favAdapter.notifyDataSetChanged();

                Toast.makeText(((FavoritesFragment)((AsyncWorkTask)source).target).getActivity(), "Removed from favourites" , Toast.LENGTH_SHORT).show();
                handled = true;
                return handled;
        }
    }
}
