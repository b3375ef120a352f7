package com.telretix.sikhworld;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class PoemListCallback implements Callback {

	public final PoemListActivity.HindiArticlesFragment activity;

	public PoemListCallback( PoemListActivity.HindiArticlesFragment activity)
	{
		this.activity = activity;
	}

	@Override
	public void failure(RetrofitError error) {
		Toast.makeText(activity.activity, error.getMessage(),Toast.LENGTH_SHORT).show();
	}

	@Override
	public void success(Object o,
						Response response) {
		if (o == null) {
			this.activity.articles = new ArrayList<>();
		} else {
			this.activity.articles = (List) o;
		}

		this.activity.setListAdapter(new LargeTextArticleAdapter(PoemListCallback.this,
				this.activity.activity, this.activity.articles));
	}
}
