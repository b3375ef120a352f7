// Stand-in for the QuickAction library's ActionItem (net.londatiga.android, not served).
package net.londatiga.android;

import android.graphics.drawable.Drawable;

public class ActionItem {
    final int actionId;
    final String title;
    final Drawable icon;
    boolean sticky;

    public ActionItem(int actionId, String title, Drawable icon) {
        this.actionId = actionId;
        this.title = title;
        this.icon = icon;
    }

    /** A sticky item leaves the popup open when clicked. */
    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }
}
