/*
 * Feeds rows to a list or grid, with mode choosing the row type. Mode 0 draws rows with the static
 * inflater, which no constructor here assigns, so callers must set it before such rows are drawn.
 * The activity constructor fixes mode 1 and stores its inflater in the static videoInflater,
 * shared by all instances. The int constructor leaves items and activity for the caller to assign.
 */
package com.telretix.sikhworld;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.telretix.sikhworld.model.ListTemplate;
import com.telretix.sikhworld.model.clsVideoLink;

import java.util.List;

/**
 * mode 0 shows ListTemplate rows through the static inflater, and mode 1 shows video links.
 * Any other mode is a grid of buttons, with activity holding the ssactivity.
 */
public final class TemplateListAdapter extends BaseAdapter {
    public final int mode;
    public List items;
    public Activity activity;
    public static LayoutInflater inflater;
    /**
     * Replaced each time a video adapter is built with a non-null activity; building one with a
     * null activity keeps the earlier inflater.
     */
    public static LayoutInflater videoInflater;
    public TemplateListAdapter(Activity a, List items) {
        this.mode = 1;
        this.items = items;
        if (a != null)
            videoInflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public TemplateListAdapter(int mode) {
        this.mode = mode;
    }

    /**
     * Mode 0 needs non-null items, mode 1 counts null as empty, and any other mode always reports
     * 41 cells, whatever items holds.
     */
    public int getCount() {
        switch (mode) {
            case 0:
                return items.size();
            case 1:
                List la = items;
                return la == null ? 0 : la.size();
            default:
                return 41;
        }
    }

    /**
     * Modes 0 and 1 return the position; any other mode returns null, and every mode but 0 and 1
     * has id 0.
     */
    public Object getItem(int position) {
        switch (mode) {
            case 0:
            case 1:
                return position;
        }
        return null;
    }

    public long getItemId(int position) {
        switch (mode) {
            case 0:
            case 1:
                return position;
            case 2:
                return 0;
        }
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        switch (mode) {
            case 0:
                ListTemplate rowItem = (ListTemplate) items.get(position);

                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.list_layout, null);
                }
                TextView text = (TextView) convertView.findViewById(R.id.list_text);
                text.setText(rowItem.Title);

                text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_album, 0);

                return convertView;
            // Video rows inflate a new view on each call. If videoInflater is null the recycled
            // view, possibly null, is returned unchanged. A position past the end of the list
            // gives a blank row.
            case 1:
                View view_Video = convertView;
                if (videoInflater != null) {
                    view_Video = videoInflater.inflate(R.layout.list_layout, null);

                    TextView text_row;
                    text_row = (TextView) view_Video.findViewById(R.id.list_text);
                    List lv = items;
                    if (lv != null) {
                        if (lv.size() > position) {
                            // Header entries get the album arrow and other entries get the video
                            // arrow.
                            if (((clsVideoLink) lv.get(position)).getIsheader())
                                text_row.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_album, 0);
                            else
                                text_row.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_video, 0);
                            text_row.setText(((clsVideoLink) lv.get(position)).getDescription());
                        }
                    }

                }
                return view_Video;
            default:
                Button view;

                // New cells are 30 by 30 pixel Buttons built on activity, so activity must be set;
                // a recycled view is assumed to be a Button.
                if (convertView == null) {
                    // if it's not recycled, initialize some attributes
                    view = new Button(activity);
                    view.setLayoutParams(new AbsListView.LayoutParams(30, 30));
                } else {
                    view = (Button) convertView;
                }

                return view;


        }
    }
}
