/*
 * Inflates the favorites screen and starts an AsyncWorkTask in mode 1 with this fragment as
 * target. favoriteList and favorites are not set here; FavoriteLongClickListener reads them
 * through that task's target.
 */
package com.telretix.sikhworld.mediacenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.telretix.sikhworld.AsyncWorkTask;
import com.telretix.sikhworld.R;

import java.util.List;

public class FavoritesFragment extends Fragment {
    public ListView favoriteList;
    public List favorites;
    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_favorites, container, false);

        try {
                // Any exception from starting the task is swallowed, so the view is returned even
                // if loading never starts.
                new AsyncWorkTask(1, this).execute(new String[0]);
        } catch (Exception ex0) {}

        return this.rootView;
    }
}
