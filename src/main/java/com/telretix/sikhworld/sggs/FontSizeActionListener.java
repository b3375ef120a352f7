/*
 * Handles the font items of a QuickAction on SggsCurlActivity. Action 1 raises textSize by
 * pageStep and action 2 lowers it. Each first checks its limit (layoutSize or defaultTextSize),
 * shows a toast at the limit and otherwise re-applies the current curl index. Action 3 stores a
 * nonzero textSize in the "preference_int_text_size" int preference, clears pageLayout and returns
 * the curl view to index 0.
 */
package com.telretix.sikhworld.sggs;

import android.widget.Toast;

import app.version.ObjectWrapper;

import net.londatiga.android.QuickAction;

public final class FontSizeActionListener implements QuickAction.OnActionItemClickListener {
    public final SggsCurlActivity activity;

    public FontSizeActionListener(SggsCurlActivity sggsCurlActivityNew) {
        super();
        activity = sggsCurlActivityNew;
    }

    @Override
    public void onItemClick(QuickAction source, int pos, int actionId) {
        source.getActionItem(pos);

        if (actionId == 1) {
            // The limit is tested before adding, so with layoutSize 30, pageStep 4 and textSize 28
            // the size still rises to 32.
            if (activity.textSize >= activity.layoutSize) {
                Toast.makeText(activity.getApplicationContext(),
                        "Largest font already set.", Toast.LENGTH_SHORT)
                        .show();
            } else {
                activity.textSize += activity.pageStep;
                // Setting the same index again makes the curl view take the current index with the
                // new size.
                activity.curlView.setCurrentIndex(activity.curlView.getCurrentIndex());
            }
        } else if (actionId == 2) {
            if (activity.textSize <= activity.defaultTextSize) {
                Toast.makeText(activity.getApplicationContext(),
                        "Smallest font already set.", Toast.LENGTH_SHORT)
                        .show();
            } else {
                activity.textSize -= activity.pageStep;
                activity.curlView.setCurrentIndex(activity.curlView
                        .getCurrentIndex());
            }
        } else if (actionId == 3) {

            // A size of 0, which CurlDismissListener sets when the popup closes, skips the save
            // and the jump to index 0.
            if (activity.textSize != 0) {
                activity.pageLayout = null;
                activity.angLoader = new ObjectWrapper(15, activity);
                activity.angLoader
                        .putIntPref(
                                activity.textSize,
                                "preference_int_text_size");
                // The wrapper is made for this single preference write and then dropped from the
                // activity.
                activity.angLoader = null;

                activity.curlView.setCurrentIndex(0);
            }
        }
    }
}
