/*
 * One BaseAdapter serving three screens, chosen by mode: 0 is a grid of SettingEntry tiles for
 * GridViewActivity, 1 a list of ItemTemplate titles for PersonalityListActivity, and 2 the same
 * list for GurdwaraListActivity. The fields extra and payload change type with mode, so each
 * getView branch casts them to what its constructor stored. In list modes an orientation of "2"
 * switches rows to a font loaded from assets the first time it is needed and reused by every later
 * row of that adapter.
 */
package com.telretix.sikhworld;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telretix.sikhworld.gurdwaras.GurdwaraListActivity;
import com.telretix.sikhworld.model.ItemTemplate;
import com.telretix.sikhworld.personalities.PersonalityListActivity;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public final class ItemListAdapter extends BaseAdapter {
    /**
     * 0 is grid, 1 is personality list; 2, or any other value, takes the gurdwara list branch.
     */
    public final int mode;

    public List items;
    // Picture names (String[]) in grid mode, orientation (String) in list modes
    public Serializable extra;
    public LayoutInflater personalityInflater = null;
    /**
     * Static, so each gurdwara adapter that is built replaces the inflater used by every gurdwara
     * adapter.
     */
    public static LayoutInflater gurdwaraInflater = null;
    public AppCompatActivity activity;

    /**
     * orientation is kept in extra; "2" selects the asset font layout in getView.
     */
    public ItemListAdapter(PersonalityListActivity a,
                           List items, String orientation) {
        this.mode = 1;
        this.extra = "1";
        activity = a;
        this.items = items;
        // Each personality adapter keeps the inflater of its own activity.
        this.personalityInflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.extra = orientation;
    }

    /**
     * pictures and mipmap must be parallel arrays: the name at index k pairs with the image
     * resource at index k.
     */
    public ItemListAdapter(GridViewActivity activity, List items, String[] pictures, int[] mipmap) {
        this.mode = 0;
        this.activity = activity;
        this.items = items;
        this.extra = pictures;
        this.payload = mipmap;
    }

    /**
     * Leaves items, activity and extra null, so setItems must supply items before the list asks
     * for a count.
     */
    public ItemListAdapter() {
        this.mode = 2;
    }

    public ItemListAdapter(List items, GurdwaraListActivity a, String orientation, String unused) {
        this.mode = 2;
        this.activity = a;
        this.items = items;
        this.extra = orientation;
        gurdwaraInflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setItems(List items) {
        this.items = items;
    }

    /**
     * Every mode returns items.size(), so items must not be null.
     */
    public int getCount() {
        switch (mode) {
            case 0:
            case 1:
            default:
                return items.size();
        }
    }

    // Image resource ids (int[]) in grid mode, cached Typeface in list modes
    public Object payload = null;

    /**
     * Grid mode returns a null item and id 0; the list modes return the position itself.
     */
    public Object getItem(int position) {
        switch (mode) {
            case 0:
                return null;
            case 1:
            default:
                return position;
        }
    }

    public long getItemId(int position) {
        switch (mode) {
            case 0:
                return 0;
            case 1:
            default:
                return position;
        }
    }

    public View getView(int position, View view, ViewGroup parent) {
        switch (mode) {
            case 0:
            {

                // The grid branch inflates a new tile on every call and does not reuse the
                // recycled view.
                LayoutInflater tView = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View gridView = new View(activity);

                gridView = tView.inflate(R.layout.grid_item_home, null);

                TextView textView = (TextView) gridView.findViewById(R.id.text1);
                SettingEntry pm = (SettingEntry) items.get(position);
                textView.setText(pm.name);
                ImageView imageView = (ImageView) gridView.findViewById(R.id.picture);
                // The tile's url is matched against the picture names. For example, a url equal to
                // the third name gives idx 2 and shows payload[2]; a url not in the names gives -1
                // and falls through to the remote load.
                int idx = Arrays.asList((String[]) extra).indexOf(pm.url);
                if (idx >= 0) {
                    imageView.setImageResource(((int[]) payload)[idx]);
                } else {
                    // Load the picture from its URL, cached for 72 hours
                    com.koushikdutta.urlimageviewhelper.UrlImageViewHelper.setUrlDrawable(imageView, pm.url, null, 1000 * 3600 * 72, null);
                }
                return gridView;
            }
            case 1: {


                // List rows reuse the recycled view when one is given, and only inflate a new row
                // otherwise.
                if (view == null)
                    view = personalityInflater.inflate(R.layout.list_layout, null);

                TextView text = (TextView) view.findViewById(R.id.list_text);

                text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_album, 0);
                text.setText(((ItemTemplate) items.get(position)).Title);
                // Only orientation "2" changes the row: the font is loaded once into payload, then
                // set with 30 px left and 20 px top padding and text size 20 sp.
                if (((String) extra).equals("2")) {
                    if (payload == null)
                        payload = Typeface.createFromAsset(((PersonalityListActivity) activity).getAssets(), "www/css/Gurblipi.ttf");
                    text.setTypeface((Typeface) payload);
                    text.setPadding(30, 20, 0, 0);
                    text.setTextSize(20);

                }
                return view;
            }
            default: {
                if (view == null)
                    view = gurdwaraInflater.inflate(R.layout.list_layout, null);

                TextView text = (TextView) view.findViewById(R.id.list_text);

                text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_album, 0);
                text.setText(((ItemTemplate) items.get(position)).Title);
                if (((String) extra).equals("2")) {
                    if (payload == null)
                        payload = Typeface.createFromAsset(((GurdwaraListActivity) activity).getAssets(), "www/css/Gurblipi.ttf");
                    text.setTypeface((Typeface) payload);
                    text.setPadding(30, 20, 0, 0);
                    text.setTextSize(20);

                }
                return view;
            }
        }
    }
}
