/*
 * Receives the Retrofit article response, stores the list on the fragment and installs a new
 * ArticleAdapter3 that reads that list back through this callback; on failure it shows the error
 * message in a short toast.
 */
package com.telretix.sikhworld;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class ArticleCallback implements Callback {
	public final ArticleListActivity.HindiArticlesFragment fragment;
	public ArticleCallback(final ArticleListActivity.HindiArticlesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void success(Object obj, Response response) {
		// A null body becomes an empty list, so after success the fragment's articles list is
		// never null when the adapter reads it.
		if (obj == null)
			fragment.articles = new ArrayList();
		else
			fragment.articles = (List) obj;

		fragment.setListAdapter(new ArticleAdapter3(this, fragment.activity, fragment.articles));
	}

	@Override
	public final void failure(RetrofitError error) {
		Toast.makeText(fragment.activity, error.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
