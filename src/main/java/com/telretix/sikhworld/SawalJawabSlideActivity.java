package com.telretix.sikhworld;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.OnFinishedListener;
import com.telretix.sikhworld.model.clsArticle;

import androidx.core.app.NavUtils;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

/**
 * Questions and Anwsers slide show activity.
 */
public class SawalJawabSlideActivity extends AppCompatActivity implements OnFinishedListener {

    /** A pager widget, that allows the users to flip through pages. */
    public ViewPager pager;

    /** The pager widget's adapter provides the pages to ViewPager. */
    public SlidePagerAdapter pagerAdapter;

    /** Total number of slides. */
    public static int pageCount = 1;

    /** {@inheritDoc} */
    @Override
    public final void onBackPressed() {
        // The base class handles the press first, then finish closes this activity.
        super.onBackPressed();
        this.finish();
    }

    /** {@inheritDoc} */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_screen_slide);
        setTitle("Question and Answers on Sikhism");

        // For checking count of questions in sawal jawab.
        ApiClient.getInstance(this, false);

        // The return value of getInstance is unused; the call is kept ahead of reading
        // ApiClient.restAdapter here.
        IArticle _api =
                ApiClient.restAdapter.create(IArticle.class);
        // The count request always asks for page "1"; the reply arrives asynchronously through
        // countCallback.
        _api.GetSawalJawabCount("1", countCallback);
    }

    /** {@inheritDoc} */
    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        this.getMenuInflater().inflate(R.menu.activity_screen_slide, menu);

        // pager is not set in onCreate, so the menu code must allow it to be null.
        if (this.pager != null) {
            // Previous is hidden on the first page, index 0.
            menu.findItem(R.id.action_previous).setVisible((this.pager
                .getCurrentItem() > 0));
            menu.findItem(R.id.action_previous).setVisible(
                ((this.pager.getCurrentItem() == 0) ? false
                : true));
            // On the last page the item reads Finish, otherwise Next; with pageCount 10 that is
            // index 9.
            menu.add(0, R.id.action_next, 0, (this.pager.getCurrentItem()
                == pageCount - 1)
                ? R.string.action_finish : R.string.action_next)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }

        return true;
    }

    /** {@inheritDoc} */
    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        boolean isOptionItemSelected = false;

        switch (item.getItemId()) {
        case android.R.id.home:
            // Go back.
            NavUtils.navigateUpTo(this, new Intent(this,
                HomeActivity.class));
            isOptionItemSelected = true;
            break;

        case R.id.action_previous:
            if (this.pager != null) {
                // No lower bound check here; ViewPager itself clamps a target below 0.
                this.pager.setCurrentItem(this.pager.getCurrentItem() - 1);
            }
            isOptionItemSelected = true;
            break;

        case R.id.action_next:
            if (this.pager != null) {
                // On the last page Next acts as Finish and returns to the home activity instead of
                // paging.
                if (this.pager.getCurrentItem() == pageCount - 1) {
                    NavUtils.navigateUpTo(this, new Intent(this,
                        HomeActivity.class));
                } else {
                    this.pager.setCurrentItem(this.pager.getCurrentItem() + 1);
                }
                // While pager is null the item is not consumed and falls through to the base
                // class.
                isOptionItemSelected = true;
            }
            break;
        default:
            break;
        }

        if (!isOptionItemSelected) {
            isOptionItemSelected = super.onOptionsItemSelected(item);
        }

        return isOptionItemSelected;
    }

    /** Retro fit callback for checking total count of questions. */
    public final ActivityRetrofitCallback countCallback =
        new ActivityRetrofitCallback(this, 29);

    /**
     * Retro function to get article list.
     */
    public interface IArticle {
        /**
         * {page} is filled from the page argument, so "1" requests /GetSawalJawabCount/1.
         */
        @GET("/GetSawalJawabCount/{page}")
        /**
         * Get count of questions in sawal jawab.
         * @param page                   Gets question from specified page
         *                               number.
         * @param clsArticleCallback     Async http retro fit callback
         *                               result of data type clsArticle.
         */
        void GetSawalJawabCount(@Path("page") final String page,
            final Callback<clsArticle> clsArticleCallback);
    }

    @Override
    public final void onFinished() {
    }
}
