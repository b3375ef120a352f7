/*
 * Receives the Retrofit article list for the articles fragment: on success it stores the list on
 * the fragment and installs an ArticleListAdapter4 that reads titles from that same stored list;
 * on failure it shows the error message in a toast.
 */
package com.telretix.sikhworld;

import android.widget.Toast;

import com.telretix.sikhworld.model.clsArticle;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class ArticleListCallback implements Callback<List<clsArticle>> {

	public final PoemListActivity.ArticlesFragment fragment;
	
	public ArticleListCallback(PoemListActivity.ArticlesFragment fragment) {
		super();
		this.fragment = fragment;
	}



	public void failure(RetrofitError arg0) {
		Toast.makeText(fragment.activity, arg0.getMessage(), Toast.LENGTH_SHORT).show();
		
	}


	public void success(List<clsArticle> articles, Response arg1) {
		
		// A null body is replaced by an empty list, so the adapter gets an empty list rather than
		// null.
		if(articles == null) {
			this.fragment.articles = new ArrayList<clsArticle>();
		} else {
			fragment.articles = articles;
		}	
		
		
		this.fragment.setListAdapter(new ArticleListAdapter4(this, fragment.activity,fragment.articles));
	
		
	}

}
