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
    public final boolean c(int direction, int oldX, int newX, View view, boolean checkV) {
        if (view instanceof TouchImageView) {
            return ((TouchImageView) view).canScrollHorizontally(-direction);
        }
        return super.c(direction, oldX, newX, view, checkV);
    }
}
