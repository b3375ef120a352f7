/*
 * Fills each row of a navigation drawer list with the name of one ApiConfig entry. getView reads
 * the items array and the inflater fields, not the array handed to the superclass constructor.
 */
package bani;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telretix.sikhworld.R;
import com.telretix.sikhworld.model.LanguageEnum;

import app.wrapper.ApiConfig;

/**
 * Rows of the BaniNavigationActivity drawer: the name of each part.
 */
public final class DrawerListAdapter extends ArrayAdapter<ApiConfig> {
    public Activity context;
    public ApiConfig[] items;
    public LanguageEnum language;
    public LayoutInflater inflater;

    public DrawerListAdapter(Activity context, int layout, ApiConfig[] items) {
        super(context, layout, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; a new one is inflated from the drawer row layout
        // without attaching it to the parent.
        View row = convertView != null ? convertView : inflater.inflate(R.layout.list_layout_drawer, parent, false);
        ((TextView) row.findViewById(R.id.text1)).setText(items[position].name);
        return row;
    }
}
