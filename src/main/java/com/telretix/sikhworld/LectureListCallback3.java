package com.telretix.sikhworld;

import android.view.View;
import android.widget.Toast;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Loads lecture pages of 10 items for the Hindi tab.
 */
public final class LectureListCallback3 implements Callback {
    public ArticleListAdapter adapter;
    public final LectureListActivity.HindiLecturesFragment fragment;

    public LectureListCallback3(LectureListActivity.HindiLecturesFragment fragment) {
        this.fragment= fragment;
    }

    @Override
    public void success(Object o, Response response) {
        List lectures = (List) o;
        // a short page means there is nothing more to load
        if (lectures != null && lectures.size() != 10) {
            this.fragment.loadMoreButton.setVisibility(View.GONE);
        }
        // Later pages are appended to the existing list; with 10-item pages, pages 1 and 2 give 20
        // rows. A null response on a later page keeps the list.
        if (this.adapter != null && this.fragment.page > 1 && this.fragment.lectures != null) {
            if (lectures != null) {
                this.fragment.lectures.addAll(lectures);
            }
            this.adapter.notifyDataSetChanged();
            return;
        }
        // The first page, or any page before an adapter exists, replaces the list and builds a new
        // adapter; a null list leaves the old adapter in place.
        this.fragment.lectures = lectures;
        if (this.fragment.lectures != null) {
            this.adapter = new ArticleListAdapter(this, this.fragment.activity, this.fragment.lectures);
            this.fragment.setListAdapter(this.adapter);
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        Toast.makeText(fragment.activity, retrofitError.getMessage(), Toast.LENGTH_SHORT).show();
        fragment.page--; // the failed page is asked for again by the next Load More
    }
}
