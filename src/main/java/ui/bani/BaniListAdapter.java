/*
 * Backs a ListView with the banis list, one BaniLabel per row, and reuses a recycled row when the
 * list supplies one. The static inflater and the banis field must be set before the list asks for
 * rows, because getCount and getView use them without checks.
 */
package ui.bani;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telretix.sikhworld.R;
import com.telretix.sikhworld.model.BaniLabel;

import java.util.ArrayList;

/**
 * Rows of BaniListFragment: the bani's title and, when it has audio, a play button.
 */
public final class BaniListAdapter extends BaseAdapter {
    public static LayoutInflater inflater;
    public Object holder;
    public FragmentActivity activity;
    public ArrayList banis;
    public int language;

    @Override
    public int getCount() {
        return banis.size();
    }

    @Override
    public Object getItem(int position) {
        return banis.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(R.layout.list_layout_bani, parent, false);
        BaniLabel bani = (BaniLabel) banis.get(position);
        ((TextView) row.findViewById(R.id.list_text)).setText(bani.Title);
        ImageButton play = row.findViewById(R.id.btn_play);
        // Both a null and an empty audioURL hide the button. Because rows are reused, visibility
        // and the click listener are set on every call rather than only when the button is shown.
        play.setVisibility(bani.audioURL == null || bani.audioURL.equals("") ? View.GONE : View.VISIBLE);
        play.setOnClickListener(new BaniPlayClickListener(this, position));
        return row;
    }
}
