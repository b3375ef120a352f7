/*
 * Fills an English poem fragment's article list from a Retrofit response and attaches a list
 * adapter built on that list. A failed request only shows the error message in a short toast.
 */
package com.telretix.sikhworld;

import android.widget.Toast;

import com.telretix.sikhworld.model.clsArticle;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class PoemsCallback implements Callback<List<clsArticle>> {

    public final PoemListActivity.EnglishPoemFragment fragment;

    public PoemsCallback(PoemListActivity.EnglishPoemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(List<clsArticle> clsArticles, Response response) {
        // A null body becomes an empty list, so the adapter and later position lookups get a list
        // rather than null.
        if (clsArticles == null)
            fragment.articles = new ArrayList<>();
        else
            fragment.articles = clsArticles;

        fragment.setListAdapter(new ArticleListAdapter2(this, fragment.activity, fragment.articles));
    }

    @Override
    public void failure(RetrofitError error) {
        Toast.makeText(fragment.activity, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
