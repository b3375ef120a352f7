/*
 * Retrofit callback for one page of Gurmukhi lectures, working with the fragment's page counter
 * and Load More button. A failure shows the error and steps page back by one. A success either
 * appends to the fragment's lectures and refreshes the adapter this callback built earlier, or,
 * when that is not possible, replaces the list and builds a new LectureListAdapter on it.
 */
package com.telretix.sikhworld;

import android.view.View;
import android.widget.Toast;

import com.telretix.sikhworld.model.clsArticle;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class LectureListCallback2 implements Callback<List<clsArticle>> {

    public final LectureListActivity.GurmukhiLecturesFragment host;
    public LectureListAdapter adapter;

    public LectureListCallback2(LectureListActivity.GurmukhiLecturesFragment host) {
        this.host = host;
    }

    @Override
    public final void failure(RetrofitError error) {
        Toast.makeText(host.activity, error.getMessage(), Toast.LENGTH_SHORT).show();
        host.page--; // the failed page is asked for again by the next Load More
    }


    @Override
    public final void success(List<clsArticle> result, Response response) {
        LectureListActivity.GurmukhiLecturesFragment host = this.host;
        // Pages hold 10 items; a result of any other size is taken as the last page and hides Load
        // More, while a null result leaves the button as it is.
        if (result != null && result.size() != 10) {
            host.loadMoreButton.setVisibility(View.GONE);
        }
        // Appending needs all three: an adapter from an earlier success on this callback, a page
        // above 1 and an existing list.
        if (adapter != null && host.page > 1 && host.lectures != null) {
            if (result != null) {
                host.lectures.addAll(result);
            }
            adapter.notifyDataSetChanged();
        } else {
            host.lectures = result;
            // A null result on this path stops here, with no adapter set.
            if (host.lectures == null) return;

            adapter = new LectureListAdapter(this, host.activity, host.lectures);

            host.setListAdapter(adapter);
        }
    }

}
