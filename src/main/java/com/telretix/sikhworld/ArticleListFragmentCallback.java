package com.telretix.sikhworld;

import android.view.View;
import android.widget.Toast;

import com.telretix.sikhworld.model.clsArticle;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles one page of gallery articles. A first load replaces the fragment's list, and later pages
 * append to it.
 */
public final class ArticleListFragmentCallback implements Callback {
    public final ArticleListActivity.GalleryFragment owner;

    public ArticleListFragmentCallback(ArticleListActivity.GalleryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void success(Object articles, Response response) {
        List<clsArticle> articlesList = (List<clsArticle>) articles;
        ArticleListActivity.GalleryFragment owner = this.owner;
        // A page with any count other than 10 is treated as the last, so Load more is hidden. A
        // null result leaves the button as it is.
        if (articlesList != null && articlesList.size() != 10) {
            owner.loadMoreButton.setVisibility(View.GONE);
        }
        // Appending needs page > 1 and both lists. A null later page keeps the list; otherwise the
        // result replaces the list, and an adapter is built only for a non-empty result.
        if (owner.pageNumber > 1 && owner.articles != null && articlesList != null) {
            owner.articles.addAll(articlesList);
            if (owner.articleAdapter != null)
                owner.articleAdapter.notifyDataSetChanged();
        } else if (articlesList != null || owner.pageNumber <= 1) {
            owner.articles = articlesList;
            if (articlesList != null && !articlesList.isEmpty()) {
                owner.articleAdapter = new ArticleAdapter2(this, owner.activity, owner.articles);
                owner.setListAdapter(owner.articleAdapter);
            }
        }
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        Toast.makeText(owner.activity, retrofitError.getMessage(), Toast.LENGTH_SHORT).show();
        owner.pageNumber--; // the failed page is asked for again by the next Load More
    }
}
