/*
 * Binds one of several model lists into ListView rows; the mode fixed at construction chooses the
 * row layout, the data type and the font handling. The four-argument constructor stores the
 * activity, list and language code and fills the static inflaters that getView later uses. An
 * instance made with the one-argument constructor has no data or inflater and can only report zero
 * rows, in mode 1. getView reuses convertView when one is given and loads a Gurmukhi or
 * Hindi-script font from the app assets once per adapter, caching it in typeface.
 */
package com.telretix.sikhworld.sakhis;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telretix.sikhworld.R;
import com.telretix.sikhworld.model.clsSakhiHeader;
import com.telretix.sikhworld.model.clsSakhiTitle;
import com.telretix.sikhworld.model.clsSggsIndexHeader;

import java.util.List;

// mode selects the list layout: 0 sakhi headers, 1 sakhi titles, 2 and others index entries
public final class SakhiListAdapter extends BaseAdapter {


    public Activity activity;
    public List items;
    /**
     * The inflaters are static, so every adapter instance shares them and the most recent
     * four-argument construction replaces them. Mode 1 sets only titleInflater, and every other
     * mode sets the other three.
     */
    public static LayoutInflater headerInflater = null;
    public static LayoutInflater titleInflater = null;
    public static LayoutInflater indexInflater = null;
    public static LayoutInflater gurmukhiInflater = null;
    /**
     * Language code as a string; it must be non-null in every mode. Modes 0 and 1 compare it to
     * "2" and "3", while the other modes parse its first character as a digit.
     */
    public String language;
    public final int mode;
    /**
     * Created on first use and kept for the adapter's life; since language never changes within an
     * instance, one font serves every row.
     */
    public Typeface typeface;

    /**
     * Sets only the mode, leaving activity, items and language null, so getCount throws in every
     * mode except 1, and getView needs the four-argument form.
     */
    public SakhiListAdapter(int mode) {
        this.mode = mode;
    }

