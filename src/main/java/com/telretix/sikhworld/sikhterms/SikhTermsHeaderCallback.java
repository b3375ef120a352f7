/*
 * Receives the asynchronous reply to SikhTermsFragment's header request, stores the list on that
 * fragment and shows it through a SakhiListAdapter built with term code "1".
 */
package com.telretix.sikhworld.sikhterms;

import com.telretix.sikhworld.sakhis.SakhiListAdapter;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class SikhTermsHeaderCallback implements Callback {
    public final SikhTermsHeaderActivity.SikhTermsFragment fragment;

    public SikhTermsHeaderCallback(SikhTermsHeaderActivity.SikhTermsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void success(Object obj, Response response) {
        // The untyped result is cast to a List. That same list is both the fragment's headers and
        // the adapter's data, so row positions and header positions stay aligned.
        List list = (List) obj;
        SikhTermsHeaderActivity.SikhTermsFragment sikhTermsFragment = fragment;
        sikhTermsFragment.headers = list;

        SakhiListAdapter adapter = new SakhiListAdapter(sikhTermsFragment.getActivity(), sikhTermsFragment.headers, "1", 0);
        sikhTermsFragment.setListAdapter(adapter);
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
    }
}
