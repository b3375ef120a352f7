/*
 * Saved scroll position and title for one header's list; FavoriteLongClickListener joins the
 * titles into a breadcrumb.
 */
package com.telretix.sikhworld.mediacenter;

public final class ScrollState {
    public int firstVisiblePosition;
    public String title;
    public int topOffset;
}
