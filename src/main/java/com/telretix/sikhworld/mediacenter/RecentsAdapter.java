package com.telretix.sikhworld.mediacenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telretix.sikhworld.R;
import com.telretix.sikhworld.sqlite.model.Recent;

import java.util.List;

public final class RecentsAdapter extends BaseAdapter {
    public List items;
    public static LayoutInflater inflater;

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView == null ? RecentsAdapter.inflater.inflate(R.layout.favorite_list_layout, null) : convertView;
        ((TextView) view.findViewById(R.id.channel_title)).setText(((Recent) this.items.get(position)).channeltitle);
        ((TextView) view.findViewById(R.id.recent_language)).setText(((Recent) this.items.get(position)).languagetitle);
        return view;
    }
}
