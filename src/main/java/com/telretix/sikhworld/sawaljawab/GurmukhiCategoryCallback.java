/*
 * Receives the Gurmukhi category request's result, stores the list on the fragment and shows it,
 * or shows a toast on failure while the fragment still has an activity.
 */
package com.telretix.sikhworld.sawaljawab;

import java.util.List;

import android.widget.Toast;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import com.telretix.sikhworld.sakhis.SakhiListAdapter;

public final class GurmukhiCategoryCallback implements Callback {

    public final SawalJawabHeaderActivity.GurmukhiCategoriesFragment fragment;

    public GurmukhiCategoryCallback(final SawalJawabHeaderActivity.GurmukhiCategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(final Object response, final Response arg1) {
        // The raw cast assumes the reply is the List that GetSawalJawabCategories declares. It is
        // kept on the fragment because onListItemClick reads entries from it by position.
        this.fragment.categories = (List) response;
        this.fragment.setListAdapter(new SakhiListAdapter(this.fragment.getActivity(), this.fragment.categories, "2", 0));
    }

    @Override
    public void failure(final RetrofitError error) {
        if (this.fragment.getActivity() != null) {
            Toast.makeText(this.fragment.getActivity(), "Could not load categories.", Toast.LENGTH_LONG).show();
        }
    }

}
