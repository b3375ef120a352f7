/*
 * Receives each page of lecture results for its fragment and grows the fragment's list. The first
 * page, or any result when no adapter exists yet, replaces the list and installs a new
 * ArticleAdapter. Later pages are appended to that same list and the adapter is notified. The page
 * counter lives in the fragment and is stepped back when a request fails.
 */
package com.telretix.sikhworld;

import android.view.View;
import android.widget.Toast;

import com.telretix.sikhworld.model.clsArticle;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class LectureListCallback implements Callback {

	public final LectureListActivity.EnglishLecturesFragment fragment;
	/**
	 * The adapter is kept across calls so later pages can be appended instead of rebuilding the
	 * list.
	 */
	public ArticleAdapter adapter;

	public LectureListCallback(LectureListActivity.EnglishLecturesFragment a)
	{
		this.fragment = a;
	}

	@Override
	public void failure(RetrofitError error) {
		Toast.makeText(fragment.activity, error.getMessage(),Toast.LENGTH_SHORT).show();
		fragment.page--; // the failed page is asked for again by the next Load More
	}

		@Override
		public void success(Object result, Response r) {
			List<clsArticle> articleArray = (List<clsArticle>) result;

			// A page of fewer or more than 10 items is taken as the last, so Load More is hidden;
			// a null result leaves it visible.
			if(articleArray!=null && articleArray.size() != 10) {
				fragment.loadMoreButton.setVisibility(View.GONE);
			}

	        // Appending needs an existing adapter, a page number above 1 and a list; otherwise the
	        // result becomes the fragment's list, which may be null.
	        if(adapter!=null && fragment.page > 1 && fragment.lectures!=null){
                if (articleArray != null) {
                    fragment.lectures.addAll(articleArray);
                }
				adapter.notifyDataSetChanged();
	        }else {
                fragment.lectures = articleArray;
	            adapter = new ArticleAdapter(
						LectureListCallback.this, fragment.activity,
	                    fragment.lectures);
	            fragment.setListAdapter(adapter);
	        }
		}
	}
