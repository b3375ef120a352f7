/*
 * Receives the asynchronous reply to ShabadKoshFragment's header request, stores the list on that
 * fragment and shows it through a SakhiListAdapter built with term code "2".
 */
package com.telretix.sikhworld.sikhterms;

import com.telretix.sikhworld.sakhis.SakhiListAdapter;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class ShabadKoshHeaderCallback implements Callback {
    public final SikhTermsHeaderActivity.ShabadKoshFragment fragment;

    public ShabadKoshHeaderCallback(SikhTermsHeaderActivity.ShabadKoshFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void success(Object obj, Response response) {
        // The raw Callback delivers an Object that is cast to a List. The same reference becomes
        // the fragment's headers, so onListItemClick indexes exactly the rows the adapter shows.
        List list = (List) obj;
        SikhTermsHeaderActivity.ShabadKoshFragment shabadKoshFragment = fragment;
        shabadKoshFragment.headers = list;

        SakhiListAdapter adapter = new SakhiListAdapter(shabadKoshFragment.getActivity(), shabadKoshFragment.headers, "2", 0);
        shabadKoshFragment.setListAdapter(adapter);
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
    }
}
