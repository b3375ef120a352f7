/*
 * Builds a three-tab screen whose pages come from PoemPagerAdapter, and defines the Retrofit
 * interface and four ListFragment classes that each fetch a list of clsArticle items and open a
 * web view screen when a row is clicked. The activity checks connectivity, prepares the shared
 * REST adapter through ApiClient, wires the pager and tabs, and loads a banner whose handle it
 * destroys in onDestroy. Each fragment stores its host in onAttach and starts its request in
 * onActivityCreated, passing a callback built with the fragment itself. Its click handler indexes
 * the articles list, so that list must be filled before a row is tapped. Back is routed to the
 * parent activity rather than simply finishing.
 */
package com.telretix.sikhworld;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;
import android.widget.ListView;
import android.view.View;
import androidx.fragment.app.ListFragment;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.common.InterstitialHandler;
import com.telretix.sikhworld.common.OnFinishedListener;
import com.telretix.sikhworld.model.clsArticle;

import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;


import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.http.GET;

/**
 * Tabbed screen of poem and article lists on one ViewPager. Each of the three tabs carries this
 * activity, and onTabSelected moves the pager to the page index from tab.getPosition().
 */
public class PoemListActivity extends AppCompatActivity implements ActionBar.TabListener {

    /**
     * Read from the theme with no null check, so the theme must provide a support action bar or
     * onCreate throws.
     */
    public ActionBar actionBar;
    /**
     * Stays null when onCreate returns early for lack of a network.
     */
    public PoemPagerAdapter pagerAdapter;
    public IRetroInterface retroInterface;
    public ViewPager pager;
    /**
     * Typed as Object; onDestroy tests for an AdView before destroying it.
     */
    public Object adView;

    @Override
    public final void onBackPressed() {
        // Back behaves like Up: the target is the parent activity declared for this activity in
        // the manifest, not whatever sits below it in the back stack.
        Intent upIntent = NavUtils.getParentActivityIntent(this);

        // A fresh parent stack is built when the parent belongs to another task, or when this
        // activity is the root of its task and leaving would otherwise close the app.
        if (NavUtils.shouldUpRecreateTask(this, upIntent)
                || isTaskRoot()) {
            /*
             * Synthesize the parent stack and navigate up to the parent.
             */
            TaskStackBuilder builder = TaskStackBuilder.create(this);
            builder.addNextIntentWithParentStack(upIntent);
            // The parent is started together with its own declared parents, so pressing back from
            // it still has somewhere to go.
            builder.startActivities();

        } else {
            /* Move to the parent Activity in the back stack. */
            NavUtils.navigateUpTo(this, upIntent);
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecture_list);

        actionBar = getSupportActionBar();
        // tab navigation mode
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        pager = findViewById(R.id.pager);
        LinearLayout layout = findViewById(R.id.linearLayout);
        BannerAdManager bannerAdManager = new BannerAdManager();
        // The banner is requested before the network check, so it is loaded even when offline.
        adView = bannerAdManager.loadBanner(this, layout);

        actionBar.setTitle("Religious Poem/Kavita");

        // Offline, onCreate stops here: the pager gets no adapter and no tabs are added, so only
        // the title and banner show, and pagerAdapter and retroInterface stay null.
        if (!CommonUtils.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(this, "Not Connected to Internet", Toast.LENGTH_SHORT).show();
            return;
        }

        // Create REST Adapter
        ApiClient.getInstance(this, false);

        // Create Retrofit Adapter for Callback
        retroInterface = ApiClient.restAdapter.create(IRetroInterface.class);

        // The adapter must be set before the tab loop, because each tab's text is read from
        // pagerAdapter.getPageTitle(i).
        pagerAdapter = new PoemPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        // Page changes are handed to an ItemSelectListener that is given this activity.
        pager.setOnPageChangeListener(new ItemSelectListener(2, this));

        // one tab for each of the adapter's three pages
        for (int i = 0; i < 3; i++) {
            ActionBar.Tab tab = actionBar.newTab();
            tab.setText(pagerAdapter.getPageTitle(i));
            // Setting this activity on the tab is what ties the tab to onTabSelected below.
            tab.setTabListener(this);
            actionBar.addTab(tab);
        }


    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only an AdView is destroyed; any other object loadBanner returned is left as is.
        if (adView != null && adView instanceof AdView)
            ((AdView) adView).destroy();
    }

