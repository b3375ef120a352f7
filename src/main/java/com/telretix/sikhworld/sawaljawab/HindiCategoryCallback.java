/*
 * Receives the Hindi category request's result, stores the list on the fragment and shows it in
 * its list, or shows a toast on failure while an activity is attached.
 */
package com.telretix.sikhworld.sawaljawab;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import android.app.Activity;
import android.widget.Toast;

import com.telretix.sikhworld.sakhis.SakhiListAdapter;

public final class HindiCategoryCallback implements Callback {

    public final SawalJawabHeaderActivity.HindiCategoriesFragment fragment;

    public HindiCategoryCallback(final SawalJawabHeaderActivity.HindiCategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(final Object response, final Response arg1) {
        this.fragment.categories = (List) response;
        // The "1" here matches the language code the Hindi fragment sends with its request; the
        // Gurmukhi callback passes "2" in the same place.
        this.fragment.setListAdapter(new SakhiListAdapter(this.fragment.getActivity(), this.fragment.categories, "1", 0));

    }

    @Override
    public void failure(final RetrofitError error) {
        // Read once and null-checked because the reply can arrive after the fragment is detached,
        // when getActivity() returns null and a toast cannot be made.
        final Activity activity = this.fragment.getActivity();
        if (activity != null) {
            Toast.makeText(activity, "Could not load categories. Please try again.", Toast.LENGTH_LONG).show();
        }
    }

}
