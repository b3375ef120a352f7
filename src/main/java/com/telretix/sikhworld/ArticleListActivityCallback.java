/*
 * Receives each page of articles for the Gurmukhi gallery fragment. The first page sets the
 * fragment's list and builds a StyledArticleAdapter over it, and later pages are appended to that
 * same list. It shares pageNumber with the Load More listener and undoes the increment when a
 * request fails.
 */
package com.telretix.sikhworld;

import android.view.View;
import android.widget.Toast;

import com.telretix.sikhworld.model.clsArticle;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class ArticleListActivityCallback implements Callback {
    public final ArticleListActivity.GurmukhiGalleryFragment owner;

    public ArticleListActivityCallback(ArticleListActivity.GurmukhiGalleryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        Toast.makeText(this.owner.activity, retrofitError.getMessage(), Toast.LENGTH_SHORT).show();
        owner.pageNumber--; // the failed page is asked for again by the next Load More
    }

    @Override
    public final void success(Object articles, Response response) {
        final List<clsArticle> articlesList = (List<clsArticle>) articles;
        final ArticleListActivity.GurmukhiGalleryFragment owner = this.owner;
        // A page of any size other than 10 hides Load More; a null result leaves it shown.
        if (articlesList != null && articlesList.size() != 10) {
            owner.loadMoreButton.setVisibility(View.GONE);
        }
        // Example: page 2 returns 4 articles, which are appended, so 10 become 14. The adapter
        // holds this same list, so it only needs a refresh.
        if (owner.articleAdapter != null && owner.pageNumber > 1 && owner.articles != null) {
            if (articlesList != null) {
                owner.articles.addAll(articlesList);
            }
            owner.articleAdapter.notifyDataSetChanged();
            return;
        }
        owner.articles = articlesList;
        owner.articleAdapter = new StyledArticleAdapter(this, owner.activity, owner.articles);
        owner.setListAdapter(owner.articleAdapter);
    }
}
