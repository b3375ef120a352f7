package com.telretix.sikhworld;

import android.view.View;
import android.widget.Toast;

import com.telretix.sikhworld.model.clsArticle;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class LectureListCallback implements Callback {

	public final LectureListActivity.EnglishLecturesFragment activity;
	public ArticleAdapter adapter;

	public LectureListCallback(LectureListActivity.EnglishLecturesFragment a)
	{
		this.activity = a;
	}

	@Override
	public void failure(RetrofitError error) {
		Toast.makeText(activity.activity, error.getMessage(),Toast.LENGTH_SHORT).show();
		activity.page--; // the failed page is asked for again by the next Load More
	}

		@Override
		public void success(Object result, Response r) {
			List<clsArticle> articleArray = (List<clsArticle>) result;

			if(articleArray!=null && articleArray.size() != 10) {
				activity.loadMoreButton.setVisibility(View.GONE);
			}

	        if(adapter!=null && activity.page > 1 && activity.lectures!=null){
                if (articleArray != null) {
                    activity.lectures.addAll(articleArray);
                }
				adapter.notifyDataSetChanged();
	        }else {
                activity.lectures = articleArray;
	            adapter = new ArticleAdapter(
						LectureListCallback.this, activity.activity,
	                    activity.lectures);
	            activity.setListAdapter(adapter);
	        }
		}
	}
