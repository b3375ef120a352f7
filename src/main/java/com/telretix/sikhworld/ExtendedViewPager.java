/*
 * A ViewPager that lets a zoomable TouchImageView pan before a horizontal drag turns the page.
 */
package com.telretix.sikhworld;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ExtendedViewPager extends ViewPager {
    public ExtendedViewPager(Context context) {
        super(context);
    }

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final boolean canScroll(View view, boolean checkV, int direction, int oldX, int newX) {
        // A drag of dx asks the image about -dx; if it can still pan that way, canScroll returns
        // true and the pager leaves the gesture to the image.
        if (view instanceof TouchImageView) {
            return ((TouchImageView) view).canScrollHorizontally(-direction);
        }
        return super.canScroll(view, checkV, direction, oldX, newX);
    }
}
