/*
 * Retrofit callback for the poetry fragment's article list: success stores the list (an empty one
 * when the body is null) on the fragment and builds an ArticleListAdapter3 over it, while failure
 * shows the error message in a short toast.
 */
package com.telretix.sikhworld;

import android.widget.Toast;

import com.telretix.sikhworld.model.clsArticle;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class PoemListCallback2 implements Callback<List<clsArticle>> {

	public final PoemListActivity.PoetryFragment fragment;

	public PoemListCallback2(PoemListActivity.PoetryFragment fragment) {
		super();
		this.fragment = fragment;
	}

	public void failure(RetrofitError arg0) {
		Toast.makeText(fragment.activity, arg0.getMessage(), Toast.LENGTH_SHORT).show();
	}

	public void success(List<clsArticle> arg0, Response arg1) {
		if (arg0 == null) {
			fragment.articles = new ArrayList<clsArticle>();
		} else {
			fragment.articles = arg0;
		}

		
		// The adapter is created after the assignment above, so it receives the non-null list now
		// held by the fragment.
		fragment.setListAdapter(new ArticleListAdapter3(this, fragment.activity, fragment.articles));
	}

}
