/*
 * Shows the quotes of one category, page by page, in a vertical RecyclerView. The category name
 * and id come from the launching intent: the name becomes the title, and the id is sent with every
 * page request. onCreate sets up an empty adapter with the Gurblipi font, loads the banner, and
 * requests the first page. Responses reach an ActivityRetrofitCallback built with this activity. A
 * QuotesScrollListener is also given this activity, and loadNextPage is public, so further pages
 * can be asked for from outside the class.
 */
package com.telretix.sikhworld;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.QuotesScrollListener;

import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.model.QuoteTemplate;

import java.util.ArrayList;
import java.util.List;

import recycler.QuotesAdapter;
import recycler.RecyclerTouchListener;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public class QuotesListActivity extends AppCompatActivity {
    public static final int PROGRESS_DIALOG_ID = 0;
    public ActionBar actionBar;
    public RecyclerView recyclerView;
    public QuotesAdapter quotesAdapter;
    public IQuoteList quoteApi;
    public Object adView;
    /**
     * Last page number requested, not last page received; it starts at 0, so the first request is
     * for page 1.
     */
    public int pageNumber = 0;
    public final ActivityRetrofitCallback callback = new ActivityRetrofitCallback(this, 23);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotes_list);


        actionBar = getSupportActionBar();

        actionBar.setTitle(getIntent().getStringExtra("quote_category_name"));
        actionBar.setSubtitle("Quotes from Sri Guru Granth Sahib Ji");

        recyclerView = findViewById(R.id.recycler_view);

        quotesAdapter = new QuotesAdapter();
        // The adapter receives the font before any rows exist, so every row can use it.
        quotesAdapter.typeface = Typeface.createFromAsset(getAssets(), "www/css/Gurblipi.ttf");
        // An empty list is set before the adapter is attached, so the view can draw zero rows
        // until a page arrives.
        quotesAdapter.items = new ArrayList<>();

        // vertical list
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(quotesAdapter);

        LinearLayout layout = findViewById(R.id.linearLayout);
        BannerAdManager bannerAdManager = new BannerAdManager();
        adView = bannerAdManager.loadBanner(this, layout);

        ApiClient.getInstance(this, false);

        // Create Retrofit Adapter for Callback
        quoteApi = ApiClient.restAdapter.create(IQuoteList.class);

        // The request starts before the touch and scroll listeners are added.
        loadNextPage();

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(),
                recyclerView, new ListItemHandler(this, 5)));

        recyclerView.addOnScrollListener(new QuotesScrollListener(1, this));

    }

    /**
     * pageNumber is raised before the request, so calls send "1", "2", "3" and so on. Nothing
     * waits for the earlier page to arrive, so two quick calls send pages n and n+1 together.
     */
    public final void loadNextPage() {
        pageNumber++;

        // The page number is sent in the path as a string; the category id is read from the intent
        // again on every call.
        quoteApi.GetQuotesByCategory(getIntent().getStringExtra("quote_category_id"), "" + pageNumber, callback);
    }

    public interface IQuoteList {
        @GET("/GetQuotesByCategory/{categoryId}/{page}")
        void GetQuotesByCategory(@Path("categoryId") String categoryId, @Path("page") String page, Callback<List<QuoteTemplate>> response);
    }

}