    public SakhiListAdapter(Activity a, List items, String language, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                activity = a;
                this.items = items;
                titleInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                this.language = language;
                break;
            default:
                activity = a;
                this.items = items;
                headerInflater = gurmukhiInflater = indexInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                this.language = language;
                break;
        }
    }

    @Override
    public int getCount() {
        // Only mode 1 tolerates a null list, counting it as 0 rows. The case 2 label after default
        // still matches mode 2 exactly, so default serves only modes other than 0, 1 and 2.
        switch (mode) {
            case 0:
                return items.size();
            case 1:
                return items != null ? items.size() : 0;
            default:
                return items.size();
            case 2:
                return items.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the list element, in every mode; code that needs the
        // model object must index items directly.
        switch (mode) {
            case 0:
                return position;
            case 1:
                return position;
            default:
                return position;
            case 2:
                return position;
        }
    }

    @Override
    public long getItemId(int position) {
        // The position is the id in every mode.
        switch (mode) {
            case 0:
                return position;
            case 1:
                return position;
            default:
                return position;
            case 2:
                return position;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi;
        switch (mode) {
            case 0:
                vi = convertView;
                // A recycled view is rebound in place, and only a missing one is inflated. The
                // inflate call has a null parent, so the layout's root layout parameters are not
                // applied.
                if (convertView == null)
                    vi = headerInflater.inflate(R.layout.list_layout_with_count, null);
                TextView title = (TextView) vi.findViewById(R.id.list_text);
                TextView tvCount = (TextView) vi.findViewById(R.id.list_text_number);
                tvCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.telretix.sikhworld.R.drawable.ic_action_unread, 0);
                List<clsSakhiHeader> headers = items;
                // The count is shown as text beside the unread icon; concatenating it with ""
                // turns the number into its string form.
                tvCount.setText("" + headers.get(position).getCount());
                title.setText(headers.get(position).getHeader());
                //Set the Typeface
                if (language.equals("2")) {
                    // Gurmukhi (code "2") switches to the Gurblipi asset font, sets the padding to
                    // 30 on the left, 20 on top and 0 on the right and bottom, and sets the size
                    // to 20 sp. Other codes keep the layout's font and padding.
                    if (typeface == null)
                        typeface = Typeface.createFromAsset(this.activity
                                .getAssets(), "www/css/Gurblipi.ttf");
                    title.setTypeface(typeface);
                    title.setPadding(30, 20, 0, 0);
                    title.setTextSize(20);
                }
                break;
            case 1:
                vi = convertView;
                if (convertView == null)
                    vi = titleInflater.inflate(R.layout.list_layout_autoheight, null);
                TextView txtTitle = (TextView) vi.findViewById(R.id.list_text);
                txtTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_unread, 0);
                List<clsSakhiTitle> sakhis = items;
                txtTitle.setText(sakhis.get(position).getTitle());
                //Set the Typeface
                if (language.equals("2") || language.equals("3")) {
                    // Code "2" loads Gurblipi and "3" loads GurbaniHindi, and the cached font
                    // means the first code seen decides it. Only the top and bottom padding change
                    // (to 2 and 0), so the layout's side padding is kept.
                    if (language.equals("2")) {
                        if (typeface == null)
                            typeface = Typeface.createFromAsset(this.activity
                                    .getAssets(), "www/css/Gurblipi.ttf");
                    } else if (language.equals("3")) {
                        if (typeface == null)
                            typeface = Typeface.createFromAsset(this.activity
                                    .getAssets(), "www/css/GurbaniHindi.ttf");
                    }
                    txtTitle.setTypeface(typeface);
                    txtTitle.setPadding(txtTitle.getPaddingLeft(), 2, txtTitle.getPaddingRight(), 0);
                    txtTitle.setTextSize(20);
                }
                break;
            default:
                vi = convertView;
                if (convertView == null)
                    vi = gurmukhiInflater.inflate(R.layout.list_layout_gurmukhi_wobutton, null);
                TextView txtContent = (TextView) vi.findViewById(R.id.list_text);
                clsSggsIndexHeader sthaan = (clsSggsIndexHeader) items.get(position);
                // The first character of the code picks the font: "1…" gives Gurblipi and "2…"
                // gives GurbaniHindi. Any other digit leaves typeface null, so the row keeps the
                // layout's font, and a non-digit first character throws NumberFormatException.
                int level = Integer.parseInt(language.substring(0, 1));
                if (typeface == null)
                    switch (level) {
                        case 1:
                            typeface = Typeface.createFromAsset(this.activity
                                    .getAssets(), "www/css/Gurblipi.ttf");
                            break;
                        case 2:
                            typeface = Typeface.createFromAsset(this.activity
                                    .getAssets(), "www/css/GurbaniHindi.ttf");
                            break;
                    }
                if (typeface != null)
                    txtContent.setTypeface(typeface);
                txtContent.setText(sthaan.getTitle());
                txtContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_unread, 0);
                break;
            // Mode 2 rows show a title plus a second text when the entry has a page number above
            // 0; otherwise they show only the title, in bold.
            case 2:
                // getPage must return non-null, because it is unboxed twice below.
                clsSggsIndexHeader indexHeader = (clsSggsIndexHeader) items.get(position);
                int fontIndex = Integer.parseInt(language.substring(0, 1));
                if (typeface == null)
                    switch (fontIndex) {
                        case 1:
                            typeface = Typeface.createFromAsset(this.activity
                                    .getAssets(), "www/css/Gurblipi.ttf");
                            break;
                        case 2:
                            typeface = Typeface.createFromAsset(this.activity
                                    .getAssets(), "www/css/GurbaniHindi.ttf");
                            break;
                    }
                vi = convertView;
                if (convertView == null)
                    vi = indexInflater.inflate(R.layout.list_layout_gurmukhi_two_text, null);
                TextView txtTitleOne = (TextView) vi.findViewById(R.id.list_text_one);
                TextView txtTitleTwo = (TextView) vi.findViewById(R.id.list_text_two);
                if (typeface != null) {
                    // Entries without a page number are shown in bold
                    if (indexHeader.getPage().intValue() > 0)
                        txtTitleOne.setTypeface(typeface, Typeface.NORMAL);
                    else
                        txtTitleOne.setTypeface(typeface, Typeface.BOLD);
                    txtTitleTwo.setTypeface(typeface);
                }
                // Line breaks are stripped from the title before it is displayed.
                txtTitleOne.setText(indexHeader.getTitle().replace("\n", ""));
                txtTitleTwo.setText(indexHeader.getText());
                // Worked case: page 12 shows the second text and the unread icon, while page 0
                // hides the second text (GONE, so it takes no space) and clears the icon. Both
                // branches set the visibility and the drawable, so a recycled row never keeps the
                // other state.
                if (indexHeader.getPage().intValue() > 0) {
                    txtTitleTwo.setVisibility(View.VISIBLE);
                    txtTitleOne.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_unread, 0);
                } else {
                    txtTitleOne.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    txtTitleTwo.setVisibility(View.GONE);
                }
                break;
        }
        return vi;
    }
}
