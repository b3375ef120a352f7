/*
 * Shows the list of quote categories in a vertical RecyclerView, with a banner ad below. onCreate
 * attaches an empty adapter, asks GetQuotesCategories for the categories, and passes the response
 * to an ActivityRetrofitCallback built with this activity. Row touches go through a
 * RecyclerTouchListener to a ListItemHandler that is also given this activity.
 */
package com.telretix.sikhworld;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.model.QuoteCategoryTemplate;

import java.util.ArrayList;
import java.util.List;

import recycler.QuotesCategoryAdapter;
import recycler.RecyclerTouchListener;

import retrofit.Callback;
import retrofit.http.GET;

public class QuotesCategoriesListActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public QuotesCategoryAdapter categoriesAdapter;
    public IQuoteCategory categoryApi;
    public Object adView;
    /**
     * Built with this activity and the code 22; the categories response is delivered through it.
     */
    public final ActivityRetrofitCallback callback = new ActivityRetrofitCallback(this, 22);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotes_categories_list);

        // Read with no null check, so the theme must provide a support action bar.
        ActionBar actionBar = getSupportActionBar();

        actionBar.setTitle("Gurbani Quotes");

        recyclerView = findViewById(R.id.recycler_view);

        categoriesAdapter = new QuotesCategoryAdapter(1);
        // A non-null empty list is in place before the adapter is attached, so the view can draw
        // zero rows while the request is still running.
        categoriesAdapter.items = new ArrayList<>();

        // vertical list
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(categoriesAdapter);

        LinearLayout layout = findViewById(R.id.linearLayout);
        BannerAdManager bannerAdManager = new BannerAdManager();
        adView = bannerAdManager.loadBanner(this, layout);

        // Create REST Adapter
        ApiClient.getInstance(this, false);

        // restAdapter is read only after getInstance above, which keeps the required order.
        categoryApi = ApiClient.restAdapter.create(IQuoteCategory.class);

        // The call returns at once; the list of QuoteCategoryTemplate items arrives later through
        // the callback.
        categoryApi.GetQuotesCategories(callback);

        // The touch listener is added after the request has started, but it only reacts to rows
        // that are already shown.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(),
                recyclerView, new ListItemHandler(this, 4)));

    }

    public interface IQuoteCategory {
        @GET("/GetQuotesCategories")
        void GetQuotesCategories(Callback<List<QuoteCategoryTemplate>> response);
    }

}
