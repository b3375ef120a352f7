/*
 * Supplies e-book pages to a ViewPager: each page is a zoomable image view loaded from the server,
 * with the page count, book id and image loader taken from EBookPinchZoomActivity's static fields.
 */
package com.telretix.sikhworld;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.telretix.sikhworld.common.CommonUtils;


public final class PageAdapter extends androidx.viewpager.widget.PagerAdapter {
    public Context hostContext;

    @Override
    public final void destroyItem(ViewGroup container, int i, Object obj) {
        container.removeView((View) obj);
    }

    @Override
    public final int getCount() {
        return EBookPinchZoomActivity.pageCount;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        TouchImageView iv = new TouchImageView(context);
        // Positions start at 0 but page numbers at 1, so position 0 requests
        // .../GetEBookPageImage/<bookId>/1. hostContext must be set before the first page is
        // built.
        String uri = ArticleUtils.toBaseUrl(CommonUtils.getPathToHeaven(this.hostContext, false)) + "GetEBookPageImage/"
                + EBookPinchZoomActivity.bookId + "/" + (position + 1);
        EBookPinchZoomActivity.imageLoader.displayImage(uri, iv, EBookPinchZoomActivity.displayOptions);
        container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return iv;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // The object returned by instantiateItem is the page view itself, so identity comparison
        // is enough.
        return view == obj;
    }
}