    @Override
    public final void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // Works because tab positions equal page indexes; tapping the second tab, position 1,
        // shows page 1.
        pager.setCurrentItem(tab.getPosition());
    }

    /**
     * Nothing to undo when a tab loses selection; the pager moves when the next tab is selected.
     */
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {}

    /**
     * A reselected tab already matches the shown page, so nothing is done.
     */
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {}

    /**
     * Retrofit 1 interface: each method returns void and takes a Callback, so the call returns at
     * once and the parsed List<clsArticle> or the failure arrives later through that callback.
     * Paths are resolved against the endpoint of ApiClient.restAdapter.
     */
    public interface IRetroInterface {
        @GET("/GetArticlesList")
        void GetArticlesList(Callback<List<clsArticle>> response);

        @GET("/GetHindiArticlesList")
        void GetHindiArticlesList(Callback<List<clsArticle>> response);

        @GET("/GetGurmukhiArticlesList")
        void GetGurmukhiArticlesList(Callback<List<clsArticle>> response);

        @GET("/GetEnglishPoemList")
        void GetEnglishPoemList(Callback<List<clsArticle>> response);

        @GET("/GetPoetryList")
        void GetPoetryList(Callback<List<clsArticle>> response);
    }

    /**
     * Lists the GetPoetryList results; a click sends the article id and a fixed subtitle to
     * LectureWebViewActivity by way of InterstitialHandler.
     */
    public static class PoetryFragment extends ListFragment implements OnFinishedListener {
        public IRetroInterface retroInterface;
        /**
         * Stays null until the list callback fills it. onListItemClick and openArticle index into
         * it, so they need the list to have arrived.
         */
        public List articles = null;
        /**
         * Built with this fragment so the response can be handed back to it; one callback object
         * serves the fragment's only request.
         */
        public final PoemListCallback2 callback = new PoemListCallback2(this);
        public Typeface gurblipiFont;
        public Activity activity;
        /**
         * Row index of the last click; openArticle reads it and onFinished reuses it.
         */
        public int selectedIndex;
        /**
         * Whatever showAdRandomly returned, kept as Object; onDestroy destroys it only if it is an
         * InterstitialAd.
         */
        public Object interstitialAd;

        @Override
        public final void onActivityCreated(Bundle savedInstanceState) { super.onActivityCreated(savedInstanceState);
            // getListView makes ListFragment confirm its list view is in place; the returned view
            // is not kept.
            getListView();
            // onAttach runs before onActivityCreated, so activity is already set here.
            gurblipiFont = Typeface.createFromAsset(activity.getAssets(), "www/css/Gurblipi.ttf");
            // Create REST Adapter
            ApiClient.getInstance(activity, false);

            // Create Retrofit Adapter for Callback
            retroInterface = ApiClient.restAdapter.create(IRetroInterface.class);

            // Because the request is asynchronous, network and server failures go to the
            // callback's failure method; this catch only sees a RetrofitError raised while the
            // call is being issued.
            try {
                retroInterface.GetPoetryList(callback);
            } catch (RetrofitError e) {
                Toast.makeText(activity, "error ", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public final void onListItemClick(ListView l, View v, int position, long id) {
            // Saved before openArticle so a later onFinished opens the same row again.
            selectedIndex = position;
            openArticle();
        }

        public final void openArticle() {
            // position indexes articles directly, so the list rows must be in the same order as
            // articles, and the cast needs every element to be a clsArticle.
            clsArticle item = (clsArticle) articles.get(selectedIndex);
            Intent intent = new Intent(activity, LectureWebViewActivity.class);
            intent.putExtra("id", item.id);
            intent.putExtra("subtitle", "Religious Story/Kavita");
            // InterstitialHandler receives the intent to start. Its result is kept so onDestroy can
            // destroy it when it is an InterstitialAd.
            interstitialAd = new InterstitialHandler(activity, intent).showAdRandomly();
        }

        @Override
        public final void onAttach(Activity activity) {
            super.onAttach(activity);
            // The host is kept for the Intent, Toast and asset calls, which all need an Activity.
            this.activity = activity;
        }

        @Override
        public final void onDestroy() {
            super.onDestroy();
            // instanceof is false for null; only an InterstitialAd result needs destroying.
            if (interstitialAd != null && interstitialAd instanceof InterstitialAd) {
                ((InterstitialAd) interstitialAd).destroy();
            }
        }

        @Override
        public final void onDetach() {
            super.onDetach();
            // After this, activity is null, and onActivityCreated or openArticle would throw until
            // onAttach sets it again.
            this.activity = null;
        }

        @Override
        public final void onAttach(Context cntx) {
            super.onAttach(cntx);
            // A Context that is not an Activity leaves activity unchanged; both onAttach overloads
            // store the same host.
            if (cntx instanceof Activity)
                activity = (Activity) cntx;
        }

        @Override
        public final void onFinished() {
            // Reopens the item at the last selectedIndex, so onListItemClick must have run first.
            openArticle();
        }
    }

    /**
     * Lists the GetEnglishPoemList results; a click opens ArticleWebViewActivity through
     * InterstitialHandler, passing the item's text, run through DataUtils.decryptString, and its
     * title.
     */
    public static class EnglishPoemFragment extends ListFragment implements OnFinishedListener {
        public IRetroInterface retroInterface;
        public List articles = null;
        /**
         * Built with this fragment so the response for GetEnglishPoemList can be delivered back to
         * it.
         */
        public final PoemsCallback callback = new PoemsCallback(this);
        public Activity activity;
        public int selectedIndex;
        public Object interstitialAd;

        @Override
        public final void onActivityCreated(Bundle savedInstanceState) { super.onActivityCreated(savedInstanceState);
            getListView();
            // Create REST Adapter
            ApiClient.getInstance(activity, false);

            // Create Retrofit Adapter for Callback
            retroInterface = ApiClient.restAdapter.create(IRetroInterface.class);

            // As in PoetryFragment, only errors thrown while issuing the call land here; request
            // failures reach the callback.
            try {
                retroInterface.GetEnglishPoemList(callback);
            } catch (RetrofitError e) {
                Toast.makeText(activity, "error ", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public final void onListItemClick(ListView l, View v, int position, long id) {
            // Stored first so onFinished can reopen the same row.
            selectedIndex = position;
            openArticle();
        }

        public final void openArticle() {
            clsArticle item = (clsArticle) articles.get(selectedIndex);
            Intent intent = new Intent(activity, ArticleWebViewActivity.class);
            // item.text is turned into the address on each click rather than once when the list
            // arrives.
            intent.putExtra("news_url", DataUtils.decryptString(item.text));
            intent.putExtra("news_title", item.title);
            interstitialAd = new InterstitialHandler(activity, intent).showAdRandomly();
        }


        @Override
        public final void onAttach(Activity activity) {
            super.onAttach(activity);
            this.activity = activity;
        }

        @Override
        public final void onDestroy() {
            super.onDestroy();
            if (interstitialAd != null && interstitialAd instanceof InterstitialAd) {
                ((InterstitialAd) interstitialAd).destroy();
            }
        }

        @Override
        public final void onDetach() {
            super.onDetach();
            // Clearing the host stops the detached fragment from holding the old activity; a click
            // before the next onAttach would fail.
            this.activity = null;
        }

        @Override
        public final void onAttach(Context cntx) {
            super.onAttach(cntx);
            if (cntx instanceof Activity)
                activity = (Activity) cntx;
        }

        @Override
        public final void onFinished() {
            // Opens the article at selectedIndex, the row clicked last.
            openArticle();
        }
    }

    /**
     * Lists Hindi articles. A selection hands its intent to startActivity directly, without
     * InterstitialHandler.
     */
    public static class HindiArticlesFragment extends ListFragment {
        /**
         * Static, so every instance shares retroInterface and gurmukhiFont, and each
         * onActivityCreated call replaces them.
         */
        public static IRetroInterface retroInterface;
        public List articles = null;
        /**
         * Built with this fragment so the Hindi list response can be delivered back to it.
         */
        public final PoemListCallback callback = new PoemListCallback(this);
        public static Typeface gurmukhiFont;
        public Activity activity;

        @Override
        public final void onActivityCreated(Bundle savedInstanceState) { super.onActivityCreated(savedInstanceState);
            getListView();
            // Because gurmukhiFont is static, each load here replaces the font for every instance.
            gurmukhiFont = Typeface.createFromAsset(activity.getAssets(), "www/css/GurbaniHindi.ttf");
            // Create REST Adapter
            ApiClient.getInstance(activity, false);

            // Create Retrofit Adapter for Callback
            retroInterface = ApiClient.restAdapter.create(IRetroInterface.class);

            try {
                retroInterface.GetHindiArticlesList(callback);
            } catch (RetrofitError e) {
                Toast.makeText(activity, "error ", Toast.LENGTH_SHORT).show();
            }
        }


        @Override
        public final void onListItemClick(ListView l, View v, int position, long id) {

            // Indexes articles by row position, so a click before the list arrives, while articles
            // is still null, throws.
            clsArticle item = (clsArticle) articles.get(position);
            Intent intent = new Intent(activity, ArticleWebViewActivity.class);
            intent.putExtra("news_url", DataUtils.decryptString(item.text));
            // The title is the fixed text "Article in Gurmukhi", not the item's own title.
            intent.putExtra("news_title", "Article in Gurmukhi");
            startActivity(intent);
        }

        @Override
        public final void onAttach(Activity activity) {
            super.onAttach(activity);
            this.activity = activity;
        }

        @Override
        public final void onDetach() {
            super.onDetach();
            this.activity = null;
        }

        @Override
        public final void onAttach(Context cntx) {
            super.onAttach(cntx);
            if (cntx instanceof Activity)
                activity = (Activity) cntx;
        }
    }

    /**
     * Lists articles from GetArticlesList. A selection hands an ArticleWebViewActivity intent,
     * with the item's address and title, to startActivity.
     */
    public static class ArticlesFragment extends ListFragment {
        /**
         * Static, so it is shared by all instances and replaced on each onActivityCreated call.
         */
        public static IRetroInterface retroInterface;
        public List articles = null;
        /**
         * Built with this fragment so the GetArticlesList response can be delivered back to it.
         */
        public final ArticleListCallback callback = new ArticleListCallback(this);
        public Activity activity;


        @Override
        public final void onActivityCreated(Bundle savedInstanceState) { super.onActivityCreated(savedInstanceState);
            getListView();
            // Create REST Adapter
            ApiClient.getInstance(activity, false);

            // Create Retrofit Adapter for Callback
            retroInterface = ApiClient.restAdapter.create(IRetroInterface.class);

            // Only a RetrofitError thrown while issuing the call is caught; request failures go to
            // the callback.
            try {
                retroInterface.GetArticlesList(callback);
            } catch (RetrofitError e) {
                Toast.makeText(activity, "error ", Toast.LENGTH_SHORT).show();
            }
        }


        @Override
        public final void onListItemClick(ListView l, View v, int position, long id) {

            // Same rule as the other lists: articles must already be filled and in row order.
            clsArticle item = (clsArticle) articles.get(position);
            Intent intent = new Intent(activity, ArticleWebViewActivity.class);
            intent.putExtra("news_url", DataUtils.decryptString(item.text));
            intent.putExtra("news_title", item.title);
            // Opened directly, with no interstitial step.
            startActivity(intent);
        }


        @Override
        public final void onAttach(Activity activity) {
            super.onAttach(activity);
            this.activity = activity;
        }

        @Override
        public final void onDetach() {
            super.onDetach();
            this.activity = null;
        }

        @Override
        public final void onAttach(Context cntx) {
            super.onAttach(cntx);
            if (cntx instanceof Activity)
                activity = (Activity) cntx;
        }
    }
}
