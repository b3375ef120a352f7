/*
 * On a click, advances the gallery fragment's page number by one and asks the fragment's static
 * Retrofit interface for that page as a string, with the fragment's articlesCallback receiving the
 * result.
 */
package com.telretix.sikhworld;

import android.view.View;

public final class NextPageClickListener implements View.OnClickListener {
    public final ArticleListActivity.GalleryFragment owner;

    public NextPageClickListener(ArticleListActivity.GalleryFragment owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        ArticleListActivity.GalleryFragment galleryFragment = this.owner;
        ArticleListActivity.IRetroInterface iRetroInterface = ArticleListActivity.GalleryFragment.retroInterface;
        StringBuilder builder = new StringBuilder();
        ArticleListActivity.GalleryFragment fragment = this.owner;
        // The new number is stored before the request is made, so pageNumber 3 becomes 4 and "4"
        // is sent; it stays raised even if the request fails.
        int pageNumber2 = fragment.pageNumber + 1;
        fragment.pageNumber = pageNumber2;
        builder.append(pageNumber2);
        builder.append("");
        iRetroInterface.Gal(builder.toString(), galleryFragment.articlesCallback);
    }
}
