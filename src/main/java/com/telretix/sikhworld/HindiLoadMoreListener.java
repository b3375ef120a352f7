/*
 * Requests the next page of lectures for HindiLecturesFragment when the load-more view is tapped,
 * using the fragment's shared lectureApi with the fixed argument "16" and passing the fragment's
 * lectureCallback to receive the result.
 */
package com.telretix.sikhworld;

import android.view.View;

public final class HindiLoadMoreListener implements View.OnClickListener {

    public final LectureListActivity.HindiLecturesFragment host;

    public HindiLoadMoreListener(LectureListActivity.HindiLecturesFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        LectureListActivity.IRetroInterface api = LectureListActivity.HindiLecturesFragment.lectureApi;
        StringBuilder builder = new StringBuilder();
        LectureListActivity.HindiLecturesFragment host = this.host;
        // page is pre-incremented, so page 1 requests "2". It stays incremented whatever the
        // request returns.
        api.Gllghe(builder.append(++host.page).append("").toString(),  "16", host.lectureCallback);
    }
}
