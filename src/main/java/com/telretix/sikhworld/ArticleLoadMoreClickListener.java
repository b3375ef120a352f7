/*
 * Requests the next page of Gurmukhi gallery articles when Load More is tapped.
 */
package com.telretix.sikhworld;

import android.view.View;

public final class ArticleLoadMoreClickListener implements View.OnClickListener {
    public final ArticleListActivity.GurmukhiGalleryFragment owner;

    public ArticleLoadMoreClickListener(ArticleListActivity.GurmukhiGalleryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        ArticleListActivity.GurmukhiGalleryFragment owner = this.owner;
        // The pre-increment sends the new number, so 1 becomes "2"; the shared callback lowers it
        // again on failure.
        ArticleListActivity.GurmukhiGalleryFragment.retroInterface.Ggal(++owner.pageNumber + "", owner.articlesCallback);
    }
}
