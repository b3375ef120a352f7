/*
 * When the QuickAction popup closes, sets the activity's textSize to 0 and re-applies the curl
 * view's current index. A zero size later makes FontSizeActionListener's save action do nothing.
 */
package com.telretix.sikhworld.sggs;

import net.londatiga.android.QuickAction;

public final class CurlDismissListener implements QuickAction.OnDismissListener {
    public final SggsCurlActivity activity;

    public CurlDismissListener(SggsCurlActivity sggsCurlActivityNew) {
        super();
        activity = sggsCurlActivityNew;
    }

    @Override
    public void onDismiss() {
        activity.textSize = 0;
        activity.curlView.setCurrentIndex(activity.curlView.getCurrentIndex());
    }
}
