/*
 * Load-more button handler for English lectures: each click advances the fragment's page counter
 * and asks lectureApi.Gllghe for that page, with results delivered to the fragment's
 * lectureCallback.
 */
package com.telretix.sikhworld;

import android.view.View;

public final class EnglishLoadMoreListener implements View.OnClickListener {

	public final LectureListActivity.EnglishLecturesFragment owner;
	
	public EnglishLoadMoreListener(LectureListActivity.EnglishLecturesFragment owner) { super(); this.owner = owner; }

	@Override
	public void onClick(View v) {
		// Pre-increment, so a page of 1 becomes 2 and "2" is sent; the counter changes before the
		// request is made.
		LectureListActivity.EnglishLecturesFragment.lectureApi.Gllghe(++owner.page + "", "17", owner.lectureCallback);

	}

}
