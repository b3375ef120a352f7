/*
 * Receives pages of news for NewsURLActivity and closes dialog 0 on either outcome. The first
 * page, or any page when no list exists yet, replaces the activity's list and builds a
 * MultiTypeListAdapter kept in this callback. Later pages append to that list.
 */
package com.telretix.sikhworld;

import android.view.View;
import android.widget.Toast;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class NewsCallback implements Callback {
    public final NewsURLActivity activity;
    public MultiTypeListAdapter adapter;

    public NewsCallback(NewsURLActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        NewsURLActivity owner = this.activity;
        Toast.makeText(owner.getApplicationContext(), retrofitError.getMessage(), Toast.LENGTH_SHORT).show();
        owner.page--; // the failed page is asked for again by the next Load More
        owner.dismissDialog(0);
    }

    @Override
    public final void success(Object obj, Response response) {
        NewsURLActivity owner = this.activity;
        owner.dismissDialog(0);
        List data = (List) obj;
        // A page with any count other than 10 is treated as the last.
        if (data != null && data.size() != 10) {
            owner.loadMoreButton.setVisibility(View.GONE);
        }
        // Appending reuses this.adapter, so later pages must come back to the same instance that
        // handled page 1. Example: page 2 with 10 items grows a 10-item list to 20.
        if (owner.page > 1 && owner.newsList != null) {
            if (data != null) {
                owner.newsList.addAll(data);
            }
            this.adapter.notifyDataSetChanged();
            return;
        }
        owner.newsList = data;
        this.adapter = new MultiTypeListAdapter((Object) this, owner, owner.newsList, 11);
        owner.listView.setAdapter(this.adapter);
    }
}
