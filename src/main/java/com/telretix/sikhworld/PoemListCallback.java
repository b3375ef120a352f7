/*
 * Fills the Hindi articles fragment from one request, using an empty list when the result is null
 * so the adapter always gets a list. A failure only shows the error message and leaves the current
 * list in place.
 */
package com.telretix.sikhworld;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class PoemListCallback implements Callback {

	public final PoemListActivity.HindiArticlesFragment fragment;

	public PoemListCallback( PoemListActivity.HindiArticlesFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void failure(RetrofitError error) {
		Toast.makeText(fragment.activity, error.getMessage(),Toast.LENGTH_SHORT).show();
	}

	@Override
	public void success(Object o,
						Response response) {
		if (o == null) {
			this.fragment.articles = new ArrayList<>();
		} else {
			this.fragment.articles = (List) o;
		}

		this.fragment.setListAdapter(new LargeTextArticleAdapter(PoemListCallback.this,
				this.fragment.activity, this.fragment.articles));
	}
}
