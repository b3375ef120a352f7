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

public class RecentsFragment extends Fragment {
    public ListView listView;
    public List recentItems;
    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_recents, container, false);
        new AsyncWorkTask(2, this).execute(new String[0]);
        return this.rootView;
    }
}
