/*
 * Loads the next page of Gurmukhi lectures when clicked, through the fragment's static lectureApi
 * and its lectureCallback.
 */
package com.telretix.sikhworld;

import android.view.View;

public final  class GurmukhiLoadMoreListener implements View.OnClickListener {
    public final LectureListActivity.GurmukhiLecturesFragment fragment;

    public GurmukhiLoadMoreListener(LectureListActivity.GurmukhiLecturesFragment gurmukhiLecturesFragment) {
        this.fragment = gurmukhiLecturesFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        LectureListActivity.IRetroInterface iRetroInterface = LectureListActivity.GurmukhiLecturesFragment.lectureApi;
        StringBuilder sb = new StringBuilder();
        LectureListActivity.GurmukhiLecturesFragment gurmukhiLecturesFragment = this.fragment;
        // The fragment's page counter goes up before the request, so each click asks for the
        // following page. The number is sent as a decimal string alongside the fixed "13".
        int i = gurmukhiLecturesFragment.page + 1;
        gurmukhiLecturesFragment.page = i;
        sb.append(i);
        sb.append("");
        iRetroInterface.Gllghe(sb.toString(), "13", gurmukhiLecturesFragment.lectureCallback);
    }
}
